/*
 * Wraps a meal ticket or plan type as a filter choice whose name is fixed from its title at
 * construction. It accepts only restaurants carrying the matching flag and never accepts other
 * attraction types.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.models.filters.FilterSubSectionOption
import com.syremex.hersheypark.service.Info

class RestaurantMealTicketsAndPlansWrapper(var option: RestaurantMealTicketsAndPlans) : FilterSubSectionOption {

    // Variables

    override var name: String = option.title

    override val id get() = option.getId()

    companion object {
        // Returns types in declaration order, keeping only those accepted by at least one
        // restaurant in the current index, and returns nothing when no index is loaded.
        fun getAllOptions(): List<RestaurantMealTicketsAndPlansWrapper> {
            val wrappers = mutableListOf<RestaurantMealTicketsAndPlansWrapper>()

            RestaurantMealTicketsAndPlans.values().forEach { option ->
                Info.currentIndex?.restaurants?.let {
                    if (it.isNotEmpty() && it.any { option.isRestaurantAccepted(it) }) {
                        wrappers.add(RestaurantMealTicketsAndPlansWrapper(option))
                    }
                }
            }

            return wrappers
        }
    }

    // Equal

    override fun equals(other: Any?): Boolean {
        if (other !is RestaurantMealTicketsAndPlansWrapper) {
            return false
        }

        // Compares the options only and ignores the name, so equal wrappers also share a hash
        // code.
        return option == other.option
    }

    override fun hashCode(): Int = option.hashCode()

    override fun isAttractionAccepted(attraction: Attraction) = when (attraction) {
        is Restaurant -> option.isRestaurantAccepted(attraction)
        else ->  false
    }

}
