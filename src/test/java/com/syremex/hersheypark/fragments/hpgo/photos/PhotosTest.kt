/*
 * Checks the ride photo screens against the seed server. The photos home offers members and rides,
 * and either one opens HPGOPhotosList, whose rows are reduced to plain values. ParkTimeZone pins
 * the zone so each photo falls on the expected day. The second test follows a photo tap into
 * FullScreenGallery and feeds the gallery's result back to reach the buy page.
 */
package com.syremex.hersheypark.fragments.hpgo.photos

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.AppLauncher
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.FullScreenGallery
import com.syremex.hersheypark.extensions.asPhotosDate
import com.syremex.hersheypark.fragments.WebViewFragment
import com.syremex.hersheypark.fragments.hpgo.HPGOMenuItem
import com.syremex.hersheypark.fragments.hpgo.Hpgo
import com.syremex.hersheypark.fragments.hpgo.ParkTimeZone
import com.syremex.hersheypark.models.RidePicture
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The server's Cupfusion photos: Jamie's band today and yesterday, Alex's band today. */
@RunWith(RobolectricTestRunner::class)
class PhotosTest {
    @get:Rule
    val park = ParkServerRule()
    @get:Rule
    val zone = ParkTimeZone()

    /** Each row as its texts, or the number of photos it shows. */
    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { position ->
        val row = Hpgo.row(list, position)
        // A row without frame1 is a header, warning or date row, so its texts are returned. A row
        // with frame1 returns how many of its four frames are shown, that is, how many photos it
        // lays out.
        if (row.findViewById<View>(R.id.frame1) == null) AppLauncher.texts(row)
        else listOf(R.id.frame1, R.id.frame2, R.id.frame3, R.id.frame4).count { row.findViewById<View>(it)!!.isShown }
    }

    @Test
    fun aMembersPhotosListTheServersPhotosForTheirBand() {
        val home = Hpgo.signedIn()
        val photos = Hpgo.open<HPGOPhotosHome>(home, HPGOMenuItem.ridePhotos)
        // Position 1 in the circles list is the second member. That member's list holds a header,
        // the warning row and one row showing a single photo.
        Hpgo.row(Hpgo.find(photos.requireView()) { it.id == R.id.circles_list }, 1).performClick()

        val list = Hpgo.screen<HPGOPhotosList>(home)
        assertEquals("Photos", home.supportActionBar!!.title)
        assertEquals(listOf(listOf("Alex Rivera", "1 Photo"), listOf(home.getString(R.string.hpgo_photos_warning)), 1),
            rows(Hpgo.find(list.requireView())))
    }

    @Test
    fun aRidesPhotosShowTodaysTwoARowAndTheGalleryItsBuyPage() {
        val home = Hpgo.signedIn()
        Hpgo.tap(Hpgo.open<HPGOPhotosHome>(home, HPGOMenuItem.ridePhotos).requireView(), "Reese's Cupfusion")
        val list: RecyclerView = Hpgo.find(Hpgo.screen<HPGOPhotosList>(home).requireView())
        val rows = rows(list)
        // The last row holds yesterday's photo alone, under its date row, so tapping its first
        // frame opens the gallery on that photo.
        Hpgo.row(list, rows.size - 1).findViewById<View>(R.id.frame1)!!.performClick()
        // The gallery is started for a result, so Robolectric records the start instead of running
        // the activity.
        val gallery = shadowOf(home).nextStartedActivityForResult
        assertEquals(FullScreenGallery::class.java.name, gallery.intent.component!!.className)
        val shown = (gallery.intent.getSerializableExtra("photos") as ArrayList<*>).map { it as RidePicture }
        val photo = shown[gallery.intent.getIntExtra("index", -1)]
        // the ride's three photos, newest first; yesterday's, the one tapped, is last and under its day
        assertEquals(Triple(3, shown.sortedByDescending { it.date }, shown.last()), Triple(shown.size, shown, photo))
        assertEquals(listOf(listOf(home.getString(R.string.hpgo_photos_warning)), 2, listOf(photo.date.asPhotosDate), 1), rows)

        // Hands the gallery's result back with the chosen photo, using 16235 as the request code.
        // Handling that result pushes a WebViewFragment whose url argument is the photo's buy
        // link.
        shadowOf(home).receiveResult(gallery.intent, 16235, Intent().putExtra("photo", photo))
        val page = Hpgo.screen<WebViewFragment>(home)
        assertEquals(photo.buy, page.requireArguments().getString("url"))
    }
}
