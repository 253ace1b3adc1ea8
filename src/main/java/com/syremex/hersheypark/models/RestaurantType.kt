/*
 * Describes a restaurant category used as a filter option. Its identity is the numeric id alone,
 * so equality and hash code agree. It accepts an attraction only when that attraction is a
 * Restaurant whose type equals the id. The companion builds the selectable options from the
 * current index.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.syremex.hersheypark.models.filters.FilterSubSectionOption
import com.syremex.hersheypark.service.Info

@JsonIgnoreProperties(ignoreUnknown = true)
class RestaurantType : FilterSubSectionOption {
    override var id = 0
    override var name = ""

    override fun equals(other: Any?): Boolean {
        val otherObject = other as? RestaurantType ?: return false

        return otherObject.id == id
    }

    override fun hashCode(): Int = id

    override fun isAttractionAccepted(attraction: Attraction): Boolean {
        val asRestaurant = attraction as? Restaurant ?: return false

        return asRestaurant.type == id
    }

    companion object {
        // Only the types that at least one known restaurant uses
        val allOptions: List<RestaurantType>
            get() {
                // A missing index or restaurant list ends here with an empty list; the map serves
                // only as a membership set of used type ids.
                val types = Info.currentIndex?.restaurants?.map { it.type }
                        ?.distinct()?.map { it to true }?.toMap() ?: return emptyList()

                return Info.currentIndex?.restaurantsTypes?.filter { types.containsKey(it.id) } ?: emptyList()
            }
    }
}
