/*
 * Starts the full-screen gallery from an intent carrying three photos, as the photos list does. It
 * checks the "n of 3" counter, paging by one pager width, and that buying closes the gallery with
 * the shown photo as its result. Without an index the gallery opens on the first photo, and
 * without photos it finishes at once.
 */
package com.syremex.hersheypark.activities

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.R
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.models.RidePicture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FullScreenGalleryTest {
    @get:Rule
    val park = ParkServerRule()

    /**
     * Lazy, so the server's url is read on first use inside a test, after the rule has been
     * applied. It is an ArrayList because putExtra takes it as a Serializable, which a Kotlin List
     * is not.
     */
    private val photos by lazy { ArrayList((1..3).map { n ->
        RidePicture().apply { ride = 77; member = 1; preview = "${park.server.url()}/images/placeholder.png?n=$n"; buy = "${park.server.url()}/out/buy-photo?n=$n" }
    }) }

    /** The gallery as the photos list starts it: the photos shown and the index of the one tapped. */
    private fun gallery(index: Int?): FullScreenGallery {
        val intent = Intent(ApplicationProvider.getApplicationContext(), FullScreenGallery::class.java).putExtra("photos", photos)
        // With no index the extra is left out, and the second test expects the gallery to open at
        // position 0.
        index?.let { intent.putExtra("index", it) }
        return Robolectric.buildActivity(FullScreenGallery::class.java, intent).setup().get()
    }

    private fun counter(gallery: FullScreenGallery) = gallery.findViewById<TextView>(R.id.gallery_counter)!!.text.toString()

    @Test
    fun theGalleryPagesCountsAndBuysThePhotoShown() {
        val gallery = gallery(1)
        // The index is 0-based and the counter 1-based: index 1 shows "2 of 3".
        awaitMain { counter(gallery) == "2 of 3" }

        val pager = gallery.findViewById<RecyclerView>(R.id.gallery_r_v)!!
        // Scrolling by the pager's own width moves exactly one page, from index 1 to index 2.
        pager.scrollBy(pager.width, 0)
        awaitMain { counter(gallery) == "3 of 3" }

        gallery.findViewById<android.view.View>(R.id.buy_full_version)!!.performClick()
        assertTrue(gallery.isFinishing)
        // The result code and the photo extra are what the caller gets back. The photo must be
        // photos[2], the one paged to, not the one tapped.
        assertEquals(16235, shadowOf(gallery).resultCode)
        assertEquals(photos[2], shadowOf(gallery).resultIntent.getSerializableExtra("photo"))
    }

    @Test
    fun withoutAnIndexItStartsAtTheFirstPhotoAndWithoutPhotosItCloses() {
        val gallery = gallery(null)
        awaitMain { counter(gallery) == "1 of 3" }

        // Built with no intent at all, so there are no photos and the gallery finishes during
        // setup.
        val none = Robolectric.buildActivity(FullScreenGallery::class.java).setup().get()
        assertTrue(none.isFinishing)
    }
}
