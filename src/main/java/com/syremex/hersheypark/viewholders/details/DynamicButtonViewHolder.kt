package com.syremex.hersheypark.viewholders.details

import android.graphics.Color
import android.view.View

import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.AttractionDetailsAdapter
import com.syremex.hersheypark.databinding.RowDetailsDynamicButtonBinding
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.contrastingColor
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.models.Attraction

/**
 * Displays the Dynamic Button bar.
 */
class DynamicButtonViewHolder(itemView: View) : AttractionDetailsViewHolder(itemView) {
    val binding by lazy { inflateBinding(itemView) }

    /**
     * Binds the generated view binding to the given row view.
     */
    private fun inflateBinding(view: View): RowDetailsDynamicButtonBinding {
        return RowDetailsDynamicButtonBinding.bind(view)
    }

    /**
     * Applies a dark theme to the dynamic button. Called when the attraction should display
     * the dark theme.
     */
    private fun applyDarkTheme() {
        // Overrides the tint set in the layout. Title and subtitle get white text to match.
        binding.dynamicButtonHolder.backgroundTintList = R.color.black19303030.colorFromResource().toColorStateList()

        // Title and subtitle are drawn in white on the dark background
        listOf(binding.dynamicButtonTitle, binding.dynamicButtonSubtitle).forEach { it.setTextColor(Color.WHITE) }
    }

    /**
     * Notifies the adapter's listener that the button was clicked.
     */
    private fun onItemClicked(adapter: AttractionDetailsAdapter, view: View) = adapter.listener.onRefresh()

    /**
     * Binds the dynamic button using the given [Attraction] data model.
     */
    override fun bind(
            adapter: AttractionDetailsAdapter, attraction: Attraction, data: Any?, position: Int
    ) {
        binding.apply {
            val title = dynamicButtonTitle
            val subtitle = dynamicButtonSubtitle
            val cta = dynamicButtonCta
            val icon = dynamicButtonIcon
            val ctaBackground = dynamicButtonCtaBackground
            val buttonHolder = dynamicButtonHolder

            title.text = attraction.buttonTitle

            subtitle.text = attraction.buttonSubtitle
            // An empty subtitle is hidden, so it takes no space instead of leaving a blank line.
            subtitle.setHidden(attraction.buttonSubtitle.isEmpty())

            cta.text = attraction.buttonCta
            // Clipping to the outline keeps child backgrounds, such as the CTA fill, inside the
            // holder's rounded shape.
            buttonHolder.clipToOutline = true

            val iconRes = DynamicButtonIcon.fromApiKey(attraction.buttonIcon)

            if (iconRes == null) {
                // An unrecognized icon key hides the icon and leaves no placeholder.
                icon.setHidden(true)
            } else {
                icon.setImageResource(iconRes.iconResAlt)
                icon.imageTintList = attraction.foregroundColor.toColorStateList()
                // Shown explicitly because a recycled holder may have hidden the icon for an
                // earlier attraction.
                icon.setHidden(false)
            }

            ctaBackground.setBackgroundColor(attraction.foregroundColor)
            cta.setTextColor(attraction.foregroundColor.contrastingColor())
        }

        itemView.setOnClickListener { view -> onItemClicked(adapter, view) }

        // The dark theme is applied after the other styling so it wins. Nothing resets it when the
        // holder is rebound for an attraction without the dark theme.
        if (attraction.shouldDisplayDarkTheme) {
            applyDarkTheme()
        }
    }
}
