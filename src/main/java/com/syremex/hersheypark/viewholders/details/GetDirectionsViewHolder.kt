/*
 * Draws a directions row tinted with the attraction's background and foreground colors. A tap
 * passes the attraction to the adapter's listener.
 */
package com.syremex.hersheypark.viewholders.details

import android.view.View
import com.syremex.hersheypark.adapters.AttractionDetailsAdapter
import com.syremex.hersheypark.databinding.RowDetailsGetDirectionsBinding
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.models.Attraction

class GetDirectionsViewHolder(itemView: View): AttractionDetailsViewHolder(itemView) {
    val binding by lazy { bindView(itemView) }

    override fun bind(adapter: AttractionDetailsAdapter, attraction: Attraction, item: Any?, position: Int) {
        itemView.setBackgroundColor(attraction.backgroundColor)
        // The click listener is replaced on each bind, so it always refers to the attraction bound
        // most recently.
        binding.detailsGetDirections.apply { this@apply.setOnClickListener { onDirectionsClick(adapter, attraction, it) } }
        binding.detailsGetDirectionsStripe.backgroundTintList = attraction.foregroundColor.toColorStateList()
    }


    // =====================
    // == VIEW INITIALIZE ==
    // =====================

    private fun bindView(itemView: View) = RowDetailsGetDirectionsBinding.bind(itemView)


    // ==========================
    // == USER EVENT HANDLERS ==
    // ==========================

    private fun onDirectionsClick(adapter: AttractionDetailsAdapter, attraction: Attraction, view: View) {
        // Handling is left to whatever listener the adapter holds; this holder does no more than
        // forward the attraction.
        adapter.listener.onAttractionSelected(attraction)
    }
}
