/*
 * Fills the Dark Nights hours row. It shows today's date in park time and the attraction's status
 * hours, or a not-available string. A button tinted with the attraction's foreground color reports
 * its click to the adapter's listener as a details dismissal.
 */
package com.syremex.hersheypark.viewholders.details

import android.view.View

import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.AttractionDetailsAdapter
import com.syremex.hersheypark.databinding.RowDetailsDarkNightsHoursBinding
import com.syremex.hersheypark.extensions.asMonthDayYear
import com.syremex.hersheypark.extensions.nowInPark
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.extensions.contrastingColor
import com.syremex.hersheypark.models.Attraction

/**
 * Displays the Dark Nights Hours row.
 */
class DarkNightsHoursViewHolder(
        itemView: View
) : AttractionDetailsViewHolder(itemView) {
    /**
     * Lazy, so the binding is created on the first bind rather than in the constructor, and reused
     * when this holder is recycled.
     */
    val binding by lazy { inflateBinding(itemView) }

    /**
     * Binds the generated view binding to the given row view.
     */
    private fun inflateBinding(view: View): RowDetailsDarkNightsHoursBinding {
        return RowDetailsDarkNightsHoursBinding.bind(view)
    }

    /**
     * Notifies the adapter's listener that the hours button was clicked.
     */
    private fun onViewHoursClicked(adapter: AttractionDetailsAdapter, view: View) {
        adapter.listener.onDetailsDismissed()
    }

    override fun bind(
            adapter: AttractionDetailsAdapter, attraction: Attraction, data: Any?, position: Int
    ) {
        val todaysDate = nowInPark().asMonthDayYear

        binding.todaysDate.text = todaysDate

        // A null statusHours falls back to the localized not-available text.
        binding.todaysHours.text = attraction.statusHours?.asInterval ?: R.string.hours_na.localized()
        binding.viewHoursButton.backgroundTintList = attraction.foregroundColor.toColorStateList()
        binding.viewHoursButton.setTextColor(attraction.foregroundColor.contrastingColor())

        binding.viewHoursButton.setOnClickListener { onViewHoursClicked(adapter, it) }
    }
}
