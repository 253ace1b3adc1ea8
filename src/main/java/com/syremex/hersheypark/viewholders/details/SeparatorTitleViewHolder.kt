/*
 * Shows a section title: String data becomes the item view's text, with white text for dark-themed
 * attractions.
 */
package com.syremex.hersheypark.viewholders.details

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.syremex.hersheypark.adapters.AttractionDetailsAdapter
import com.syremex.hersheypark.models.Attraction

class SeparatorTitleViewHolder(
    itemView: View
): AttractionDetailsViewHolder(itemView) {
    override fun bind(
        adapter: AttractionDetailsAdapter,
        attraction: Attraction,
        data: Any?,
        position: Int
    ) {
        (data as? String)?.let {
            (itemView as? TextView)?.text = it
            // Data that is not a String skips both the text and the dark color.
            if(attraction.shouldDisplayDarkTheme) {
                applyDarkTheme()
            }
        }
    }
    private fun applyDarkTheme() {
        (itemView as? TextView)?.setTextColor(Color.WHITE)
    }
}
