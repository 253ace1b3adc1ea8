/*
 * Binds one RestaurantMenuItemWrapper into an accordion card. The card shows the name,
 * ingredients, allergens and allergen-free icons, and a detail section that opens when the card is
 * tapped. The open state lives on the wrapper, and refreshExpandedState reads it through data.
 * bind must therefore store data first, apply dark styling next and refresh the state last. That
 * way the open-state title color and tints take the place of the dark defaults. Taps flip the flag
 * and refresh this card in place.
 */
package com.syremex.hersheypark.viewholders.details

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.AttractionDetailsAdapter
import com.syremex.hersheypark.databinding.RowDetailsMenuItemBinding
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.contrastingColor
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.RestaurantMenuItemWrapper

class MenuItemViewHolder(itemView: View): AttractionDetailsViewHolder(itemView) {
    val binding by lazy { bindView(itemView) }
    /**
     * All of these fields read binding in the constructor, so the binding is created when the
     * holder is built.
     */
    private val accordion: LinearLayout = binding.detailsMenuItemAccordion
    private val title: TextView = binding.detailsMenuItemTitle
    private val ingredients: TextView = binding.detailsMenuItemIngredients
    private val ingredientsTitle: TextView = binding.detailsMenuItemIngredientsTitle
    private val allergens: TextView = binding.detailsMenuItemAllergens
    private val allergensTitle: TextView = binding.detailsMenuItemAllergensTitle
    private val allergensHolder: LinearLayout = binding.detailsMenuItemAllergensHolder
    private val nutFreeIcon: ImageView = binding.detailsMenuItemNutFree
    private val dairyFreeIcon: ImageView = binding.detailsMenuItemDairyFree
    private val glutenFreeIcon: ImageView = binding.detailsMenuItemGlutenFree
    private val detailsHolder: LinearLayout = binding.detailsMenuItemHolder
    private val expandedSeparator: View = binding.detailsMenuItemExpandedBottomSeparator
    private val arrowIcon: ImageView = binding.detailsMenuItemArrow

    /**
     * Set in bind; both refreshExpandedState and applyDarkTheme read it, so neither may run before
     * bind assigns it.
     */
    lateinit var data: RestaurantMenuItemWrapper

    override fun bind(adapter: AttractionDetailsAdapter, attraction: Attraction, item: Any?, position: Int) {
        // The local value shadows the parameter, and the early return leaves a recycled holder
        // showing its previous item.
        val item = item as? RestaurantMenuItemWrapper ?: return
        data = item
        title.text = item.item.name
        ingredients.text = item.item.ingredients
        allergens.text = item.item.allergens
        // The holder row shows only if at least one allergen-free option exists; each icon then
        // shows or hides by its own flag.
        allergensHolder.setHidden(!item.item.hasAnyAllergenFreeOptions)
        nutFreeIcon.setHidden(!item.item.nutFree)
        dairyFreeIcon.setHidden(!item.item.dairyFree)
        glutenFreeIcon.setHidden(!item.item.glutenFree)

        // The separator gets the foreground color here, but refreshExpandedState decides whether
        // it is visible.
        expandedSeparator.backgroundTintList = attraction.foregroundColor.toColorStateList()

        // Light background: top-rounded when the wrapper asks for it, otherwise square. In dark
        // mode applyDarkTheme replaces this choice.
        accordion.setBackgroundResource(if (item.shouldHaveTopRoundCorners) R.drawable.round_corners_top_20dp else R.drawable.white_square)

        // Runs before refreshExpandedState because it sets the title to white. The refresh then
        // picks the final title color for the current state.
        if (attraction.shouldDisplayDarkTheme) {
            applyDarkTheme()
        }

        refreshExpandedState(attraction)
        // Captures this bind's item and attraction, so a tap toggles the item now shown.
        accordion.setOnClickListener { onItemClick(item, this, attraction, it) }
    }

    // =====================
    // == VIEW INITIALIZE ==
    // =====================

    private fun bindView(itemView: View) = RowDetailsMenuItemBinding.bind(itemView)


    // ==========================
    // == USER EVENT HANDLERS ==
    // ==========================

    private fun onItemClick(item: RestaurantMenuItemWrapper, holder: MenuItemViewHolder, attraction: Attraction, view: View) {
        // Flipping the model flag keeps the state across rebinds; the refresh updates only this
        // card.
        item.isExpanded = !item.isExpanded
        holder.refreshExpandedState(attraction)
    }


    // ======================
    // == USER INTERACTION ==
    // ======================

    private fun refreshExpandedState(attraction: Attraction) {
        val isDarkMode = attraction.shouldDisplayDarkTheme

        // Both the details and the separator are passed hidden = not expanded, so they show only
        // while the card is open.
        detailsHolder.setHidden(!data.isExpanded)
        expandedSeparator.setHidden(!data.isExpanded)
        accordion.isSelected = data.isExpanded
        // A null tint removes the color, so the background resource set in bind or applyDarkTheme
        // shows unchanged.
        accordion.backgroundTintList = if (data.isExpanded) attraction.foregroundColor.toColorStateList() else null
        // Example: an open card gets a color contrasting the foreground color; a closed card is
        // white in dark mode and semiDarkGrey otherwise.
        title.setTextColor(
            if (data.isExpanded) attraction.foregroundColor.contrastingColor()
            else if (isDarkMode) Color.WHITE else R.color.semiDarkGrey.colorFromResource()
        )
        arrowIcon.isSelected = data.isExpanded
        // The arrow is tinted to match the title only while the card is open; a null tint leaves
        // the image's own colors.
        arrowIcon.imageTintList = if (data.isExpanded) attraction.foregroundColor.contrastingColor().toColorStateList() else null
    }


    // ==================
    // == DARK THEMING ==
    // ==================

    private fun applyDarkTheme() {
        accordion.setBackgroundResource(R.drawable.round_corners_semi_dark_grey)
        listOf(title, ingredients, allergens, ingredientsTitle, allergensTitle).forEach { it.setTextColor(Color.WHITE) }
        // Swaps in the white arrow; refreshExpandedState still decides its tint and selected
        // state.
        arrowIcon.setImageResource(R.drawable.arrow_down_white)
        detailsHolder.setBackgroundColor(R.color.semiDarkGrey.colorFromResource())
        // The dark version of the corner choice made in bind, again based on
        // shouldHaveTopRoundCorners.
        accordion.setBackgroundResource(if (data.shouldHaveTopRoundCorners) R.drawable.round_corners_top_20dp_dark else R.drawable.round_corners_semi_dark_grey)
    }
}
