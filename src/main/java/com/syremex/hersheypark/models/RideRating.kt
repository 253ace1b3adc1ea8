/*
 * Describes a ride rating used as a filter option. Its identity is the numeric id alone, so
 * equality and hash code agree. It accepts an attraction only when it is a Ride whose rating
 * equals the id. The companion derives options from the current index.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.syremex.hersheypark.models.filters.FilterSubSectionOption
import com.syremex.hersheypark.service.Info

@JsonIgnoreProperties(ignoreUnknown = true)
class RideRating : FilterSubSectionOption {
    override var id = 0
    override var name = ""
    var description = ""
    var image = ""

    override fun equals(other: Any?): Boolean {
        val otherObject = other as? RideRating ?: return false

        return otherObject.id == id
    }

    override fun hashCode(): Int = id

    override fun isAttractionAccepted(attraction: Attraction): Boolean {
        val asRide = attraction as? Ride ?: return false

        return asRide.rating == id
    }

    companion object {
        // Only the ratings that at least one known ride uses
        val allOptions: List<RideRating>
            get() {
                // A missing index or ride list ends here with an empty list; the map serves only
                // as a membership set of the rating ids in use.
                val ratings = Info.currentIndex?.rides?.map { it.rating }
                        ?.distinct()?.map { it to true }?.toMap() ?: return emptyList()

                return Info.currentIndex?.rideRatings?.filter { ratings.containsKey(it.id) } ?: emptyList()
            }
    }
}
