/*
 * Defines a ride filter with three modes, chosen by which boolean flag a companion factory sets,
 * that accepts only Ride attractions. The factories also set a localized display name, and equals
 * compares only that name.
 */
package com.syremex.hersheypark.models.filters

import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.Ride
import com.syremex.hersheypark.models.waitTimeValue

class WaitTimeOpenFastTrackFilter : FilterSubSectionOption {

    /**
     * Checks the open flag before the fast-track flag, so a filter with both set reports 1, and a
     * wait-time filter and a filter with no flag set both report 3.
     */
    override val id: Int
        get() = when {
            isOpenFilter -> 1
            isFastTrackFilter -> 2
            else -> 3
        }

    var isOpenFilter: Boolean = false
    var isFastTrackFilter: Boolean = false
    var isWaitTimeFilter: Boolean = false
    override var name: String = ""

    override fun equals(other: Any?): Boolean {
        // Two filters are equal when their names match, whatever their flags.
        val otherFilter = other as? WaitTimeOpenFastTrackFilter ?: return false
        return otherFilter.name == name
    }

    override fun isAttractionAccepted(attraction: Attraction): Boolean {
        // Attractions that aren't a Ride are rejected; for a ride, the first set flag in the order
        // open, fast track, wait time decides, and with no flag set every ride passes.
        val ride = attraction as? Ride ?: return false

        return when {
            isOpenFilter -> ride.isOpen
            isFastTrackFilter -> ride.fasttrack
            isWaitTimeFilter -> ride.waitTimeValue != null
            else -> true
        }

    }

    companion object {

        fun asOpenFilter(): WaitTimeOpenFastTrackFilter {
            val filter = WaitTimeOpenFastTrackFilter()
            filter.name = R.string.filter_rides_wait_open.localized()
            filter.isOpenFilter = true
            return filter
        }

        fun asFastTrackFilter(): WaitTimeOpenFastTrackFilter {
            val filter = WaitTimeOpenFastTrackFilter()
            filter.name = R.string.filter_rides_wait_fast_track.localized()
            filter.isFastTrackFilter = true
            return filter
        }

        fun asWaitTimeFilter(): WaitTimeOpenFastTrackFilter {
            val filter = WaitTimeOpenFastTrackFilter()
            filter.name = R.string.filter_rides_wait_wait_time.localized()
            filter.isWaitTimeFilter = true
            return filter
        }
    }
}
