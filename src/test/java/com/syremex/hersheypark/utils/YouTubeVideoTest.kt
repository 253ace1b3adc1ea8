/*
 * Checks under Robolectric that tapping the video in a ride's photo carousel ends in the app's
 * YouTube error alert. The data is synced first, then HomeActivity is started and ride 1's details
 * are opened from the current fragment. Each later step waits through awaitMain until the screen
 * has caught up: first the details fragment, then a carousel of two items, then a laid-out view
 * for the second item.
 */
package com.syremex.hersheypark.utils

import android.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.extensions.attraction
import com.syremex.hersheypark.fragments.AttractionDetailsFragment
import com.syremex.hersheypark.models.AttractionType
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.syncAll
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class YouTubeVideoTest {
    @get:Rule
    val park = ParkServerRule()

    @Test
    fun aRidesVideoWithoutTheYouTubePlayerShowsTheAppsAlert() {
        assertTrue(syncAll())
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.currentBaseFragment!!.attraction(Info.currentIndex!!.getAttraction(1, AttractionType.RIDE)!!, "test")
        awaitMain { home.currentBaseFragment is AttractionDetailsFragment }
        val carousel = home.findViewById<RecyclerView>(R.id.photos_carousel)!!
        // the ride's image, then its video
        awaitMain { carousel.adapter?.itemCount == 2 }
        // A RecyclerView lays out only the items in view, so the video's holder stays null until
        // the list scrolls to it.
        carousel.scrollToPosition(1)
        awaitMain { carousel.findViewHolderForAdapterPosition(1) != null }
        carousel.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // The cast fails unless the latest dialog is a framework android.app.AlertDialog; a dialog
        // from androidx.appcompat would not pass.
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(home.getString(R.string.youtube_error_title), shadowOf(alert).title)
    }
}
