/*
 * Builds a grid of days for a week or a whole month that starts from startDay, and lets the user
 * step between periods within optional minDate and maxDate limits. setPeriod stores the type and
 * start, fills days, then refreshViews redraws the grid and reports the range to calendarListener.
 * Month grids are padded out to whole Sunday-to-Saturday weeks. Setting selectedDate outside the
 * shown range moves the calendar to that date before it reports the selection.
 */
package com.syremex.hersheypark.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.gridlayout.widget.GridLayout

import com.syremex.hersheypark.databinding.ViewCalendarBinding
import com.syremex.hersheypark.extensions.asParkZone
import com.syremex.hersheypark.extensions.isAfterDay
import com.syremex.hersheypark.extensions.isAfterDayOrEqual
import com.syremex.hersheypark.extensions.isBeforeDateOrEqual
import com.syremex.hersheypark.extensions.isBeforeDay
import com.syremex.hersheypark.extensions.isBeforeDayOrEqual
import com.syremex.hersheypark.extensions.isSameMonth

import org.threeten.bp.DayOfWeek
import org.threeten.bp.YearMonth
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.temporal.TemporalAdjusters

class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    val binding = ViewCalendarBinding.inflate(LayoutInflater.from(context), this, true)

    var calendarListener: CalendarViewListener? = null
    /**
     * The number of days built for the Week view.
     */
    val weekCount = 7
    var days: MutableList<ZonedDateTime> = mutableListOf()
    lateinit var startDay: ZonedDateTime
    var viewType: ViewType = ViewType.Week

    var maxDate: ZonedDateTime? = null
    var minDate: ZonedDateTime? = null

    private fun notifyRangeChanged() {
        when(viewType) {
            // An empty days list returns without a callback. In Month view the range covers only
            // days in startDay's month and leaves out the padding days.
            ViewType.Week -> calendarListener?.onRangeChanged(days.firstOrNull() ?: return, days.lastOrNull() ?: return)
            ViewType.Month -> calendarListener?.onRangeChanged(days.firstOrNull { it.isSameMonth(startDay) } ?: return,
                    days.lastOrNull { it.isSameMonth(startDay) } ?: return)
        }
    }

    private fun getPeriodStart(day: ZonedDateTime): ZonedDateTime {
        return when(viewType) {
            ViewType.Week -> day
            ViewType.Month -> {
                val startOfMonth = YearMonth.from(day).atDay(1)
                // For example, a month that starts on a Wednesday begins its grid on the Sunday
                // three days earlier.
                if (startOfMonth.dayOfWeek != DayOfWeek.SUNDAY) { // move to first Sunday of calander view
                    startOfMonth.with(TemporalAdjusters.previous(DayOfWeek.SUNDAY)).asParkZone
                } else {
                    startOfMonth.asParkZone
                }
            }
       }
    }

    private fun isInVisibleRange(day: ZonedDateTime): Boolean {
        if (!::startDay.isInitialized) {
            // Before the first setPeriod every date counts as visible, so the selectedDate setter
            // does not call setPeriod too early.
            return true
        }
        val min = getPeriodStart(startDay)
        val max = getPeriodEnd(startDay)
        // In Month view a padding day from a nearby month counts as not visible, so selecting it
        // moves to its own month.
        return day.isAfterDayOrEqual(min) && day.isBeforeDayOrEqual(max) && (viewType == ViewType.Week || day.isSameMonth(startDay))
    }

    private fun getPeriodEnd(day: ZonedDateTime): ZonedDateTime {
        return when(viewType) {
            // A week view is the start day plus the next six days.
            ViewType.Week -> day.plusWeeks(1).minusDays(1)
            ViewType.Month -> {
                val endOfMonth = YearMonth.from(day).atEndOfMonth()
                // For example, a month that ends on a Thursday pads out to the Saturday two days
                // later. A month grid is therefore always whole weeks of 28, 35 or 42 days.
                if (endOfMonth.dayOfWeek != DayOfWeek.SATURDAY) { // move to last Saturday of calander view
                    endOfMonth.with(TemporalAdjusters.next(DayOfWeek.SATURDAY)).asParkZone
                } else {
                    endOfMonth.asParkZone
                }
            }
        }
    }

    val canGoNext: Boolean
        get() {
            val nextWeekStart = getNextPeriodStartDay()
            return !isOutOfBounds(nextWeekStart)
        }

    val canGoPrevious: Boolean
        get() {
            val last = getPreviousPeriodStartDay()
            // Going back is allowed while the end of the previous period, padding included, is not
            // before minDate.
            return !isOutOfBounds(getPeriodEnd(last))
        }

    private fun getNextPeriodStartDay(): ZonedDateTime {
        return when(viewType) {
            ViewType.Week -> startDay.plusWeeks(1)
            // The new start keeps startDay's time of day but moves to the first of the next month.
            ViewType.Month -> startDay.with(TemporalAdjusters.firstDayOfNextMonth())
        }
    }

    private fun getPreviousPeriodStartDay(): ZonedDateTime {
        return when(viewType) {
            ViewType.Week -> startDay.minusWeeks(1)
            ViewType.Month -> startDay.minusMonths(1).withDayOfMonth(1)
        }
    }

    private fun populateDays() {
        holder.removeAllViews()
        days.forEachIndexed { index, day ->
            val view = DayView(holder.context)
            view.bindDay(day, this, index)
            // This overload takes width and height. Width 0 with a column weight of 1 gives each
            // day an equal share of the row.
            holder.addView(view, 0, ViewGroup.LayoutParams.WRAP_CONTENT)
            (view.layoutParams as? GridLayout.LayoutParams)?.let { params ->
                params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
            }
        }
    }

    private fun refreshViews() {
        populateDays()
        notifyRangeChanged()
    }

    private fun buildMonthDays() {
        days = mutableListOf()
        var day: ZonedDateTime = getPeriodStart(startDay)
        val endDay: ZonedDateTime = getPeriodEnd(startDay)
        // Includes endDay, so the list runs from the padded Sunday to the padded Saturday.
        while (day.isBeforeDateOrEqual(endDay, ChronoUnit.DAYS)) {
            days.add(day)
            day = day.plusDays(1)

        }
        refreshViews()
    }

    private fun buildWeekDays() {
        days = mutableListOf()
        var day = startDay
        while (days.size < weekCount) {
            days.add(day)
            day = day.plusDays(1)
        }
        refreshViews()
    }

    fun setPeriod(type: ViewType, startDay: ZonedDateTime) {
        this.viewType = type
        // startDay must be stored before the builders run, because both read it.
        this.startDay = startDay
        when(viewType) {
            ViewType.Week -> buildWeekDays()
            ViewType.Month -> buildMonthDays()
        }
    }

    fun isOutOfBounds(day: ZonedDateTime): Boolean {
        // A null limit means no bound on that side. Each check compares by day.
        maxDate?.let {
            if (day.isAfterDay(it)) { return true }
        }
        minDate?.let {
            if (day.isBeforeDay(it)) { return true }
        }
        return false
    }

    fun goToNextPeriod() {
        val nextDay = getNextPeriodStartDay()
        setPeriod(viewType, nextDay)
    }

    fun goToPreviousPeriod() {
        val previous = getPreviousPeriodStartDay()
        setPeriod(viewType, previous)
    }

    var selectedDate: ZonedDateTime? = null
        set(value) {
            field = value
            value?.let {
                // In Week view the jump makes the selected date the first day of the new week.
                if (!isInVisibleRange(it)) { setPeriod(viewType, it) }
                calendarListener?.onDaySelected(it)
            }
            // A null value clears the selection and still redraws. A jump leads to a second range
            // callback here.
            refreshViews()
        }

    val holder: GridLayout
        get() = binding.calendarViewGrid

    enum class ViewType {
        Week,
        Month

    }
}
