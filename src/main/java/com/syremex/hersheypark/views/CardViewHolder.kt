/*
 * Fills a card layout from an Attraction and recolors it. bind stores the attraction and writes
 * the title, status row, subtitle, image and button states. It routes every tap to the
 * CardViewListener, then calls updateColors last so that palette wins over the tints set during
 * binding. updateColors and updateAddToListState read the stored attraction, so before the first
 * bind they leave attraction-specific tints null or change nothing. showMarkedAsVisited hides the
 * add-to-list button and shows the visited toggle; the next bind hides the toggle again.
 */
package com.syremex.hersheypark.views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.CardViewBinding
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.colorStateListFromResource
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.load
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.interfaces.CardViewListener
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.service.DarkNightsManager
import com.syremex.hersheypark.service.ListManager
import com.syremex.hersheypark.service.NewPositionManager

class CardViewHolder(val binding: CardViewBinding, private var listener: CardViewListener) {
    val cardView: CardView
        get() = binding.root

    /**
     * Set only by bind and null until the first bind; the other methods read it to tint and mark
     * the card.
     */
    var attraction: Attraction? = null
        private set

    fun updateColors() = with(binding) {
        // True only when dark-nights mode is on and the bottom navigation exists with the map tab
        // selected; a null navigation instance counts as not on the map.
        val inDarkNightsMap = DarkNightsManager.currentStatus && BottomNavigation.getInstance()?.selectedItemId == MainTabBarItem.Map.itemId

        val backgroundColor = if (inDarkNightsMap) R.color.dark_nights_blue.colorFromResource() else Color.WHITE
        val textColor = if (inDarkNightsMap) Color.WHITE else R.color.dark_nights_blue.colorFromResource()
        val backgroundTint = backgroundColor.toColorStateList()
        // The dark map uses the accent color. Otherwise the attraction type's main color is used,
        // which is null when nothing has been bound yet, leaving the divider and button icons with
        // no tint list.
        val tintColor = if (inDarkNightsMap) {
            R.color.dark_nights_accent.colorFromResource()
        } else {
            attraction?.attractionType?.mainColor?.let { it.colorFromResource() }
        }

        cardView.setCardBackgroundColor(backgroundColor)
        listOf(cardTitle, cardViewSubtitle, cardStatusLabel, cardStatusValue).forEach { it.setTextColor(textColor) }

        listOf(cardAddToList, cardDynamicButton, cardGetDirections).forEach {
            it.backgroundTintList = backgroundTint
            it.setTextColor(
                (if (inDarkNightsMap) R.color.white else R.color.card_button_text).colorStateListFromResource()
            )
        }

        listOf(cardAddToListSeparator, cardButtonsTopSeparator, cardDynamicButtonSeparator).forEach { separatorLine ->
            separatorLine.setBackgroundColor(if (inDarkNightsMap) Color.BLACK else R.color.separatorGray.colorFromResource())
        }
        cardAttractionTypeIcon.backgroundTintList = backgroundTint
        // The type icon is tinted only on the dark map; in the light scheme its tint is cleared to
        // null so the image keeps its own colors.
        cardAttractionTypeIcon.imageTintList = if (inDarkNightsMap && tintColor != null) tintColor.toColorStateList() else null
        cardViewImageDivider.backgroundTintList = tintColor?.toColorStateList()

        listOf(cardDynamicButton, cardGetDirections, cardAddToList, cardDetails).forEach { button ->
            button.iconTint = tintColor?.toColorStateList()
        }
    }

