/*
 * Renders one show-time row for an Entertainment attraction: its hours text and an alert toggle
 * button. The button tint is reset first, then ScheduleAlertManager binds the button. Only after
 * that is the icon picked from the button's selected state, so the binding call has to come before
 * the icon choice. Other attraction types leave the row untouched. The dark theme runs last and
 * repaints the background, text and button white.
 */
package com.syremex.hersheypark.viewholders.details

import android.graphics.Color
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.AttractionDetailsAdapter
import com.syremex.hersheypark.databinding.RowDetailsShowTimesBinding
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.Entertainment
import com.syremex.hersheypark.service.ScheduleAlertManager

class ShowTimesViewHolder (
    itemView: View
): AttractionDetailsViewHolder(itemView) {
    val binding: RowDetailsShowTimesBinding by lazy { inflateBinding(itemView) }

    /**
     * This reads the lazy binding during construction, which works only because binding is
     * declared above and its delegate already exists.
     */
    private val alertButton: ImageButton = binding.detailsShowTimesAlertButton
    private val timeText: TextView = binding.detailsShowTimesTime

    private fun inflateBinding(view: View): RowDetailsShowTimesBinding {
        return RowDetailsShowTimesBinding.bind(view)
    }
    override fun bind(
        adapter: AttractionDetailsAdapter,
        attraction: Attraction,
        data: Any?,
        position: Int
    ) {
        (attraction as? Entertainment)?.let{
            alertButton.backgroundTintList = R.color.bg.colorFromResource().toColorStateList()
            ScheduleAlertManager.bindAlertButton(
                alertButton,
                it, adapter
            )

            // The icon follows isSelected as bindAlertButton left it: alarm-on when selected,
            // add-alarm otherwise, tinted with the bg color.
            alertButton.setImageDrawable(
                alertButton.context.getDrawable(
                    if(alertButton.isSelected) R.drawable.baseline_alarm_on_24 else R.drawable.outline_alarm_add_24
                )?.apply {
                    setTint(R.color.bg.colorFromResource())
                }
            )
            timeText.text = it.hours

            if(attraction.shouldDisplayDarkTheme) {
                applyDarkTheme()
            }
        }
    }

    private fun applyDarkTheme() {
        binding.detailsShowTimesRoot.setBackgroundColor(
            R.color.bg.colorFromResource()
        )
        timeText.setTextColor(
            Color.WHITE
        )
        // This runs after the bg tint set in bind, so white replaces it on dark attractions.
        alertButton.backgroundTintList = Color.WHITE.toColorStateList()
        alertButton.imageTintList = Color.WHITE.toColorStateList()
    }

}
