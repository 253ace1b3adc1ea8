/*
 * Shows one height entry on a ride height scale. showHeight first hides every part and applies the
 * height's color, icon, name and bounds, then reveals only the parts that fit the case, so it can
 * be called again on the same view. A height found in the given list shows its circle, name and
 * logo. Any other height shows its min and max labels. resetColors only turns the ticks and bound
 * labels white.
 */
package com.syremex.hersheypark.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.syremex.hersheypark.databinding.RideHeightBinding
import com.syremex.hersheypark.extensions.contrastingColor
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.models.Height
import com.syremex.hersheypark.models.HeightInfo
import com.syremex.hersheypark.service.Info

class RideHeight @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defaultStyle: Int = 0
) :
    RelativeLayout(context, attrs, defaultStyle) {
    val binding = RideHeightBinding.inflate(LayoutInflater.from(context), this, true)
    val label = binding.rideHeightCircleText
    val logo = binding.rideHeightLogo
    private val asterisk = binding.rideHeightAsterisk
    private val circle = binding.rideHeightCircle
    private val max = binding.rideHeightMax
    private val maxTick = binding.rideHeightMaxTick
    private val min = binding.rideHeightMin
    private val minTick = binding.rideHeightMinTick

    fun showHeight(heights: List<HeightInfo>, height: Height) {
        // True only when this height is the first of the current index's heights, so only that one
        // shows its lower tick; the upper tick is shown for every height.
        val minHeight =
            Info.currentIndex?.heights?.firstOrNull()?.id == height.id
        val currentHeight = heights.firstOrNull { it.id == height.id }
        this.isSelected = currentHeight != null
        this.circle.setHidden(true)
        this.label.setHidden(true)
        this.logo.setHidden(true)
        this.max.setHidden(true)
        this.min.setHidden(true)
        this.minTick.visibility = if (minHeight) View.VISIBLE else View.INVISIBLE
        this.maxTick.visibility = View.VISIBLE
        // The asterisk shows only for a matched entry that has an add value.
        asterisk.setHidden(currentHeight?.add == null)
        circle.backgroundTintList = height.getRealColor().toColorStateList()
        label.setTextColor(height.getRealColor().contrastingColor())
        asterisk.backgroundTintList = height.getRealColor().toColorStateList()
        logo.setImageResource(height.getIcon())
        label.text = height.name
        min.text = height.getMinHeight()
        max.text = height.getMaxHeight()

        // A matched height keeps its min and max labels hidden from the reset above.
        if (currentHeight != null) {
            this.logo.setHidden(false)
            this.label.setHidden(false)
            this.circle.setHidden(false)
        } else {
            // hide min/max labels where an adjacent height shares the boundary
            val maxOverlap = heights.any { it.height?.min == height.max }
            this.max.setHidden(
                maxOverlap ||
                        height.max == null
            )
            val minOverlap = heights.any { it.height?.max == height.min }
            this.min.setHidden(
                minOverlap ||
                        height.min == null
            )
        }
    }

    fun resetColors() {
        listOf(minTick, maxTick).forEach { it.setBackgroundColor(Color.WHITE) }
        listOf(min, max).forEach { it.setTextColor(Color.WHITE) }
    }
}
