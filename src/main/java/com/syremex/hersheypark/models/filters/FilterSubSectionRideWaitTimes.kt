/*
 * A subsection for wait time, open and fast track options whose default is nothing selected.
 * Options of each kind combine with AND, and a kind with nothing selected sets no limit, so a
 * fresh or reset instance accepts every attraction.
 */
package com.syremex.hersheypark.models.filters

import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.models.Attraction

class FilterSubSectionRideWaitTimes : FilterSubSection(
    name = R.string.more_filters_section_name_wait_times.localized(),
    options = wait + open + fastTrack,
    selected = defaultSelected
) {

    init {
        // Always off by default; not passed as a constructor parameter
        isDefaultAllOn = false
    }

    /**
     * The options list is shared; the selected list is copied, so changes to selected stay in one object.
     */
    override fun copy(): FilterSubSectionRideWaitTimes {
        val result = FilterSubSectionRideWaitTimes()
        result.options = options
        result.selected = selected.toMutableList()
        return result
    }

    override fun isAttractionAccepted(attraction: Attraction): Boolean {
        // Only options of type WaitTimeOpenFastTrackFilter are sorted into the three kinds; any
        // other selected option is ignored.
        val selectedWaitTimeFilter = selected.filter { (it as? WaitTimeOpenFastTrackFilter)?.isWaitTimeFilter ?: false }
        val selectedOpenFilter = selected.filter { (it as? WaitTimeOpenFastTrackFilter)?.isOpenFilter ?: false }
        val selectedFastTrackFilter = selected.filter { (it as? WaitTimeOpenFastTrackFilter)?.isFastTrackFilter ?: false }

        // Only the first selected option of each kind is checked, so adding withWaitTimes twice
        // through selectWithWaitTimesOnly still applies it once.
        val acceptedWaitTime = selectedWaitTimeFilter.isEmpty() || selectedWaitTimeFilter.first().isAttractionAccepted(attraction)
        val acceptedOpen = selectedOpenFilter.isEmpty() || selectedOpenFilter.first().isAttractionAccepted(attraction)
        val acceptedFastTrack = selectedFastTrackFilter.isEmpty() || selectedFastTrackFilter.first().isAttractionAccepted(attraction)

        return acceptedWaitTime && acceptedOpen && acceptedFastTrack
    }

    override fun reset() {
        // Copies defaultSelected, so later additions never change the shared companion list.
        this.selected = defaultSelected.toMutableList()
    }

    fun selectWithWaitTimesOnly() {
        selected.add(withWaitTimes)
    }

    companion object {
        /**
         * These options are shared by every instance: the options of each instance and copy point
         * at the same objects.
         */
        val withWaitTimes = WaitTimeOpenFastTrackFilter.asWaitTimeFilter()
        val open = WaitTimeOpenFastTrackFilter.asOpenFilter()
        val fastTrack = WaitTimeOpenFastTrackFilter.asFastTrackFilter()
        val wait = listOf(withWaitTimes)
        val defaultSelected = listOf<FilterSubSectionOption>()
    }
}
