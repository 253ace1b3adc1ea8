/*
 * Robolectric tests for NewPositionManager's in-park check. One test supplies a location through a
 * system property, lets the home screen's permission prompt be granted, and follows the Rides tile
 * into the list to check that distance sorting is enabled and puts the nearest ride first. The
 * other probes points just inside and just outside the bounds rectangle. Both call syncAll before
 * using the manager, so the bounds come from the index that the park rule serves.
 */
package com.syremex.hersheypark.service

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.RadioButton
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.model.LatLng
import com.syremex.hersheypark.App
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.fragments.ListView
import com.syremex.hersheypark.fragments.MapAndList
import com.syremex.hersheypark.fragments.home.Home
import com.syremex.hersheypark.syncAll
import com.syremex.hersheypark.viewmodels.MapAndListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewPositionManagerTest {
    @get:Rule
    val park = ParkServerRule()

    @Test
    fun aLocationInsideTheBoundsMakesTheAppInParkAndEnablesDistanceSort() {
        // Candymonium's place, inside the index's map bounds.
        System.setProperty("hersheypark.location", "40.2923,-76.6596")
        // The sync runs after the property is set and before updates start, so the in-park check
        // has bounds to compare against.
        syncAll()
        // Started first from the app's own context, which can't ask; the first screen asks.
        NewPositionManager.startLocationUpdates(ApplicationProvider.getApplicationContext())
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), HomeActivity::class.java)).setup().get()
        // single() fails unless the screen asked for exactly one permission, and that permission
        // must be fine location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(home).lastRequestedPermission?.requestedPermissions?.single())
        // The user allows the location prompt.
        shadowOf(ApplicationProvider.getApplicationContext<App>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Granting on the shadow does not tell the activity, so the result callback is called by
        // hand with a granted result, as the platform would after the prompt.
        home.onRequestPermissionsResult(5, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Candymonium's point, 40.2923,-76.6596, lies within latitude 40.285 to 40.2945 and
        // longitude -76.664 to -76.65, so isInPark should turn true.
        awaitMain { NewPositionManager.isInPark }

        // Home's Rides tile opens the list.
        awaitMain { home.currentBaseFragment is Home }
        home.findViewById<View>(R.id.home_rides)!!.performClick()
        awaitMain { home.currentBaseFragment is MapAndList }
        // The list is a child fragment of MapAndList, and single() requires exactly one ListView
        // among them.
        val list = home.currentBaseFragment!!.childFragmentManager.fragments.filterIsInstance<ListView>().single()
        awaitMain { list.view?.findViewById<RadioButton>(R.id.listSortByDistance)?.isShown == true }
        val distance = list.requireView().findViewById<RadioButton>(R.id.listSortByDistance)!!
        // The test expects this button to be enabled once the app counts as in the park.
        assertTrue(distance.isEnabled)

        distance.performClick()
        // The click updates the view model asynchronously, so the test waits for sortBy rather
        // than reading it at once.
        awaitMain { list.model.sortBy.value == MapAndListViewModel.SortBy.DISTANCE }
        // Nearest first: the user stands at Candymonium.
        assertEquals("Candymonium", list.model.attractions.value!!.first().name)
    }

    @Test
    fun theParkIsTheRectangleOfTheConfigsBounds() {
        // The index gives the bounds north-east first: [40.2945, -76.65, 40.285, -76.664].
        syncAll()
        // The point 40.2944,-76.6501 is 0.0001 inside the north-east corner on both axes.
        assertTrue(NewPositionManager.isLatLngInPark(LatLng(40.2944, -76.6501)))
        // The point 40.2851,-76.6639 is 0.0001 inside the south-west corner.
        assertTrue(NewPositionManager.isLatLngInPark(LatLng(40.2851, -76.6639)))
        // Each point crosses exactly one edge by 0.0001: north, south, east and then west, with
        // the other coordinate mid-range.
        for (outside in listOf(LatLng(40.2946, -76.657), LatLng(40.2849, -76.657), LatLng(40.29, -76.6499), LatLng(40.29, -76.6641))) {
            assertFalse(NewPositionManager.isLatLngInPark(outside))
        }
    }
}
