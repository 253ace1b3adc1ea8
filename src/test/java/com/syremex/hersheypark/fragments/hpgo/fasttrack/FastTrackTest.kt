/*
 * Drives the Fast Track screens under Robolectric against the rule's park server. A signed-in Home
 * opens the Fast Track menu, and tapping a member's name pushes the member screen. The test then
 * reads the member's subtitle and each ride row's title, alpha and subtitle directly from the view
 * tree.
 */
package com.syremex.hersheypark.fragments.hpgo.fasttrack

import android.widget.TextView
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.R
import com.syremex.hersheypark.fragments.hpgo.HPGOMenuItem
import com.syremex.hersheypark.fragments.hpgo.Hpgo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FastTrackTest {
    @get:Rule
    val park = ParkServerRule()

    @Test
    fun fastTrackShowsTheMembersRidesAndWhichAreUsedUp() {
        val home = Hpgo.signedIn()
        val fastTrack = Hpgo.open<HPGOFastTrackHome>(home, HPGOMenuItem.fastTrack)
        Hpgo.tap(fastTrack.requireView(), "Alex Rivera")

        val member = Hpgo.screen<HPGOFastTrackMember>(home).requireView()
        assertEquals("Fast Track Single Ride", member.findViewById<TextView>(R.id.fast_track_member_subtitle)!!.text.toString())
        // Rows are gathered by view id across the whole member view, so the expected order is the
        // order the rows appear in the tree. An alpha of 1 marks a ride still shown at full
        // strength.
        val rides = Hpgo.all<TextView>(member).filter { it.id == R.id.fast_track_row_title }
        // Candymonium's one ride is used up, so it shows faded
        assertEquals(listOf("Candymonium" to 0.25f, "Comet" to 1f), rides.map { it.text.toString() to it.alpha })
        assertEquals(listOf("Single Use", "Single Use"), Hpgo.all<TextView>(member).filter { it.id == R.id.fast_track_row_subtitle }.map { it.text.toString() })
    }
}
