package com.syremex.hersheypark.fragments

import android.Manifest
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.model.TileProvider
import com.syremex.hersheypark.App
import com.syremex.hersheypark.AppLauncher
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.fragments.home.Home
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.AttractionType
import com.syremex.hersheypark.views.Toggle
import com.syremex.hersheypark.service.DarkNightsManager
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.NewPositionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MapAndListTest {
    @get:Rule
    val park = ParkServerRule()

    private lateinit var home: HomeActivity
    private val mapAndList get() = home.currentBaseFragment as MapAndList
    private val mapView get() = mapAndList.childFragmentManager.fragments.filterIsInstance<MapView>().first()
    private val listView get() = mapAndList.childFragmentManager.fragments.filterIsInstance<ListView>().first()

    @After
    fun stopLocation() {
        System.clearProperty("hersheypark.location")
        NewPositionManager.stopLocationUpdates()
    }

    private fun idle(steps: Int = 10) = repeat(steps) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(5) }

    /** Starts the app at [location] ("lat,lng"), location allowed, and opens the Map tab from Home's bottom bar. */
    private fun openMapTab(location: String) {
        System.setProperty("hersheypark.location", location)
        val app = ApplicationProvider.getApplicationContext<App>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
        home = AppLauncher.next(AppLauncher.launch()) as HomeActivity
        awaitMain { home.currentBaseFragment is Home && NewPositionManager.getCurrentLocation() != null }
        home.bottomNav.binding.map.performClick()
        awaitMain { (home.currentBaseFragment as? MapAndList)?.childFragmentManager?.fragments?.filterIsInstance<MapView>()?.firstOrNull()?.markers?.isNotEmpty() == true }
        idle()
    }

    private fun pinnedNames() = mapView.map.markers.filter { it.isVisible }.mapNotNull { (it.tag as? Attraction)?.name }.sorted()

    /** The list's rows as the user sees them: each attraction card's title, in order. */
    private fun listedNames(): List<String> {
        val rows = listView.view!!.findViewById<RecyclerView>(R.id.list_view)!!
        val adapter = rows.adapter!!
        return (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == 1 }.map { position ->
            val holder = adapter.createViewHolder(rows, 1)
            adapter.bindViewHolder(holder, position)
            holder.itemView.findViewById<TextView>(R.id.card_title)!!.text.toString()
        }
    }

    @Test
    fun theMapPinsEachAttractionOfTheDefaultFiltersWithWaitTimesOnRidesOverTheParkTilesAndATappedPinOpensItsCard() {
        openMapTab("40.2890,-76.6560")
        val index = Info.currentIndex!!
        // the config's default filters: rides, restaurants, entertainment, services and restrooms
        val expected = index.allAttractions.filter {
            it.attractionType in listOf(AttractionType.RIDE, AttractionType.RESTAURANT, AttractionType.ENTERTAINMENT, AttractionType.SERVICE, AttractionType.RESTROOM)
        }.map { it.name }.sorted()
        assertEquals(expected, pinnedNames())

        val map = mapView.map
        val cometPin = map.markers.first { (it.tag as? Attraction)?.name == "Comet" }
        // a ride with a wait time gets its wait-time pin, not the plain ride pin
        assertEquals((cometPin.tag as Attraction).marker, cometPin.icon)
        assertNotEquals(AttractionType.RIDE.marker, cometPin.icon)
        // the park's tiles come from the server
        val tile = map.tileOverlays.single().tileProvider.getTile(37_000, 49_000, 17)
        assertTrue(tile != null && tile !== TileProvider.NO_TILE)

        map.tapMarker(cometPin)
        idle()
        val card = mapView.binding!!.includedCardView
        assertEquals(View.VISIBLE, card.root.visibility)
        assertTrue(AppLauncher.texts(card.root).containsAll(listOf("Comet", "20 min")))
    }

    @Test
    fun theListShowsTheMapsAttractionsSortedAsChosenAndItsFilterNarrowsItWithMoreResultsFromOtherCategories() {
        openMapTab("40.2890,-76.6560")
        val pinned = pinnedNames()
        mapAndList.toggle!!.binding.toggleRoot.performClick()
        idle()
        assertTrue(listView.isVisible && mapView.isHidden)
        assertEquals(pinned, listedNames().sorted())

        // inside the park the list can be sorted by distance: the Carrousel is nearest
        val rows = listView.view!!.findViewById<RecyclerView>(R.id.list_view)!!
        rows.findViewById<View>(R.id.listSortByDistance)!!.performClick()
        idle()
        assertEquals(listOf("Carrousel", "Music Box Revue"), listedNames().take(2))
        rows.findViewById<View>(R.id.listSortByWaitTimes)!!.performClick()
        idle()
        // shortest waits first, then the attractions without a wait, A to Z
        val byWait = listedNames()
        assertEquals(listOf("Carrousel", "Whitecap Racer", "Comet", "Reese's Cupfusion", "Candymonium"), byWait.take(5))
        assertEquals(byWait.drop(5).sortedBy { it.lowercase() }, byWait.drop(5))
        rows.findViewById<View>(R.id.listSortByAlpha)!!.performClick()
        idle()
        assertEquals(pinned.sortedBy { it.lowercase() }, listedNames())

        rows.findViewById<EditText>(R.id.listViewTextFilterText)!!.setText("choc")
        idle()
        assertEquals(listOf("Chocolatier Grill"), listedNames())
        // the Chocolate Shop matches too, but shops are filtered out: a button turns them on
        val more = rows.findViewById<ViewGroup>(R.id.additionalResultsHolder)!!
        assertEquals(listOf("Shop: 1 results"), AppLauncher.texts(more))
        more.getChildAt(0).performClick()
        idle()
        assertEquals(listOf("Chocolate Shop", "Chocolatier Grill"), listedNames())
        assertTrue(pinnedNames().contains("Chocolate Shop"))
    }

    private fun tapQuickFilter(name: String) {
        val strip = mapAndList.view!!.findViewById<RecyclerView>(R.id.quickFilters)!!
        val position = (0 until strip.adapter!!.itemCount).first { position ->
            strip.scrollToPosition(position)
            idle(2)
            strip.findViewHolderForAdapterPosition(position)?.itemView?.let { AppLauncher.texts(it) == listOf(name) } == true
        }
        strip.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** Opens the Filters dialog from the header, switches the named section's toggle and saves. */
    private fun switchInFiltersDialog(section: String) {
        mapAndList.filtersButton!!.performClick()
        idle()
        val dialog = home.supportFragmentManager.findFragmentByTag("filters") as MapAndListFilters
        val sections = dialog.view!!.findViewById<RecyclerView>(R.id.list)!!
        val row = (0 until sections.childCount).map { sections.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.filter_section_title)?.text == section }
        row.findViewById<Toggle>(R.id.filter_section_toggle)!!.binding.toggleRoot.performClick()
        idle()
        dialog.view!!.findViewById<View>(R.id.map_list_filter_save)!!.performClick()
        idle()
    }

    @Test
    fun quickFiltersAndTheFiltersDialogChangeThePinsAndDarkNightsShowsItsOwnItems() {
        openMapTab("40.2890,-76.6560")
        tapQuickFilter("Shop")
        assertTrue(pinnedNames().containsAll(listOf("Chocolate Shop", "Boardwalk Gifts")))

        switchInFiltersDialog("Ride")
        assertTrue(pinnedNames().containsAll(listOf("Chocolate Shop", "Chocolatier Grill")))
        assertTrue(pinnedNames().none { it in listOf("Comet", "Candymonium") })

        // Dark Nights stands alone: its items, and the shop flagged as one, on the dark map
        tapQuickFilter("Dark Nights")
        val darkNights = listOf("Blood Shed", "Boardwalk Gifts", "Midnight Funhouse", "The Graveyard")
        assertEquals(darkNights, pinnedNames())
        assertTrue(DarkNightsManager.currentStatus)
        assertNotEquals(null, mapView.map.mapStyle)
        // saving the dialog untouched keeps them
        mapAndList.filtersButton!!.performClick()
        idle()
        (home.supportFragmentManager.findFragmentByTag("filters") as MapAndListFilters).view!!.findViewById<View>(R.id.map_list_filter_save)!!.performClick()
        idle()
        assertEquals(darkNights, pinnedNames())
        tapQuickFilter("Dark Nights")
        assertTrue(!DarkNightsManager.currentStatus)
    }
}
