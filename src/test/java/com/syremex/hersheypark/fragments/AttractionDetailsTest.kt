/*
 * Robolectric tests that drive the home activity from launch into an attraction's details screen,
 * backed by the server that ParkServerRule provides, and check what its rows show and where its
 * buttons lead. home() launches the app and waits for the Home screen. details() asks the current
 * fragment to open an attraction taken from Info.currentIndex, then waits until a different,
 * attached details fragment is on top. click() and rowTexts() walk the RecyclerView one position
 * at a time, because only rows that have been laid out exist as child views. home() must run
 * first, since details() reads both the current fragment and the loaded index.
 */
package com.syremex.hersheypark.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.syremex.hersheypark.App
import com.syremex.hersheypark.AppLauncher
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.extensions.attraction
import com.syremex.hersheypark.fragments.home.Home
import com.syremex.hersheypark.models.AttractionType
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.NewPositionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AttractionDetailsTest {
    @get:Rule
    val park = ParkServerRule()

    private fun home(): HomeActivity {
        // Launches the app and moves on to the activity that follows the launcher; the cast fails
        // the test if that activity is not a HomeActivity.
        val home = AppLauncher.next(AppLauncher.launch()) as HomeActivity
        awaitMain { home.currentBaseFragment is Home }
        return home
    }

    /** Opens an attraction's details the way the list, the map and links do (NavigationUtils.attraction). */
    private fun details(home: HomeActivity, id: Int, type: AttractionType): AttractionDetailsFragment {
        // Captured before navigating so the wait below can tell a new details screen from one
        // already on top, as when the second test reopens ride 1 after pressing back.
        val from = home.currentBaseFragment!!
        // The non-null asserts fail fast if the index is not loaded or holds no attraction with
        // this id and type.
        from.attraction(Info.currentIndex!!.getAttraction(id, type)!!, "list")
        // Also waits for the view to be attached, since click() and rowTexts() cast it and scroll
        // it straight away.
        awaitMain { home.currentBaseFragment.let { it is AttractionDetailsFragment && it != from && it.view?.isAttachedToWindow == true } }
        return home.currentBaseFragment as AttractionDetailsFragment
    }

    /** Scrolls the rows until one holding a view with this id is laid out, and clicks that view (or its row). */
    private fun click(details: AttractionDetailsFragment, id: Int, row: Boolean = false) {
        // The fragment's root view is the RecyclerView itself; the cast fails otherwise.
        val rows = details.view as RecyclerView
        for (position in 0 until rows.adapter!!.itemCount) {
            rows.scrollToPosition(position)
            // scrollToPosition only requests a layout, so this waits for the layout to finish
            // before the new rows are searched as children.
            awaitMain { !rows.isLayoutRequested }
            // Only attached children are searched, so a view in a row not yet scrolled to is found
            // at a later position instead.
            val child = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.findViewById<View>(id) != null }
            if (child != null) {
                // With row = true the whole row is clicked, for rows whose click handler is on the
                // row rather than on the inner view.
                val target: View = if (row) child else child.findViewById<View>(id)!!
                target.performClick()
                return
            }
        }
        // Reached only when no position ever laid out a view with this id; the message names the
        // resource entry.
        throw AssertionError("no row with ${details.resources.getResourceEntryName(id)}")
    }

    /** The texts of every row, each scrolled into view in turn. */
    private fun rowTexts(details: AttractionDetailsFragment): Set<String> {
        val rows = details.view as RecyclerView
        val texts = mutableSetOf<String>()
        for (position in 0 until rows.adapter!!.itemCount) {
            rows.scrollToPosition(position)
            awaitMain { !rows.isLayoutRequested }
            // Collected into a set, so a row seen at several scroll positions counts once, and
            // order is not kept.
            texts += AppLauncher.texts(rows)
        }
        return texts
    }

    @Test
    fun aRidesDetailsShowItsWaitAndFactsFromTheIndex() {
        val texts = rowTexts(details(home(), 1, AttractionType.RIDE))
        // Wait, speed, height, length and duration must appear exactly as formatted on screen,
        // including the thousands separator and the minutes:seconds form.
        assertTrue(texts.containsAll(listOf("Status", "45 min", "76 mph", "210 ft", "4,636 ft", "2:30")))
    }

    @Test
    fun eachButtonOnTheDetailsDoesWhatItsNameSays() {
        // Granted before launch so the permission check already passes when the app starts.
        shadowOf(ApplicationProvider.getApplicationContext<App>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The app takes this property as the device's position; the location-based waits in these
        // tests depend on it.
        System.setProperty("hersheypark.location", "40.2898,-76.6568")
        val home = home()
        // the user's yes to the location prompt, as Android hands it to the activity
        home.onRequestPermissionsResult(5, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Waits until the position manager counts that location as inside the park, before any
        // details are opened.
        awaitMain { NewPositionManager.isCurrentlyInPark }

        // Get Directions: the map with walking directions to this ride
        click(details(home, 1, AttractionType.RIDE), R.id.details_get_directions)
        // the tab's top screen (MapView is no BaseFragment)
        val top = { home.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.lastOrNull() }
        // Polls the lambda above, because MapView is found through the primary navigation
        // fragment's child manager and not through currentBaseFragment.
        awaitMain { top() is MapView }
        // The map's navigation args must carry the ride's id as the directions target.
        assertEquals(1, (top() as MapView).args.directionsItemId)
        // Pops back so the next details() call starts from the screen under the map.
        home.onBackPressedDispatcher.onBackPressed()

        // the ride's own button (Buy Fast Track): its page in the web view
        click(details(home, 1, AttractionType.RIDE), R.id.dynamic_button_cta, row = true)
        awaitMain { home.currentBaseFragment is WebViewFragment }
        // Only the end of the URL is checked, so the test does not depend on the server's host and
        // port.
        assertTrue((home.currentBaseFragment as WebViewFragment).navArgs.url.endsWith("/out/fasttrack-online"))
        home.onBackPressedDispatcher.onBackPressed()

        // Dark Nights' View Hours: the hours tab
        click(details(home, 60, AttractionType.DARKNIGHTS), R.id.view_hours_button)
        // The test passes once View Hours switches to the Hours screen; nothing further is
        // asserted.
        awaitMain { home.currentBaseFragment is Hours }
    }
}
