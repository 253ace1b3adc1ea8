/*
 * Robolectric test of the explore screens. From Home it opens the explore list and checks each
 * main area's state for today, then opens the first area and checks its header, its seven-day
 * calendar starting today, and its link. The expected hours depend on the weekday the test runs
 * on, taken from nowInPark(). The link must open in the in-app web view at the rule's server URL.
 */
package com.syremex.hersheypark.fragments.home

import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.AppLauncher
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.databinding.FragmentExploreDetailsBinding
import com.syremex.hersheypark.databinding.FragmentHomeBinding
import com.syremex.hersheypark.extensions.nowInPark
import com.syremex.hersheypark.fragments.WebViewFragment
import com.syremex.hersheypark.views.ExploreDayView
import com.syremex.hersheypark.views.BasicRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.DayOfWeek

@RunWith(RobolectricTestRunner::class)
class ExploreDetailsTest {
    @get:Rule
    val park = ParkServerRule()


    @Test
    fun anExploreAreaShowsItsHoursForTheWeekAndItsLinks() {
        val home = AppLauncher.next(AppLauncher.launch()) as HomeActivity
        awaitMain { home.currentBaseFragment is Home }
        FragmentHomeBinding.bind(home.currentBaseFragment!!.requireView()).homeExplore.performClick()
        awaitMain { home.currentBaseFragment is ExploreHomeFragment }

        // the main areas with today's state: Hershey Gardens is closed on Mondays
        val list = home.currentBaseFragment!!.requireView() as android.view.ViewGroup
        // The list is the root's first child; waiting for two rows ensures both areas are bound
        // before texts are read.
        awaitMain { (list.getChildAt(0) as RecyclerView).childCount == 2 }
        // The second area is closed on Mondays, when only Closed is shown.
        val gardensToday = if (nowInPark().dayOfWeek == DayOfWeek.MONDAY) listOf("Closed") else listOf("Open", "9:00 AM - 5:00 PM")
        // Texts are read over the whole root in order: the first area's state and hours, then the
        // second area's.
        assertEquals(listOf("Open", "10:00 AM - 10:00 PM") + gardensToday, AppLauncher.texts(list))

        (list.getChildAt(0) as RecyclerView).getChildAt(0).performClick()
        awaitMain { home.currentBaseFragment is ExploreDetailsFragment }
        val details = FragmentExploreDetailsBinding.bind(home.currentBaseFragment!!.requireView())
        assertEquals("Hersheypark", details.exploreHeaderTitle.text.toString())
        assertEquals("10:00 AM - 10:00 PM", details.exploreHeaderSubtitle.text.toString())
        // The calendar's first seven children are the days from today onwards.
        val week = (0 until 7).map { details.exploreCalendarHolder.getChildAt(it) as ExploreDayView }
        val today = nowInPark()
        week.forEachIndexed { i, day ->
            val date = today.plusDays(i.toLong())
            // Each cell's weekday label ends with the day of the month; for example, a cell for
            // the 5th ends with " 5".
            assertTrue(day.binding.dayWeekday.text.endsWith(" ${date.dayOfMonth}"))
            assertEquals("10:00 AM - 10:00 PM", day.binding.dayHours.text.toString())
        }

        // its link opens in the web view
        assertTrue(AppLauncher.texts(details.linksBox).containsAll(listOf("Links", "Buy Tickets")))
        (details.linksHolder.getChildAt(0) as BasicRow).binding.basicRow.performClick()
        awaitMain { home.currentBaseFragment is WebViewFragment }
        // The expected URL is the rule's server URL plus the path, so the link points at the test
        // server.
        assertEquals(park.server.url() + "/out/tickets", (home.currentBaseFragment as WebViewFragment).navArgs.url)
    }
}
