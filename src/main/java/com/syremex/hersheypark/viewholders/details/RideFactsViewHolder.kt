/*
 * Binds the ride facts row. It first hides all four fact holders. For a Ride it then shows each of
 * max speed, height, length and time whose value is non-null, sets its text and tints its icon
 * with the attraction's foreground color. Any other attraction type is left with every fact
 * hidden. For a Ride, the facts container's bottom padding is then set from its top padding
 * according to NewPositionManager.isCurrentlyInPark.
 */
package com.syremex.hersheypark.viewholders.details

import android.view.View
import com.syremex.hersheypark.adapters.AttractionDetailsAdapter
import com.syremex.hersheypark.databinding.RowDetailsRideFactsBinding
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.Ride
import com.syremex.hersheypark.service.NewPositionManager

class RideFactsViewHolder(itemView: View): AttractionDetailsViewHolder(itemView) {

    val binding by lazy { bindView(itemView) }

    override fun bind(adapter: AttractionDetailsAdapter, attraction: Attraction, data: Any?, index: Int) {

        itemView.setBackgroundColor(attraction.backgroundColor)

        // Hiding everything first keeps a recycled row from showing facts left over from the
        // previous attraction.
        listOf(
            binding.detailsFactHeightHolder,
            binding.detailsFactLengthHolder,
            binding.detailsFactMaxSpeedHolder,
            binding.detailsFactTimeHolder
        ).forEach { it.visibility = View.GONE }

        // Returning here also skips the padding update below.
        val ride = attraction as? Ride ?: return

        // Each block is independent, so any subset of the four facts can appear.
        ride.factMaxSpeed?.let { maxSpeed ->
            binding.detailsFactMaxSpeedHolder.visibility = View.VISIBLE
            binding.detailsFactMaxSpeed.text = maxSpeed
            binding.detailsFactMaxSpeedIcon.imageTintList =
                attraction.foregroundColor.toColorStateList()
        }

        ride.factHeight?.let { height ->
            binding.detailsFactHeightHolder.visibility = View.VISIBLE
            binding.detailsFactHeight.text = height
            binding.detailsFactHeightIcon.imageTintList =
                attraction.foregroundColor.toColorStateList()
        }

        ride.factLength?.let { length ->
            binding.detailsFactLengthHolder.visibility = View.VISIBLE
            binding.detailsFactLength.text = length
            binding.detailsFactLengthIcon.imageTintList =
                attraction.foregroundColor.toColorStateList()
        }

        ride.factTime?.let { time ->
            binding.detailsFactTimeHolder.visibility = View.VISIBLE
            binding.detailsFactTime.text = time
            binding.detailsFactTimeIcon.imageTintList =
                attraction.foregroundColor.toColorStateList()
        }

        // The bottom padding matches the top one, except while in the park where it is dropped
        with(binding) {
            val basePadding = detailsFactsHolder.paddingTop
            // For example, a top padding of 16 px gives a bottom padding of 0 in the park and 16
            // otherwise; the three other sides always reuse the top value.
            val bottomPadding = basePadding * if (NewPositionManager.isCurrentlyInPark) 0 else 1
            detailsFactsHolder.setPadding(basePadding, basePadding, basePadding, bottomPadding)
        }
    }

    companion object {

        fun bindView(view: View) = RowDetailsRideFactsBinding.bind(view)
    }

}
