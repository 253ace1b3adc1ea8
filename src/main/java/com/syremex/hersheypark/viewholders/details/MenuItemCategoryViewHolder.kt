/*
 * Draws the header row of a restaurant menu category: its name, an arrow icon and a rounded
 * background that depend on whether the category is open. A tap flips the category's isExpanded
 * and then calls adapter.rebuildRows(). This holder does not redraw its own views in place; it
 * leaves that to the adapter. The icon is tinted with the attraction's foreground color. Dark
 * styling changes only the tint and the text color.
 */
package com.syremex.hersheypark.viewholders.details

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.AttractionDetailsAdapter
import com.syremex.hersheypark.databinding.RowDetailsMenuItemCategoryBinding
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.RestaurantMenuItemCategoryWrapper

class MenuItemCategoryViewHolder(itemView: View): AttractionDetailsViewHolder(itemView) {
    val binding by lazy { bindView(itemView) }
    /**
     * Assigned in the constructor, so the lazy binding is created as soon as the holder is built.
     */
    private val categoryText: TextView = binding.detailsMenuItemCategory
    private val categoryIcon: ImageView = binding.detailsMenuItemCategoryIcon
    private val rootView: View = itemView

    /**
     * Set in bind and read by the click handler, so a tap acts on the category bound most
     * recently.
     */
    lateinit var category: RestaurantMenuItemCategoryWrapper

    override fun bind(adapter: AttractionDetailsAdapter, attraction: Attraction, item: Any?, position: Int) {
        // The local value shadows the property and is copied into it on the next line.
        val category = item as? RestaurantMenuItemCategoryWrapper ?: return
        this.category = category
        categoryText.text = category.category.name
        categoryIcon.isSelected = category.isExpanded
        categoryIcon.imageTintList = attraction.foregroundColor.toColorStateList()
        // Example: an open category gets the top-only rounded shape so it joins the rows below it,
        // and a closed one gets the fully rounded shape.
        rootView.setBackgroundResource(if (category.isExpanded) R.drawable.round_corners_top_20dp else R.drawable.round_corners_20dp)
        // The handler is given this holder and reads holder.category when the tap happens, not
        // when the listener is set.
        rootView.setOnClickListener { onCategoryClick(this, adapter, it) }

        if (attraction.shouldDisplayDarkTheme) {
            applyDarkTheme()
        }

    }

    // =====================
    // == VIEW INITIALIZE ==
    // =====================

    private fun bindView(itemView: View) = RowDetailsMenuItemCategoryBinding.bind(itemView)


    // ==========================
    // == USER EVENT HANDLERS ==
    // ==========================

    private fun onCategoryClick(holder: MenuItemCategoryViewHolder, adapter: AttractionDetailsAdapter, view: View) {
        // bind reads this flag to choose the icon state and the corner shape the next time this
        // category is bound.
        holder.category.isExpanded = !holder.category.isExpanded
        adapter.rebuildRows()
    }


    // ==================
    // == DARK THEMING ==
    // ==================

    private fun applyDarkTheme() {
        // Tints the rounded background that bind chose instead of replacing it, so the corner
        // shape is kept.
        rootView.backgroundTintList = R.color.semiDarkGrey.colorFromResource().toColorStateList()
        categoryText.setTextColor(Color.WHITE)
    }
}
