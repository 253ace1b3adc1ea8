/*
 * Wraps a dietary option so it can appear as a filter choice and be matched against restaurants
 * and user members. Equality depends only on the wrapped option.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.interfaces.FiltersUserMember
import com.syremex.hersheypark.models.filters.FilterSubSectionOption
import com.syremex.hersheypark.service.Info

class RestaurantDietaryOptionWrapper(var option: RestaurantDietaryOption) : FilterSubSectionOption, FiltersUserMember {

    // Variables

    override var name: String = option.titleForFilters

    override val id get() = option.getId()

    companion object {
            // Checks the options in declaration order and keeps only those that at least one
            // restaurant in the current index accepts. With no current index or no restaurants,
            // the list is empty.
            fun getAllOptions(): List<RestaurantDietaryOptionWrapper> {
                val wrappers = mutableListOf<RestaurantDietaryOptionWrapper>()

                RestaurantDietaryOption.values().forEach { option ->
                    Info.currentIndex?.restaurants?.let {
                        if (it.isNotEmpty() && it.any { option.isRestaurantAccepted(it) }) {
                            wrappers.add(RestaurantDietaryOptionWrapper(option))
                        }
                    }
                }

                return wrappers
            }
    }

    // Equals

    override fun equals(other: Any?): Boolean {
        if (other !is RestaurantDietaryOptionWrapper) {
            return false
        }

        // The name is ignored, so wrappers of the same option are equal and hash alike in sets and
        // maps.
        return option == other.option
    }

    override fun hashCode(): Int = option.hashCode()

    override fun isAttractionAccepted(attraction: Attraction) = when (attraction) {
                is Restaurant -> option.isRestaurantAccepted(attraction)
                else ->  false
            }

    // Filters

    override fun matchesMember(member: UserMember) = option.matchesMember(member)

}
