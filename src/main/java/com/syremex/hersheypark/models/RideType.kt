/*
 * A ride-type filter option that accepts a ride whose types include its id. Equality and hashing
 * use the id alone, so two instances with the same id match in sets and lists.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.models.filters.FilterSubSectionOption
import com.syremex.hersheypark.service.Info

class RideType : FilterSubSectionOption {
    companion object {
        // Only ride types that at least one ride uses
        val allOptions: List<RideType>
            get() {
                // Collects every type id that any ride uses; only the keys matter. The filter
                // below keeps the index's rideTypes order, and with no current index the result is
                // empty.
                val rts = linkedMapOf<Int, Boolean>()
                Info.currentIndex?.rides?.forEach { r ->
                    r.types.forEach { rts[it.toInt()] = true }
                }
                Info.currentIndex?.rideTypes?.filter { rts[it.id] != null }?.let {
                    return it
                }
                return emptyList()
            }
    }

    override var id: Int = 0
    override var name: String = ""

    override fun isAttractionAccepted(attraction: Attraction): Boolean {
        if (attraction !is Ride) return false
        return attraction.types.contains(id)
    }

    override fun equals(other: Any?): Boolean {
        val o = other as? RideType ?: return false
        return o.id == id
    }

    override fun hashCode(): Int = id
}
