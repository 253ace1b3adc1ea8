/*
 * Points a gauge needle at a Dark Nights attraction's scare level and keeps it wobbling. The level
 * maps linearly onto a rotation range, and the needle is set straight to that angle. An endlessly
 * reversing animator then swings it slightly past that angle. The animator is stored so that the
 * next bind can cancel it before starting a replacement.
 */
package com.syremex.hersheypark.viewholders.details

import android.animation.ObjectAnimator
import android.view.View
import com.syremex.hersheypark.adapters.AttractionDetailsAdapter
import com.syremex.hersheypark.databinding.RowDetailsScareLevelBinding
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.DarkNights

class ScareLevelViewHolder (
    itemView: View
): AttractionDetailsViewHolder(itemView) {
    private fun inflateBinding(view: View): RowDetailsScareLevelBinding {
        return RowDetailsScareLevelBinding.bind(view)
    }
    override fun bind(
        adapter: AttractionDetailsAdapter,
        attraction: Attraction,
        data: Any?,
        position: Int
    ) {
        val scareLevel = (attraction as? DarkNights)?.scareLevel ?: 0

        val needleImage = binding.scareLevelNeedle
        // Level 1 gives fraction 0 and level 5 gives 1. Level 3 gives 0.5, which rotates the
        // needle to about 90 degrees, halfway between minRot and maxRot.
        val fraction = (scareLevel - 1) / 4.0 // normalize to 0.0 – 1.0
        val minRot = 11.988
        val maxRot = 180 - minRot
        val targetRotation = minRot + (maxRot - minRot) * fraction

        // Cancelling first stops the old animation from fighting the new rotation when the holder
        // is rebound.
        needleAnimator?.cancel()
        needleImage.rotation = targetRotation.toFloat()

        // Wobbles the needle 2% past its target and back forever; the previous animator is
        // cancelled and a new one started on every bind.
        needleAnimator = ObjectAnimator.ofFloat(needleImage, "rotation", (targetRotation * 1.02).toFloat()).apply {
            val minDuration = 150f
            val maxDuration = 1000f
            // Higher levels wobble faster: level 1 gives 150 + 1000 = 1150 ms per swing, and level
            // 5 gives 150 ms.
            duration = (minDuration + maxDuration * (1.0 - fraction)).toLong()
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    val binding: RowDetailsScareLevelBinding by lazy { inflateBinding(itemView) }

    private var needleAnimator: ObjectAnimator? = null

}
