/*
 * Robolectric tests of the Hours tab. openHours() launches to the Home screen, runs an optional
 * hook, taps the Hours tab and returns a binding over that tab's view. day() reads calendar cells
 * by their offset from today, and rows() reads the title and subtitle of each open-hours row.
 * Dates come from nowInPark(), so the expected values follow the weekday the test runs on. The
 * hook runs after the index has loaded and before the tab is built, which is how a test edits the
 * index's hours.
 */
package com.syremex.hersheypark.fragments

import android.view.View
import android.widget.LinearLayout
import com.syremex.hersheypark.AppLauncher
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.databinding.FragmentExploreDetailsBinding
import com.syremex.hersheypark.databinding.FragmentHoursBinding
import com.syremex.hersheypark.extensions.asDBFormat
import com.syremex.hersheypark.extensions.nowInPark
import com.syremex.hersheypark.fragments.home.ExploreDetailsFragment
import com.syremex.hersheypark.fragments.home.Home
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.views.DayView
import com.syremex.hersheypark.views.ExploreDayView
import com.syremex.hersheypark.views.HoursRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.DayOfWeek
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HoursTest {
    @get:Rule
    val park = ParkServerRule()


    /**
     * Set by openHours(); the tests read it afterwards for the current fragment and for resources.
     */
    private lateinit var home: HomeActivity

    private fun openHours(beforeTab: () -> Unit = {}): FragmentHoursBinding {
        home = AppLauncher.next(AppLauncher.launch()) as HomeActivity
        awaitMain { home.currentBaseFragment is Home }
        // Runs after Home appears, so Info.currentIndex is loaded, and before the tab is clicked,
        // so the Hours screen sees any change made here.
        beforeTab()
        home.bottomNav.binding.hours.performClick()
        awaitMain { home.currentBaseFragment is Hours }
        // Binds to the view that is already inflated, so the binding reads the live widgets.
        return FragmentHoursBinding.bind(home.currentBaseFragment!!.requireView())
    }

    /**
     * The child index equals the days from today only while the calendar shows the week starting
     * today; for example, day(1) is tomorrow.
     */
    private fun FragmentHoursBinding.day(daysFromToday: Int) = hoursCalendar.holder.getChildAt(daysFromToday) as DayView
    /**
     * Every child must be an HoursRow; title and subtitle are paired so whole rows can be compared
     * as a list.
     */
    private fun rows(holder: LinearLayout) = (0 until holder.childCount).map { i ->
        (holder.getChildAt(i) as HoursRow).binding.let { it.hoursTitle.text.toString() to it.hoursSubtitle.text.toString() }
    }

    @Test
    fun theHoursTabShowsTheIndexHoursOfTheChosenDay() {
        val hours = openHours()
        // the week from today; today's park hours are listed as open
        assertTrue(rows(hours.openViewHolder).contains("Hersheypark" to "10:00 AM - 10:00 PM"))

        // The Boardwalk opens Wednesday to Sunday, Hershey Gardens Tuesday to Sunday
        val wednesday = (0..6).first { nowInPark().plusDays(it.toLong()).dayOfWeek == DayOfWeek.WEDNESDAY }
        hours.day(wednesday).performClick()
        // The click is handled on the main looper, so this waits for the selection to apply before
        // the rows are read.
        awaitMain { hours.day(wednesday).isSelected }
        // The full list is compared, so both the order and the count of areas open that day
        // matter.
        assertEquals(listOf("Hersheypark" to "10:00 AM - 10:00 PM", "The Boardwalk" to "11:00 AM - 7:00 PM", "Dark Nights" to "7:00 PM - 11:00 PM",
            "Hershey Gardens" to "9:00 AM - 5:00 PM"), rows(hours.openViewHolder))
        assertFalse(hours.closedView.isShown)

        // a row opens its area's details in the Hours tab
        (hours.openViewHolder.getChildAt(1) as HoursRow).hoursInfo.performClick()
        awaitMain { home.currentBaseFragment is ExploreDetailsFragment }
        val details = FragmentExploreDetailsBinding.bind(home.currentBaseFragment!!.requireView())
        assertEquals("The Boardwalk", details.exploreHeaderTitle.text.toString())
        // its week: closed on Mondays and Tuesdays
        (0 until 7).forEach { i ->
            val closed = nowInPark().plusDays(i.toLong()).dayOfWeek in listOf(DayOfWeek.MONDAY, DayOfWeek.TUESDAY)
            // For each offset, the expected text is Closed on Mondays and Tuesdays and the area's
            // hours otherwise.
            assertEquals(if (closed) "Closed" else "11:00 AM - 7:00 PM", (details.exploreCalendarHolder.getChildAt(i) as ExploreDayView).binding.dayHours.text.toString())
        }
    }

    @Test
    fun aDayTheParkIsClosedCannotBeChosen() {
        val tomorrow = nowInPark().plusDays(1)
        val hours = openHours {
            val index = Info.currentIndex!!
            val key = tomorrow.asDBFormat
            // Replaces exploreHours with a new map in which tomorrow's value lacks the entry "1";
            // getValue fails if the index has no entry for tomorrow.
            index.exploreHours = index.exploreHours + (key to index.exploreHours.getValue(key).minus("1"))
        }
        hours.day(1).performClick()
        // The rejected click leaves today, the initial selection, selected.
        assertTrue(hours.day(0).isSelected)
        assertFalse(hours.day(1).isSelected)
        // The unselectable day's status dot is tinted with the bittersweetShimmer colour.
        assertEquals(home.getColor(R.color.bittersweetShimmer), hours.day(1).binding.dayStatus.backgroundTintList!!.defaultColor)
    }

    @Test
    fun theToggleShowsTheMonthAndTheArrowsStopAtTheLastDayWithHours() {
        val hours = openHours()
        val today = nowInPark()
        (home.currentBaseFragment as Hours).toggleView.findViewById<View>(R.id.toggle_root)!!.performClick()
        // Waits for the header to show the current month, formatted in US English.
        awaitMain { hours.calendarTopBarText.text == today.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US)) }
        // The month grid fills whole weeks, so its cell count is a multiple of 7.
        assertEquals(0, hours.hoursCalendar.holder.childCount % 7)
        // Previous is disabled on the month that holds today.
        assertFalse(hours.calendarPreviousPeriod.isEnabled)

        // the index has hours for 60 days from today: the month holding the last one is the last shown
        var months = 0
        // Clicks next until it becomes disabled, counting each move as one month.
        while (hours.calendarNextPeriod.isEnabled) { hours.calendarNextPeriod.performClick(); months++ }
        // Offset 59 is the 60th day when today counts as the first.
        val last = today.plusDays(59)
        // This is the month difference; for example, from 15 June the last day is 13 August,
        // giving 0 * 12 + 8 - 6 = 2 clicks.
        assertEquals((last.year - today.year) * 12 + last.monthValue - today.monthValue, months)
        assertTrue(hours.calendarPreviousPeriod.isEnabled)
    }
}
