/*
 * Renders one calendar day cell from the state of a CalendarView: the displayed month (startDay),
 * selectedDate, viewType, weekCount, the bounds check and an optional listener. bindDay works out
 * whether the day is selected, faded, past, out of bounds or disabled. It then sets the labels,
 * the number padding, the elevation, the status dot and the click handler. A tap on an enabled day
 * only assigns calendar.selectedDate.
 */
package com.syremex.hersheypark.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.ViewDayBinding
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.dimenToPixelSize
import com.syremex.hersheypark.extensions.dayOfWeekAsString
import com.syremex.hersheypark.extensions.isBeforeDay
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.isSameDay
import com.syremex.hersheypark.extensions.isSameMonth
import com.syremex.hersheypark.extensions.nowInPark
import com.syremex.hersheypark.extensions.toColorStateList
import org.threeten.bp.ZonedDateTime

class DayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    val binding = ViewDayBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindDay(day: ZonedDateTime, calendar: CalendarView, index: Int) {
        val selectedMonth = calendar.startDay
        // A day is selected when it matches selectedDate. In month view the selected date must
        // also be in startDay's month, so a neighbouring-month cell showing the same date does not
        // highlight.
        isSelected = calendar.selectedDate?.let { d ->
            d.isSameDay(day) && (calendar.viewType == CalendarView.ViewType.Week || d.isSameMonth(selectedMonth))
        } ?: false

        // In month view, days outside startDay's month are faded and their number is hidden. Week
        // view never fades.
        var isFadedOut = !day.isSameMonth(selectedMonth)
        if (calendar.viewType == CalendarView.ViewType.Week) {
            isFadedOut = false
        }

        val isBefore = day.isBeforeDay(nowInPark())
        val isAfter = calendar.isOutOfBounds(day)
        // The weekday name shows only for cells whose index is below weekCount, or for the
        // selected day. The padding set below pushes the number down when the name is shown.
        val isShown = index < calendar.weekCount || isSelected
        binding.dayDay.text = day.dayOfMonth.toString()
        // Selected days use black text, and all others use white.
        val onColor = (if (isSelected) R.color.black else R.color.white).colorFromResource()
        binding.dayWeekday.text = day.dayOfWeekAsString
        binding.dayWeekday.isHidden = !isShown
        binding.dayWeekday.setTextColor(onColor)

        binding.daySelected.isHidden = !isSelected || isFadedOut
        binding.dayDay.setPadding(0, if (isShown) R.dimen.spacing_xsmall.dimenToPixelSize() else 0, 0, 0)

        translationZ = if (isSelected) 10F else 0F

        // These defaults undo the effects of any earlier bind before the early returns below.
        binding.dayDay.isHidden = false
        binding.dayStatus.isHidden = true
        setOnClickListener(null)

        // The later early returns skip the status dot and the click listener, so faded, past and
        // out-of-bounds days get no click handler; disabled days get none either.
        if (isFadedOut) {
            binding.dayDay.isHidden = true
            return
        }

        if (isBefore || isAfter) {
            binding.dayDay.setTextColor(R.color.lunardo.colorFromResource())
            return
        }

        // With no listener, the day counts as enabled.
        val isDisabled = calendar.calendarListener?.isDayDisabled(day) ?: false
        binding.dayStatus.isHidden = false
        binding.dayDay.setTextColor(onColor)
        binding.dayStatus.backgroundTintList = (if (isDisabled) R.color.bittersweetShimmer else R.color.mediumSpringBud).colorFromResource().toColorStateList()
        if (!isDisabled) setOnClickListener { view -> onDayClick(calendar, day, view) }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onDayClick(calendar: CalendarView, time: ZonedDateTime, view: View) {
        calendar.selectedDate = time
    }
}
