/*
 * Tests MapAndListViewModel on a park synced before each test, in three areas: distance sorting
 * against positions fed to NewPositionManager, the filters dialog's copy, and quick filters
 * carried through Reservoir from one model to a fresh one. The position and the stored filters
 * live outside any one model, so a model built later sees them. A position must be fed before
 * sortAttractions for it to count.
 */
package com.syremex.hersheypark.viewmodels

import android.location.Location
import com.anupcowkur.reservoir.Reservoir
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.models.AttractionType
import com.syremex.hersheypark.models.filters.FilterSection
import com.syremex.hersheypark.models.filters.QuickFilter
import com.syremex.hersheypark.models.filters.copy
import com.syremex.hersheypark.service.NewPositionManager
import com.syremex.hersheypark.syncAll
import com.syremex.hersheypark.viewmodels.MapAndListViewModel.SortBy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
class MapAndListViewModelTest {
    @get:Rule
    val park = ParkServerRule()

    @Before
    fun loadThePark() {
        assertTrue(syncAll())
    }

    /**
     * The model is given no position itself, so the sorts below depend on this shared fix, which
     * is stamped with the current clock.
     */
    private fun locateAt(lat: Double, lng: Double) =
        NewPositionManager.onLocationChanged(Location("fused").apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })

    @Test
    fun distanceSortHoldsInsideTheParkAndFallsBackToAToZOutsideItsBounds() {
        locateAt(40.2890, -76.6560)
        val model = MapAndListViewModel()
        model.sortBy.value = SortBy.DISTANCE
        model.sortAttractions()
        assertEquals(SortBy.DISTANCE, model.sortBy.value)
        assertEquals("Carrousel", model.attractions.value!!.first().name)

        // just north of the map's bounds
        locateAt(40.2950, -76.6560)
        // The new fix is 0.006 degrees of latitude north of the first, about 670 m (0.006 × 111
        // km), which is enough to leave the bounds; the same model re-sorts with it.
        model.sortAttractions()
        // sortAttractions rewrote sortBy itself, so the fallback to A-Z shows in sortBy and not
        // only in the order of the list.
        assertEquals(SortBy.ALPHA, model.sortBy.value)
        val names = model.attractions.value!!.map { it.name.lowercase() }
        assertEquals(names.sorted(), names)
    }

    @Test
    fun theFiltersDialogsCopyKeepsItsChoicesToItselfUntilSaved() {
        val model = MapAndListViewModel()
        // toList() snapshots each selection. Holding the live sets instead would change along with
        // them and let the check below pass whatever copy() does.
        val chosen = { sections: List<FilterSection> -> sections.map { section -> section.subSections.map { it.selected.toList() } } }
        val before = chosen(model.getFilters())
        // the dialog edits a copy (the rides' wait times among its lists); cancel drops it
        val edited = model.getFilters().copy()
        // Flips every subsection so that each one differs: options [a, b] with nothing selected
        // become [a, b] selected, and [a] selected becomes none.
        edited.flatMap { it.subSections }.forEach { if (it.selected.isEmpty()) it.selected.addAll(it.options) else it.selected.clear() }
        assertEquals(before, chosen(model.getFilters()))
    }

    @Test
    fun changedFiltersAreStoredUntilMidnightAndAFreshModelStartsFromThem() {
        val model = MapAndListViewModel()
        model.toggleQuickFilter(QuickFilter(AttractionType.SHOP))
        assertTrue(model.attractions.value!!.any { it.name == "Chocolate Shop" })

        val later = MapAndListViewModel()
        assertTrue(later.getFilters().single { it.attractionType == AttractionType.SHOP }.isOn)
        assertTrue(later.attractions.value!!.any { it.name == "Chocolate Shop" })
        // kept until the day ends
        val expires = Instant.ofEpochMilli(Reservoir.get("storedFilters_date", Long::class.java))
        assertTrue(expires.isAfter(Instant.now()) && expires.isBefore(Instant.now().plus(1, ChronoUnit.DAYS)))
    }
}
