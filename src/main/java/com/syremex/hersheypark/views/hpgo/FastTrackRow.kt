/*
 * Displays one fast track ride: its name, a subtitle and icon from the ride type, and info and
 * directions buttons. The buttons' enabled state and icons depend on the ride and on whether the
 * user is in the park. bind stores the ride and calls refresh, which reads the lateinit ride, so
 * refresh must not be called first. The two buttons are exposed so the parent list can attach
 * click handlers.
 */
package com.syremex.hersheypark.views.hpgo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.ViewFastTrackRowBinding
import com.syremex.hersheypark.models.FastTrackRide
import com.syremex.hersheypark.service.NewPositionManager

class FastTrackRow(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    val binding = ViewFastTrackRowBinding.inflate(LayoutInflater.from(context), this, true)
    lateinit var ride: FastTrackRide

    val fastTrackDirections: Button
        get() = binding.fastTrackDirections
    val fastTrackInfo: Button
        get() = binding.fastTrackInfo

    fun refresh() {
        val title = binding.fastTrackRowTitle
        val subtitle = binding.fastTrackRowSubtitle
        val fastTrackInfo = fastTrackInfo
        val fastTrackDirections = fastTrackDirections

        title.text = ride.name
        // Cleared first so that a ride without a type shows no subtitle text left over from
        // earlier content.
        subtitle.text = ""

        ride.type?.run {
            // Inside run, this.title names the type's title, not the local title TextView declared
            // above.
            subtitle.setText(this.title)
        }

        // A ride with no type still gets the carousel icon beside its subtitle.
        subtitle.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(title.resources, ride.type?.image ?: R.drawable.carousel, null),
                null, null, null)

        val isEnabled = ride.isClickable
        fastTrackInfo.isEnabled = isEnabled
        // Park presence is read only when refresh runs. If it changes, the button stays as it was
        // until refresh is called again.
        fastTrackDirections.isEnabled = ride.actualAttraction != null && NewPositionManager.isCurrentlyInPark

        // Icons are chosen from the enabled flags set just above, so these calls must come after
        // them.
        fastTrackInfo.setCompoundDrawablesWithIntrinsicBounds(
                0, if (fastTrackInfo.isEnabled) R.drawable.infocircleoutline7973 else R.drawable.infocircleoutline7974,
                0, 0
        )
        fastTrackDirections.setCompoundDrawablesWithIntrinsicBounds(
                0, if (fastTrackDirections.isEnabled) R.drawable.directions2689 else R.drawable.directions2690,
                0, 0
        )

        // Rides that cannot be ridden fade their title and subtitle to 25% opacity. The buttons
        // keep their own enabled styling.
        listOf(title, subtitle).forEach { it.alpha = if (ride.canRide) 1f else 0.25f }
    }

    fun bind(ride: FastTrackRide) {
        this.ride = ride
        refresh()
    }
}
