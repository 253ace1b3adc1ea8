/*
 * Shows which explore areas are open and which are closed on a day picked from a week or month
 * calendar. Hours is the calendar's listener. onDaySelected rebuilds the open and closed row
 * groups, isDayDisabled blocks days on which the park area is closed, and onRangeChanged rewrites
 * the top-bar label and enables the arrow buttons. The header holds the week/month toggle and a
 * today button; it is inflated once and reused. The period changes through the arrows, swipes and
 * the toggle, within bounds from the current park time to the index's configured maximum date.
 */
package com.syremex.hersheypark.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentHoursBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.exploreArea
import com.syremex.hersheypark.extensions.full
import com.syremex.hersheypark.extensions.isSameMonth
import com.syremex.hersheypark.extensions.isSameYear
import com.syremex.hersheypark.extensions.nowInPark
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.extensions.short
import com.syremex.hersheypark.models.ExploreArea
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.views.CalendarView
import com.syremex.hersheypark.views.CalendarViewListener
import com.syremex.hersheypark.views.HoursRow
import com.syremex.hersheypark.views.Toggle
import com.syremex.hersheypark.utils.OnSwipeTouchListener
import org.threeten.bp.ZonedDateTime

class Hours: BaseFragment(), CalendarViewListener {

    private val binding: FragmentHoursBinding by FragmentViewBindingDelegate(FragmentHoursBinding::class.java, this)
    override fun getScreenName() = "Hours"

    override val backgroundColor: Int
        get() = R.color.hours.colorFromResource()

    /**
     * Set by createToggleView the first time headerView is read; every later read returns this
     * same view.
     */
    lateinit var toggleView: View
    override val headerView: View?
        get() {
            return createToggleView()
        }

    private var toggle: Toggle? = null

    /**
     * A single fixed area that decides which days are disabled, separate from the per-row areas
     * used in showHoursForDay.
     */
    private val area = ExploreArea.hersheyParkArea

