/*
 * Draws the rounded bottom cap of a menu card. The bound item is a Boolean that decides whether
 * the separator line shows. Dark styling tints both the background and the separator.
 */
package com.syremex.hersheypark.viewholders.details

import android.graphics.Color
import android.view.View
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.AttractionDetailsAdapter
import com.syremex.hersheypark.databinding.RowDetailsMenuItemRoundBottomBinding
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.models.Attraction

class MenuItemRoundBottomViewHolder(itemView: View): AttractionDetailsViewHolder(itemView) {
    val binding by lazy { bindView(itemView) }

    override fun bind(adapter: AttractionDetailsAdapter, attraction: Attraction, item: Any?, position: Int) {
        // null or any non-Boolean item counts as false and hides the separator; only true shows
        // it.
        binding.menuItemRoundBottomSeparator.setHidden(!(item as? Boolean?: false))

        if (attraction.shouldDisplayDarkTheme) {
            applyDarkTheme()
        }
    }

    // =====================
    // == VIEW INITIALIZE ==
    // =====================

    private fun bindView(itemView: View) = RowDetailsMenuItemRoundBottomBinding.bind(itemView)


    // ==================
    // == DARK THEMING ==
    // ==================

    private fun applyDarkTheme() {
        // A tint keeps the rounded drawable from the layout and changes only its color.
        binding.menuItemRoundBottomBackground.backgroundTintList = R.color.semiDarkGrey.colorFromResource().toColorStateList()
        binding.menuItemRoundBottomSeparator.backgroundTintList = Color.BLACK.toColorStateList()
    }
}
