/*
 * Holds a ride entry within a fast-track pass, its usage counts and how it links out. Usage is
 * derived from `ridden` and `available`. The attraction is resolved from the current index using
 * `id` and a type mapped from the numeric `attractionType`.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonIgnore
import com.syremex.hersheypark.R
import com.syremex.hersheypark.service.Info

class FastTrackRide {
    var id = 0
    var name = ""
    var link: String? = null
    var ridden = 0
    var attractionType = 1
    var available = -1
    var details = true
    var type: FastTrackRideType? = null

    // Computed properties
    val canRide get() = isUnlimited || ridden < available
    val hasRidden get() = ridden > 0
    /**
     * -1 in `available` means no limit, so `canRide` is always true. Otherwise riding needs
     * `ridden < available`: 2 of 3 can ride, 3 of 3 cannot.
     */
    val isUnlimited get() = available == -1
    /**
     * `&&` binds tighter than `||`. Any ride with a `link` is clickable even when `details` is
     * false.
     */
    val isClickable get() = details && actualAttraction != null || link != null

    // Attraction lookup
    @get:JsonIgnore
    val actualAttractionType get() = when (attractionType) {
        // Only 2 selects DARKNIGHTS; 1 and every other value fall back to RIDE.
        1 -> AttractionType.RIDE
        2 -> AttractionType.DARKNIGHTS
        else -> AttractionType.RIDE
    }
    /**
     * Null if no index is loaded or no attraction of that type has this id.
     */
    @get:JsonIgnore
    val actualAttraction get() = Info.currentIndex?.getAttraction(id, actualAttractionType)

    enum class FastTrackRideType(val type: String) {
        UNLIMITED("unlimited"),
        SINGLE("single");

        companion object {
            /**
             * Returns null when no constant has a matching string; matching is case-sensitive.
             */
            fun getByType(type: String) = values().find { it.type == type }
        }

        // Drawable and string resource ids, resolved by the caller.
        val image get() = when (this) {
            UNLIMITED -> R.drawable.ic_quick_pass_ride_unlimited
            SINGLE -> R.drawable.ic_quick_pass_ride
        }

        val title get() = when (this) {
            UNLIMITED -> R.string.fast_ride_unlimited
            SINGLE -> R.string.fast_ride_single_use
        }
    }
}
