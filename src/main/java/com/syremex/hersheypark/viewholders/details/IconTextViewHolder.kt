/*
 * Shows an AttractionRowIconText as one TextView with an icon on its start side. The item view
 * itself must be a TextView, or nothing is bound.
 */
package com.syremex.hersheypark.viewholders.details

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.AttractionDetailsAdapter
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.AttractionRowIconText

class IconTextViewHolder(itemView: View): AttractionDetailsViewHolder(itemView) {
    override fun bind(adapter: AttractionDetailsAdapter, attraction: Attraction, item: Any?, position: Int) {
        val iconTextItem = item as? AttractionRowIconText ?: return
        // If the root view is not a TextView, bind stops before setting any text.
        val iconTextRow = itemView as? TextView ?: return

        iconTextRow.text = iconTextItem.text
        // icon is a drawable resource id resolved through the view's context; the other three
        // drawable slots are set to null.
        iconTextRow.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(iconTextRow.context, iconTextItem.icon), null, null, null)

        if (attraction.shouldDisplayDarkTheme) {
            applyDarkTheme()
        }
    }

    // =======================
    // == HELPER FUNCTIONS ==
    // =======================

    private fun applyDarkTheme() {
        // Repeats the TextView cast because this method reads itemView directly.
        val row = itemView as? TextView ?: return
        row.setBackgroundResource(R.drawable.round_corners_semi_dark_grey)
        row.setTextColor(Color.WHITE)
    }
}