    fun bind(attraction: Attraction) = with(binding) {
        val context = cardView.context
        this@CardViewHolder.attraction = attraction

        cardTitle.text = attraction.name
        cardViewImageDivider.background = ColorDrawable(ContextCompat.getColor(context, attraction.attractionType.mainColor))
        cardAttractionTypeIcon.setImageResource(attraction.icon)

        when {
            attraction.showsStatus -> {
                cardStatusRow.setHidden(false)
                cardStatusValue.text = attraction.statusText
                cardStatusLabel.isSelected = attraction.isOpen
                cardStatusLabel.setText(R.string.status)

                // Runs after the defaults above, so a custom label and value replace the Status
                // label and statusText.
                attraction.customStatusLabelAndValue?.let {
                    cardStatusLabel.text = it.label
                    cardStatusValue.text = it.value
                }
            }
            else -> cardStatusRow.setHidden(true)
        }

        val attractionValues = attraction.subtitles
        // Subtitles are joined with a bar, so [a, b] shows as "a | b"; an empty list clears the
        // text before hiding the view.
        if (attractionValues.isNotEmpty()) {
            cardViewSubtitle.setHidden(false)
            cardViewSubtitle.text = attractionValues.joinToString(" | ")
        } else {
            cardViewSubtitle.text = ""
            cardViewSubtitle.setHidden(true)
        }

        binding.cardDetails.contentDescription = String.format(R.string.more_details_description.localized(), attraction.name)
        cardDetails.setOnClickListener { listener.onDetailsTapped(attraction) }
        cardView.setOnClickListener { listener.onDetailsTapped(attraction) }

        // The splash icon is set first, so the previous attraction's image is replaced before load
        // is asked for the thumbnail.
        cardImage.setImageResource(R.drawable.splashscreen_icon)
        cardImage.load(attraction.thumbnailImage)

        // Directions work only inside the park. A disabled button gets no taps, so the fake view
        // is shown in that case and its tap calls showDirectionsUnavailable instead.
        binding.cardGetDirections.isEnabled = NewPositionManager.isInPark
        binding.cardGetDirectionsDisabledFake.setHidden(cardGetDirections.isEnabled)
        cardGetDirections.setOnClickListener { listener.onDirectionsTapped(attraction) }
        cardGetDirections.contentDescription = String.format(R.string.get_directions_to_description.localized(), attraction.name)
        cardGetDirectionsDisabledFake.setOnClickListener { listener.showDirectionsUnavailable(context) }

        cardAddToList.contentDescription = String.format(R.string.add_to_list_dynamic_description.localized(), attraction.name)
        cardAddToList.setOnClickListener { listener.onMapTapped(attraction) }
        updateAddToListState()

        // Every bind hides the visited toggle; only showMarkedAsVisited shows it.
        cardMarkAsVisited.visibility = View.GONE

        // Hidden first, so a card that showed the button for an earlier attraction loses it when
        // the new one has none.
        cardDynamicButton.setHidden(true)
        if (attraction.hasDynamicListViewButton) {
            cardDynamicButton.setHidden(false)
            cardDynamicButton.text = attraction.buttonListViewCta
            cardDynamicButton.setOnClickListener {
                listener.onShareTapped(attraction)
            }

            // also returns the non-null value, so run clears the icon only when buttonIconImage is
            // null.
            attraction.buttonIconImage?.also {
                cardDynamicButton.setIconResource(it.iconRes)
            } ?: run {
                cardDynamicButton.icon = null
            }
        }

        // The separator follows the dynamic button's final visibility from the steps above.
        cardDynamicButtonSeparator.setHidden(cardDynamicButton.isHidden)

        listOf(cardDynamicButton, cardGetDirections, cardAddToList, cardDetails).forEach { button ->
            button.iconTint = attraction.attractionType.mainColor.colorFromResource().toColorStateList()
        }

        // Called last so its tints replace those set just above, for example the accent color on
        // the dark map.
        updateColors()
    }

    fun showMarkedAsVisited(marked: Boolean) = with(binding) {
        cardAddToList.setHidden(true)
        cardMarkAsVisited.setHidden(false)
        cardMarkAsVisited.isSelected = marked
    }

    /**
     * Does nothing before bind; otherwise it marks the button selected when ListManager finds the
     * attraction in any list.
     */
    fun updateAddToListState() {
        attraction?.also {
            binding.cardAddToList.isSelected = ListManager.isAttractionInAnyList(it)
        }
    }
}
