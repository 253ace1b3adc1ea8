/*
 * Holds the attraction list for the map and list screens, built by filtering the park's full
 * attraction index with the current filter sections and then sorting it. Every filter change goes
 * through applyFilters. It caches the filters until the next UTC midnight, filters and sorts
 * through applySort, and then hands the filters to DarkNightsManager. The sort mode lives in
 * sortBy and falls back from distance to alphabetical when the user is not in the park. A dark
 * nights listener, registered at construction, re-sorts the current list when that status changes.
 */
package com.syremex.hersheypark.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syremex.hersheypark.extensions.ourMapper
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.filters.FilterSection
import com.syremex.hersheypark.models.filters.QuickFilter
import com.syremex.hersheypark.models.filters.getDefaultActivityFilters
import com.syremex.hersheypark.models.filters.isAttractionAccepted
import com.syremex.hersheypark.models.filters.toStoredFilters
import com.syremex.hersheypark.service.Cache
import com.syremex.hersheypark.service.DarkNightsListener
import com.syremex.hersheypark.service.DarkNightsManager
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.NewAnalytics
import com.syremex.hersheypark.service.NewPositionManager

import java.util.ArrayList
import java.util.Collections

import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

class MapAndListViewModel : ViewModel() {
    enum class SortBy {
        DISTANCE,
        ALPHA,
        WAIT_TIMES,
    }

    val progressVisible = MutableLiveData(false)
    var isLoading: Boolean = false

    val attractions: MutableLiveData<List<Attraction>> = MutableLiveData(emptyList())

    /**
     * Starts as the default activity filters, and getFilters falls back to those defaults if the
     * value is null.
     */
    private val filters = MutableLiveData(FilterSection.getDefaultActivityFilters())
    val sortBy = MutableLiveData(SortBy.ALPHA)

    // Re-sorts the list whenever the dark nights status changes
    private val darkNightsListener: DarkNightsListener = object : DarkNightsListener {
        override fun onDarkChanged(isDarkNights: Boolean) {
            sortAttractions()
        }
    }

    init {
        // Distance sorting needs a position inside the park, so the starting mode depends on that.
        sortBy.value = if (NewPositionManager.isCurrentlyInPark) SortBy.DISTANCE else SortBy.ALPHA
        // Runs a full filter pass at construction, which also fills attractions and writes the
        // filters to the cache.
        updateFilters(FilterSection.getDefaultActivityFilters())
        DarkNightsManager.addListener(darkNightsListener)
    }

    fun getFilters() = filters.value ?: FilterSection.getDefaultActivityFilters()

    fun getAllAttractions() = Info.currentIndex?.allAttractions ?: emptyList()

    fun sortAttractions(attractions: List<Attraction>? = null) {
        // With no argument, a copy of the current list is re-sorted, which is how the dark nights
        // listener calls it.
        val workingList = attractions ?: this.attractions.value?.let { ArrayList(it) } ?: ArrayList()

        val isDarkNights = DarkNightsManager.currentStatus

        // For example, ALPHA with dark nights on uses sortByDarkNights, and WAIT_TIMES with dark
        // nights on uses sortByWaitTimesAndDarkNights.
        val comparator: (Attraction, Attraction) -> Int = when (sortBy.value) {
            SortBy.ALPHA -> if (isDarkNights) Attraction.sortByDarkNights else Attraction.sortByAlpha
            SortBy.DISTANCE -> if (NewPositionManager.isCurrentlyInPark) {
                Attraction.sortByDistance
            } else {
                // Being outside the park while in DISTANCE mode rewrites the stored mode to ALPHA,
                // and observers of sortBy see that change.
                sortBy.value = SortBy.ALPHA
                if (isDarkNights) Attraction.sortByDarkNights else Attraction.sortByAlpha
            }
            SortBy.WAIT_TIMES -> if (isDarkNights) Attraction.sortByWaitTimesAndDarkNights else Attraction.sortByWaitTimes
            else -> Attraction.sortByAlpha
        }

        // A list passed in is sorted in place rather than copied.
        Collections.sort(workingList, comparator)
        this.attractions.value = workingList
    }

    fun updateFilters(newFilters: List<FilterSection>) {
        applyFilters(newFilters)
    }

    fun applyFilters(newFilters: List<FilterSection>, newSortBy: SortBy? = null) {
        filters.value = newFilters

        // The filters are cached only when Info reports no pending essential sync.
        if (!Info.hasPendingEssentialSync()) {
            filters.value?.let {
                val unit = ChronoUnit.DAYS
                // The expiry is the start of the next UTC day. At 22:30 UTC, adding a day and
                // truncating gives 00:00 the next day, so the entry lives 1.5 h, or 5,400,000 ms.
                val expiry = Instant.now().plus(1L, unit).truncatedTo(unit)
                val duration = Duration.between(Instant.now(), expiry)
                Cache.put("storedFilters", ourMapper().writeValueAsString(it.toStoredFilters()), duration.toMillis())
            }
        }

        // Filter the attractions against the current filters
        val filteredAttractions: MutableList<Attraction> = ArrayList()
        // An attraction is kept only if the current sections accept it, and with no index loaded
        // the result is empty.
        for (attraction in getAllAttractions()) {
            filters.value?.let { current ->
                if (current.isAttractionAccepted(attraction)) {
                    filteredAttractions.add(attraction)
                }
            }
        }
        applySort(filteredAttractions, newSortBy)

        // This runs after sorting, so the sort above used the dark nights status from before these
        // filters.
        DarkNightsManager.updateFromFilters(newFilters)
    }

    fun hideProgress() {
        progressVisible.value = false
    }

    fun getFiltersLiveData(): MutableLiveData<List<FilterSection>> {
        return filters
    }

    fun toggleQuickFilter(filter: QuickFilter) {
        // Flips the quick filter on the current sections and logs its new state, then re-runs the
        // whole filter pass with those sections.
        val currentlyOn = filter.isOn(getFilters())
        if (currentlyOn) {
            filter.setOff(getFilters())
        } else {
            filter.setOn(getFilters())
        }
        NewAnalytics.Builder.create("quick_filter_changed")
            .addString("name", filter.name ?: "")
            .addBoolean("newStatus", !currentlyOn)
            .logEvent()
        updateFilters(getFilters())
    }

    fun resetToDefaults() {
        // Restores the same starting state that construction sets.
        sortBy.value =  if (NewPositionManager.isCurrentlyInPark) SortBy.DISTANCE else SortBy.ALPHA
        updateFilters(FilterSection.getDefaultActivityFilters())
    }

    private fun applySort(attractions: List<Attraction>, newSortBy: SortBy? = null) {
        // A null newSortBy keeps the current mode.
        newSortBy?.let {
            sortBy.value = it
        }
        sortAttractions(attractions)
    }

}
