/*
 * Renders one calendar day of an explore area as a small cell: a weekday-and-date label, a status
 * tint, and either the area's hours or a closed label. The binding is inflated and attached when
 * the view is created, and callers then call showDay for each day to be shown.
 */
package com.syremex.hersheypark.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.ViewExploreDayBinding
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.dayOfWeekAsString
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.models.ExploreArea
import org.threeten.bp.ZonedDateTime

class ExploreDayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr)
{
    val binding = ViewExploreDayBinding.inflate(LayoutInflater.from(context), this, true)

    @SuppressLint("SetTextI18n")
    fun showDay(area: ExploreArea, day: ZonedDateTime) {

        // Example: for a Saturday the 14th the label is the string from dayOfWeekAsString, then a
        // space, then 14.
        binding.dayWeekday.text = day.dayOfWeekAsString + " " + day.dayOfMonth

        // A null result from hours for this day counts as closed: the status gets the closed tint
        // and the hours label gets the closed string.
        area.hours(day)?.let {
            binding.dayStatus.backgroundTintList = R.color.explore_day_open.colorFromResource().toColorStateList()
            binding.dayHours.text = it
        } ?: run {
            binding.dayStatus.backgroundTintList = R.color.explore_day_closed.colorFromResource().toColorStateList()
            binding.dayHours.text = R.string.explore_day_closed.localized()
        }

        // Only the dark case sets colors here; for other areas the views keep whatever colors they
        // already carry.
        if (area.shouldDisplayDarkTheme) {
            binding.dayView.setBackgroundColor(R.color.default_text.colorFromResource())
            listOf(binding.dayHours, binding.dayWeekday).forEach { it.setTextColor(Color.WHITE) }
            listOf(binding.dayViewSeparatorBottom, binding.dayViewSeparatorRight).forEach { it.setBackgroundColor(Color.BLACK) }
        }
    }
}
