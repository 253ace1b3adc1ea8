/*
 * Covers the ride stats screens against seeded scores, with ParkTimeZone fixing which scores count
 * as today. A member's list shows best scores and ride counts per ride. A ride's list shows day
 * and week boards, whose last circle opens HPGOStatsLeaders. A rider's button opens
 * HPGOStatsDetails with places and an optional tip.
 */
package com.syremex.hersheypark.fragments.hpgo.stats

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.AppLauncher
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.fragments.hpgo.HPGOMenuItem
import com.syremex.hersheypark.fragments.hpgo.Hpgo
import com.syremex.hersheypark.fragments.hpgo.ParkTimeZone
import com.syremex.hersheypark.views.hpgo.CircleTabButton
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The server's Cupfusion scores: Jamie 48,210 today and 52,110 yesterday, Alex 39,870 today; Whitecap Racer: Jamie
 * 9.812 s and Alex 10.204 s today.
 */
@RunWith(RobolectricTestRunner::class)
class StatsTest {
    @get:Rule
    val park = ParkServerRule()
    @get:Rule
    val zone = ParkTimeZone()

    private fun cupfusion(home: HomeActivity): RecyclerView {
        Hpgo.tap(Hpgo.open<HPGOStatsHome>(home, HPGOMenuItem.rideStats).requireView(), "Reese's Cupfusion")
        return Hpgo.find(Hpgo.screen<HPGOStatsList>(home).requireView())
    }

    /**
     * Filters by id and by isShown because one layout can hold several views with the same id,
     * some of them hidden. The result keeps tree order.
     */
    private fun shown(root: View, id: Int) = Hpgo.all<TextView>(root).filter { it.id == id && it.isShown }.map { it.text.toString() }

    @Test
    fun aMembersStatsShowTheirBestScoresAndRides() {
        val home = Hpgo.signedIn()
        val stats = Hpgo.open<HPGOStatsHome>(home, HPGOMenuItem.rideStats)
        Hpgo.row(Hpgo.find(stats.requireView()) { it.id == R.id.circles_list }, 0).performClick()

        val rows = Hpgo.rows(Hpgo.find(Hpgo.screen<HPGOStatsList>(home).requireView()))
        assertEquals(listOf("Jamie Rivera"), rows[0])
        // Row 2 is the scored ride. Today's best of 48,210 is below the overall best of 52,110 set
        // yesterday, so the two values differ, and the ride counts are 1 today and 2 in total.
        assertEquals(listOf("Today's Best Score: 48,210", "Rides Today: 1 ride", "Best Score: 52,110", "Total Rides: 2 rides"), rows[2])
        // The timed ride formats seconds with three decimals. With a single ride, today's best and
        // the overall best are both 9.812.
        assertEquals(listOf("Today's Best Score: 9.812 Sec.", "Rides Today: 1 ride", "Best Score: 9.812 Sec.", "Total Rides: 1 ride"), rows[3])
    }

    @Test
    fun aRidesStatsShowTodaysAndTheSeasonsLeadersAndTheDailyLeadersScreen() {
        val home = Hpgo.signedIn()
        val list = cupfusion(home)
        // each board: its tab, then the family's leaders by place and a last circle for the leaderboard
        val boards = listOf(0, 1).map { Hpgo.row(list, it) }.map { board ->
            val places = Hpgo.rows(Hpgo.find(board) { it.id == R.id.circles_list }).flatten().filter { it.all(Char::isDigit) }
            // Only all-digit texts were kept, which drops names and scores, so each board reduces
            // to its tab label and its places. Two riders give places 1 and 2.
            listOf(board.findViewById<TextView>(R.id.circles_left_label)!!.text.toString()) + places
        }
        assertEquals(listOf(listOf("DAY", "1", "2"), listOf("WEEK", "1", "2")), boards)

        val leaders: RecyclerView = Hpgo.find(Hpgo.row(list, 0)) { it.id == R.id.circles_list }
        // The leaderboard circle is the last item of the day board's circles list.
        Hpgo.row(leaders, leaders.adapter!!.itemCount - 1).performClick()
        val screen = Hpgo.screen<HPGOStatsLeaders>(home)
        // The leaders screen is read in text order: the title, then first place's number, name,
        // score and accuracy. Second place starts at the seventh text, so the sixth is skipped.
        assertEquals(listOf("Daily Leaders", "1", "Jamie Rivera", "48,210", "62% accuracy"), AppLauncher.texts(screen.requireView()).take(5))
        assertEquals(listOf("2", "Alex Rivera", "39,870"), AppLauncher.texts(screen.requireView()).drop(6).take(3))
    }

    @Test
    fun aRideSessionsDetailsShowTheRidersPlacesAndATipOnlyWhenThereIsOne() {
        val home = Hpgo.signedIn()
        // The rider's button is found by its tab title across all rows. Rows without a
        // statsStatButton give null and are dropped.
        val list = cupfusion(home)
        (0 until list.adapter!!.itemCount).mapNotNull { Hpgo.row(list, it).findViewById<CircleTabButton>(R.id.statsStatButton) }
            .first { it.binding.circleTabTitle.text == "Alex Rivera" }.performClick()

        val details = Hpgo.screen<HPGOStatsDetails>(home).requireView()
        // Alex came second to a rider of another account, who shows by initials
        assertEquals(listOf("JR", "Alex Rivera"), shown(details, R.id.stats_leader_row_1))
        // Place 1 is drawn as an unselected number. The rider's own place, 2, is the selected
        // number with its ordinal suffix.
        assertEquals(listOf("1", "2", "ND"), shown(details, R.id.stat_position_not_selected_number) +
            shown(details, R.id.stat_position_selected_number) + shown(details, R.id.stat_position_selected_number_ordinal))
        assertEquals(emptyList<String>(), shown(details, R.id.stat_detail_tips_text))

        home.onBackPressedDispatcher.onBackPressed()
        // After going back, row 3 holds the other rider's button for this ride, and that session
        // has a tip.
        Hpgo.row(Hpgo.find(Hpgo.screen<HPGOStatsList>(home).requireView()), 3).findViewById<CircleTabButton>(R.id.statsStatButton)!!.performClick()
        val jamie = Hpgo.screen<HPGOStatsDetails>(home).requireView()
        assertEquals(listOf("Aim for the moving targets: they score double."), shown(jamie, R.id.stat_detail_tips_text))
    }
}