    override fun onDaySelected(day: ZonedDateTime) {
        showHoursForDay(day)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hours, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    private fun setup() {
        initCalendar()
    }


    private fun onHoursInfoClicked(area: ExploreArea, view: View) {
        exploreArea(area)
    }

    private fun onRowClicked(area: ExploreArea, view: View) {
        exploreArea(area)
    }

    @SuppressLint("InflateParams")
    private fun createToggleView(): View {

        // The isInitialized guard stops the header, its toggle and its listeners from being
        // inflated again each time headerView is read.
        if(!this::toggleView.isInitialized) {
            toggleView = LayoutInflater.from(requireContext()).inflate(R.layout.calendar_header_view, null, false)
            toggle = toggleView.findViewById<Toggle>(R.id.simple_toggle)

            toggleView.findViewById<Button>(R.id.today_button)!!.setOnClickListener { onTodayClicked(it) }

            // Switches the calendar between month and week, keeping the selected date in view or
            // falling back to the period's start day when nothing is selected.
            toggle?.toggleChanged = { month ->
                calendarView.setPeriod(if(month) CalendarView.ViewType.Month else CalendarView.ViewType.Week, calendarView.selectedDate ?: calendarView.startDay)
            }
        }
        return toggleView
    }

    private fun onTodayClicked(view: View) {
        calendarView.selectedDate = nowInPark()
    }

    private fun initCalendar() {
        // The listener is attached before the dates and period are set, so any callbacks those
        // setters fire can reach this fragment.
        binding.hoursCalendar.calendarListener = this
        binding.hoursCalendar.selectedDate = nowInPark()
        // A minimum date of the current park time keeps past days out of reach.
        binding.hoursCalendar.minDate = nowInPark()
        // Null when no index or config is loaded.
        binding.hoursCalendar.maxDate = Info.currentIndex?.config?.maxDateForHours
        binding.hoursCalendar.setPeriod(CalendarView.ViewType.Week, nowInPark())
        binding.calendarNextPeriod.setOnClickListener {
            calendarView.goToNextPeriod()
        }

        binding.calendarPreviousPeriod.setOnClickListener {
            calendarView.goToPreviousPeriod()
        }

        // Swipes check canGoNext and canGoPrevious themselves, while the arrow buttons depend on
        // being disabled in onRangeChanged.
        binding.hoursCalendar.setOnTouchListener(object: OnSwipeTouchListener(binding.hoursCalendar.context) {
            override fun onSwipeLeft() {
                if(calendarView.canGoNext) calendarView.goToNextPeriod()
            }

            override fun onSwipeRight() {
                if(calendarView.canGoPrevious) calendarView.goToPreviousPeriod()
            }
        })
    }

    val calendarView: CalendarView
        get() {
            return binding.hoursCalendar
        }

    fun showHoursForDay(day: ZonedDateTime) {
        val context = context ?: return
        binding.openView.setHidden(true)
        binding.closedView.setHidden(true)
        // The holders are cleared first so that choosing another day replaces the rows instead of
        // adding to them.
        binding.openViewHolder.removeAllViews()
        binding.closedViewHolder.removeAllViews()

        val openRows: ArrayList<HoursRow> = arrayListOf()
        val closedRows: ArrayList<HoursRow> = arrayListOf()

        // An area whose hours(day) is null is listed as closed. For example, one area with hours
        // and one without give one open row and one closed row. With no index loaded, both lists
        // stay empty.
        Info.currentIndex?.explore?.forEach { area ->
            area.hours(day)?.let { openHours ->
                openRows.add(HoursRow(context).bind(area, openHours))
            } ?: run {
                closedRows.add(HoursRow(context).bind(area))
            }
        }

        // Each section is shown only when it has at least one row.
        binding.openView.setHidden(openRows.isEmpty())
        binding.closedView.setHidden(closedRows.isEmpty())

        openRows.forEach {
            binding.openViewHolder.addView(it)
        }

        closedRows.forEach {
            binding.closedViewHolder.addView(it)
        }

        (openRows + closedRows).forEach { row ->
            row.area?.let { area ->
                row.setOnClickListener { onRowClicked(area, it) }
                // The row and its hoursInfo view both open the same area; a row whose area is null
                // gets neither click handler.
                row.hoursInfo.setOnClickListener { onHoursInfoClicked(area, it) }
            }
        }
    }

    /**
     * A day the park is closed can't be chosen; a null area counts as not disabled.
     */
    override fun isDayDisabled(day: ZonedDateTime) = area?.isOpen(day)?.not() ?: false

    override fun onRangeChanged(minDay: ZonedDateTime, maxDay: ZonedDateTime) {
        // In week view, when both ends fall in the same month the output is "<Month> 3-9, <year>".
        // When they fall in different months of the same year it is "<Month> 30 - <Month> 5,
        // <year>". Across a year boundary, both ends use short month names and each end shows its
        // own year. Month view shows only "<Month> <year>".
        val dateList: List<String> = if(calendarView.viewType == CalendarView.ViewType.Week) {
            if(minDay.isSameYear(maxDay)) {
                if(minDay.isSameMonth(maxDay)) {
                    listOf(minDay.month.full(), " ", minDay.dayOfMonth.toString(), "-", maxDay.dayOfMonth.toString(), ", ", minDay.year.toString())
                } else {
                    listOf(minDay.month.full(), " ", minDay.dayOfMonth.toString(), " - ", maxDay.month.full(), " ", maxDay.dayOfMonth.toString(), ", ", minDay.year.toString())
                }
            } else {
                listOf(minDay.month.short(), " ", minDay.dayOfMonth.toString(), ", ", minDay.year.toString(), " - ",
                    maxDay.month.short(), " ", maxDay.dayOfMonth.toString(), ", ", maxDay.year.toString())
            }
        } else {
            listOf(minDay.month.full(), " ", minDay.year.toString())
        }

        // The pieces are joined with no separator because the spacing and punctuation already sit
        // inside them.
        binding.calendarTopBarText.text = dateList.joinToString("")
        // The arrows are re-enabled from the calendar's bounds after every range change.
        binding.calendarNextPeriod.isEnabled = calendarView.canGoNext
        binding.calendarPreviousPeriod.isEnabled = calendarView.canGoPrevious
    }
}
