/*
 * Drives the map-and-list screen under Robolectric against the park server that ParkServerRule
 * starts. Each test starts the app at a fixed location with location allowed and opens the Map
 * tab. It then acts on the map's markers, the list's rows, the quick-filter strip, the Filters
 * dialog and the search dialog. The helpers read results as a user sees them: pinnedNames reads
 * the visible markers' attractions, and listedNames binds each attraction row and reads its title.
 * The main looper is paused, so every action is followed by idle or awaitMain; server answers and
 * delayed UI work reach it only when it runs.
 */
package com.syremex.hersheypark.fragments

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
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
import com.syremex.hersheypark.answer
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.fragments.home.Home
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.AttractionType
import com.syremex.hersheypark.views.MainTabBarItem
import com.syremex.hersheypark.views.Toggle
import com.syremex.hersheypark.service.DarkNightsManager
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.NewPositionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MapAndListTest {
    /**
     * The rule resets the cached index and the stored filters before each test, so every test here
     * starts from the config's default filters.
     */
    @get:Rule
    val park = ParkServerRule()

    /**
     * Set by openMapTab; the getters below cast and search through it, so they throw if they are
     * called before the Map tab shows.
     */
    private lateinit var home: HomeActivity
    /**
     * These are getters, not stored values: after a close and a reopen they find the new screen's
     * fragments, not the closed one's.
     */
    private val mapAndList get() = home.currentBaseFragment as MapAndList
    private val mapView get() = mapAndList.childFragmentManager.fragments.filterIsInstance<MapView>().first()
    private val listView get() = mapAndList.childFragmentManager.fragments.filterIsInstance<ListView>().first()

    /**
     * Each step advances the paused looper's clock by 100 ms, so the default 10 steps run one
     * simulated second of posted and delayed work. The short real sleep gives worker threads time
     * to post their answers between steps.
     */
    private fun idle(steps: Int = 10) = repeat(steps) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(5) }

    /** Starts the app at [location] ("lat,lng"), location allowed, and opens the Map tab from Home's bottom bar. */
    private fun openMapTab(location: String) {
        // The app takes this property as the device's position. The wait below compares it with
        // the fix formatted as "%.4f,%.4f", so a location must be given with exactly four decimals
        // or the wait times out.
        System.setProperty("hersheypark.location", location)
        val app = ApplicationProvider.getApplicationContext<App>()
        // The fine-location permission is granted and the system location mode set to high
        // accuracy before the launch, so the launched app finds location both allowed and switched
        // on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
        // a start after an earlier one: what that one asked for (the notifications prompt) is behind it
        shadowOf(app).clearNextStartedActivities()
        home = AppLauncher.next(AppLauncher.launch()) as HomeActivity
        // the guest allows location when asked
        home.onRequestPermissionsResult(5, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Waits for two things: Home is the base fragment and the position manager reports the
        // requested point. For example, a fix at 40.28901,-76.65598 formats to "40.2890,-76.6560"
        // and matches.
        awaitMain { home.currentBaseFragment is Home && NewPositionManager.getCurrentLatLng()?.let { "%.4f,%.4f".format(it.latitude, it.longitude) } == location }
        home.bottomNav.binding.map.performClick()
        // The tab counts as ready only once a MapView child exists and has at least one marker,
        // which means the index's attractions have been placed on it.
        awaitMain { (home.currentBaseFragment as? MapAndList)?.childFragmentManager?.fragments?.filterIsInstance<MapView>()?.firstOrNull()?.markers?.isNotEmpty() == true }
        // One more simulated second for the work that is posted after the first markers appear.
        idle()
    }

    /**
     * Only visible markers tagged with an Attraction count, so pins hidden by the filters drop
     * out. The names are sorted, so the order in which markers were added does not matter.
     */
    private fun pinnedNames() = mapView.map.markers.filter { it.isVisible }.mapNotNull { (it.tag as? Attraction)?.name }.sorted()

    /** The list's rows as the user sees them: each attraction card's title, in order. */
    private fun listedNames(): List<String> {
        // The rows are read through the adapter, not from laid-out children. A fresh holder is
        // created and bound for each row, so rows scrolled off screen are counted too.
        val rows = listView.view!!.findViewById<RecyclerView>(R.id.list_view)!!
        val adapter = rows.adapter!!
        // View type 1 is the attraction card; rows of any other type, such as the sort controls,
        // are skipped.
        return (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == 1 }.map { position ->
            val holder = adapter.createViewHolder(rows, 1)
            adapter.bindViewHolder(holder, position)
            holder.itemView.findViewById<TextView>(R.id.card_title)!!.text.toString()
        }
    }

    @Test
    fun theMapPinsEachAttractionOfTheDefaultFiltersWithWaitTimesOnRidesOverTheParkTilesAndATappedPinOpensItsCard() {
        // A point inside the park, which the later tests also use.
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

        // Tapping the pin should show the included card with the ride's name and its wait as
        // served.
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
        // The toggle switches the screen from the map to the list. The list must then hold exactly
        // the pinned attractions, compared sorted because its default order is not under test
        // here.
        mapAndList.toggle!!.binding.toggleRoot.performClick()
        idle()
        assertTrue(listView.isVisible && mapView.isHidden)
        assertEquals(pinned, listedNames().sorted())

        // inside the park the list can be sorted by distance: the Carrousel is nearest
        val rows = listView.view!!.findViewById<RecyclerView>(R.id.list_view)!!
        // Distance sort is enabled here because the location is inside the park. The test outside
        // the park checks the disabled case.
        rows.findViewById<View>(R.id.listSortByDistance)!!.performClick()
        idle()
        assertEquals(listOf("Carrousel", "Music Box Revue"), listedNames().take(2))
        rows.findViewById<View>(R.id.listSortByWaitTimes)!!.performClick()
        idle()
        // shortest waits first, then the attractions without a wait, A to Z
        val byWait = listedNames()
        // The first five are the attractions that have waits, shortest first, as the server's data
        // has them.
        assertEquals(listOf("Carrousel", "Whitecap Racer", "Comet", "Reese's Cupfusion", "Candymonium"), byWait.take(5))
        // After the waits, the rest are compared with a lowercase sort, so capitals do not change
        // their order.
        assertEquals(byWait.drop(5).sortedBy { it.lowercase() }, byWait.drop(5))
        rows.findViewById<View>(R.id.listSortByAlpha)!!.performClick()
        idle()
        assertEquals(pinned.sortedBy { it.lowercase() }, listedNames())

        // The text filter does not depend on case: lower-case "choc" matches names that begin with
        // "Choc".
        rows.findViewById<EditText>(R.id.listViewTextFilterText)!!.setText("choc")
        idle()
        assertEquals(listOf("Chocolatier Grill"), listedNames())
        // the Chocolate Shop matches too, but shops are filtered out: a button turns them on
        val more = rows.findViewById<ViewGroup>(R.id.additionalResultsHolder)!!
        // The holder offers one button for each filtered-out category that has matches, labelled
        // with its count.
        assertEquals(listOf("Shop: 1 results"), AppLauncher.texts(more))
        // Tapping it turns the Shop filter on, which adds the shop both to the list and to the
        // map's pins.
        more.getChildAt(0).performClick()
        idle()
        assertEquals(listOf("Chocolate Shop", "Chocolatier Grill"), listedNames())
        assertTrue(pinnedNames().contains("Chocolate Shop"))
    }

    /**
     * A RecyclerView lays out only the rows near the view, so each position is scrolled to and
     * idled before its holder can be found. The first holder whose texts are exactly the given
     * name is clicked, and first throws if none matches.
     */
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
        // The dialog is found by its fragment tag, and its sections are read from the laid-out
        // children only, so the section sought must be among the rows shown.
        val dialog = home.supportFragmentManager.findFragmentByTag("filters") as MapAndListFilters
        val sections = dialog.view!!.findViewById<RecyclerView>(R.id.list)!!
        val row = (0 until sections.childCount).map { sections.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.filter_section_title)?.text == section }
        // Ride is one of the default filters, so switching its toggle turns rides off. Nothing
        // changes on the map until save is tapped below.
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

        // After this, rides are gone while restaurants and the shop turned on above remain.
        switchInFiltersDialog("Ride")
        assertTrue(pinnedNames().containsAll(listOf("Chocolate Shop", "Chocolatier Grill")))
        assertTrue(pinnedNames().none { it in listOf("Comet", "Candymonium") })

        // Dark Nights stands alone: its items, and the shop flagged as one, on the dark map
        tapQuickFilter("Dark Nights")
        val darkNights = listOf("Blood Shed", "Boardwalk Gifts", "Midnight Funhouse", "The Graveyard")
        // An exact list, not containsAll: the Dark Nights filter shows only its own items.
        assertEquals(darkNights, pinnedNames())
        assertTrue(DarkNightsManager.currentStatus)
        // A non-null map style is how the dark map is told apart from the normal one.
        assertNotEquals(null, mapView.map.mapStyle)
        // saving the dialog untouched keeps them
        mapAndList.filtersButton!!.performClick()
        idle()
        (home.supportFragmentManager.findFragmentByTag("filters") as MapAndListFilters).view!!.findViewById<View>(R.id.map_list_filter_save)!!.performClick()
        idle()
        assertEquals(darkNights, pinnedNames())
        // A second tap on the quick filter turns Dark Nights off again.
        tapQuickFilter("Dark Nights")
        assertTrue(!DarkNightsManager.currentStatus)
    }

    @Test
    fun theFiltersLastChosenAreTheOnesTheMapReopensWithThoughEarlierScreensClosed() {
        openMapTab("40.2890,-76.6560")
        tapQuickFilter("Shop")
        // Closing every activity ends the screen, but the chosen filters are expected to outlive
        // it: the reopened map still pins the shop.
        AppLauncher.closeAll()
        openMapTab("40.2890,-76.6560")
        assertTrue(pinnedNames().contains("Chocolate Shop"))
        // Turns the shop off on the reopened screen. The sync below must not bring back the
        // filters of the screen that was closed earlier.
        tapQuickFilter("Shop")
        // the wait times come in while it shows; the screen closed before takes no part
        answer<Boolean> { done, _ -> Info.forceStatusSync(done) }
        idle()
        AppLauncher.closeAll()
        openMapTab("40.2890,-76.6560")
        // The last choice wins: the shop stays off after the close and the reopen.
        assertTrue(pinnedNames().none { it == "Chocolate Shop" })
    }

    @Test
    fun theHeaderSearchFindsTheIndexsItemsRankedAndOpensTheChosenOneInItsTab() {
        openMapTab("40.2890,-76.6560")
        // The search opens as a dialog fragment tagged "search", so its views are read from the
        // dialog's window and not from the activity.
        mapAndList.searchButton!!.performClick()
        idle()
        val search = (home.supportFragmentManager.findFragmentByTag("search") as SearchFragment).dialog!!.window!!.decorView
        // before typing: the index's popular searches
        assertEquals(listOf("Candymonium", "Funnel cake", "Restrooms", "Fireworks"), AppLauncher.texts(search.findViewById(R.id.search_suggestions_holder)!!))
        search.findViewById<EditText>(R.id.search_field)!!.setText("the chocolate")
        idle()
        val results = search.findViewById<RecyclerView>(R.id.search_list)!!
        val titles = (0 until results.childCount).map { results.getChildAt(it).findViewById<TextView>(R.id.search_title)!!.text.toString() }
        // "the" is ignored; names weigh more than descriptions
        assertEquals(listOf("Chocolate Shop", "Chocolatier Grill", "Tudor Rose Tavern"), titles)
        results.getChildAt(0).performClick()
        idle()
        val details = home.currentBaseFragment as AttractionDetailsFragment
        // The chosen result opens its details with the attraction's id as an argument.
        assertEquals(30, details.requireArguments().getInt("attractionId"))
        // The Map tab stays selected, so the details open within the Map tab and not in another
        // tab.
        assertEquals(MainTabBarItem.Map.itemId, home.bottomNav.selectedItemId)
    }

    @Test
    fun inTheParkACardsDirectionsDrawTheShortestWalkOverTheRouteGraphWithTimeAndDistance() {
        openMapTab("40.2890,-76.6560")
        val map = mapView.map
        // Counted before the tap, because while directions show only the destination's marker is
        // left.
        val pinned = pinnedNames().size
        map.tapMarker(map.markers.first { (it.tag as? Attraction)?.name == "Candymonium" })
        idle()
        mapView.binding!!.includedCardView.cardGetDirections.performClick()
        idle()
        // from the node nearest to the guest (hub) to the one nearest the ride (pioneer): by the creek, not the
        // longer way by the tower and the grill
        val route = map.polylines.map { line -> line.points.map { "%.4f,%.4f".format(it.latitude, it.longitude) } }
        assertEquals(2, route.size)
        assertEquals(listOf("40.2920,-76.6590", "40.2930,-76.6570", "40.2895,-76.6565"), route.last())
        val card = mapView.binding!!
        // The card's title gives the walking time and the distance, and its subtitle names the
        // destination.
        assertEquals(listOf("7 min · 0.4 mi", "Candymonium"), listOf(card.directionsCardTitle.text.toString(), card.directionsCardSubtitle.text.toString()))
        assertEquals(listOf("Candymonium"), map.markers.map { (it.tag as Attraction).name })

        card.directionsCardClose.performClick()
        idle()
        assertTrue(map.polylines.isEmpty())
        assertEquals(View.GONE, card.directionsCard.visibility)
        // the filtered pins come back, each as a pin and a mini pin
        assertEquals(pinned * 2, map.markers.size)
    }

    /**
     * The cast fails if the latest dialog is not an AlertDialog; the title is read through its
     * shadow.
     */
    private fun latestAlertTitle() = shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).title.toString()

    @Test
    fun outsideTheParkDistanceSortAndWalkingDirectionsAreOffAndAnAreaOutsideItOpensTheMapsLink() {
        // Outside the park. The point is also the destination the maps link carries at the end of
        // this test.
        openMapTab("40.2960,-76.6470")
        val map = mapView.map
        map.tapMarker(map.markers.first { (it.tag as? Attraction)?.name == "Comet" })
        idle()
        val card = mapView.binding!!.includedCardView
        // A disabled button takes no clicks, so an overlay button takes the tap and explains why
        // with an alert.
        assertTrue(!card.cardGetDirections.isEnabled)
        card.cardGetDirectionsDisabledFake.performClick()
        assertEquals(home.getString(R.string.ar_directions_out_of_park_title), latestAlertTitle())

        mapAndList.toggle!!.binding.toggleRoot.performClick()
        idle()
        val rows = listView.view!!.findViewById<RecyclerView>(R.id.list_view)!!
        // Distance sort is disabled outside the park, and the list stays in case-insensitive A to
        // Z order.
        assertTrue(!rows.findViewById<View>(R.id.listSortByDistance)!!.isEnabled)
        rows.findViewById<View>(R.id.listSortByDistanceDisabledFakeButton)!!.performClick()
        assertEquals(home.getString(R.string.not_sorting_with_distance_title), latestAlertTitle())
        val names = listedNames()
        assertEquals(names.sortedBy { it.lowercase() }, names)

        // Hershey Gardens lies outside the park: its directions open the maps link
        mapAndList.searchButton!!.performClick()
        idle()
        val search = (home.supportFragmentManager.findFragmentByTag("search") as SearchFragment).dialog!!.window!!.decorView
        search.findViewById<EditText>(R.id.search_field)!!.setText("gardens")
        idle()
        search.findViewById<RecyclerView>(R.id.search_list)!!.getChildAt(0).performClick()
        idle()
        // The details screen of the search result offers a header directions button; outside the
        // park it starts a view intent and not a walk.
        home.currentBaseFragment!!.requireView().findViewById<View>(R.id.header_directions_button)!!.performClick()
        val maps = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, maps.action)
        // The link carries the destination with six decimals.
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=40.296000,-76.647000", maps.dataString)
    }
}
