/*
 * Fills a status row using the attraction's foreground color, open state and status text. The row
 * background is tinted with the foreground color, and both texts take its contrasting color. The
 * label is reset to the default string on every bind, and then overwritten together with the value
 * when the attraction supplies a custom label and value.
 */
package com.syremex.hersheypark.viewholders.details

import android.view.View
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.AttractionDetailsAdapter
import com.syremex.hersheypark.databinding.RowDetailsStatusBinding
import com.syremex.hersheypark.extensions.contrastingColor
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.models.Attraction

class StatusViewHolder (
    itemView: View
): AttractionDetailsViewHolder(itemView) {
    private fun inflateBinding(view: View): RowDetailsStatusBinding {
        return RowDetailsStatusBinding.bind(view)
    }

    override fun bind(
        adapter: AttractionDetailsAdapter,
        attraction: Attraction,
        data: Any?,
        position: Int
    ) {
        itemView.backgroundTintList= attraction.foregroundColor.toColorStateList()
        listOf(
            binding.detailsStatusLabel,
            binding.detailsStatusValue
        ).forEach{it.setTextColor(attraction.foregroundColor.contrastingColor())}
        // The open flag is carried by the label's selected state, not by its text.
        binding.detailsStatusLabel.isSelected = attraction.isOpen
        binding.detailsStatusValue.text = attraction.statusText

        // Resetting before the custom check keeps a recycled row from showing a previous
        // attraction's custom label.
        binding.detailsStatusLabel.setText(R.string.ride_status_label)

        attraction.customStatusLabelAndValue?.let { customStatusLabelAndValue ->
            binding.detailsStatusLabel.text = customStatusLabelAndValue.label
            binding.detailsStatusValue.text = customStatusLabelAndValue.value
        }

    }

    val binding: RowDetailsStatusBinding by lazy { inflateBinding(itemView) }

}
