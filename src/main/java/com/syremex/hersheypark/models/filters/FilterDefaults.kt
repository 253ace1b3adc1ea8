/*
 * Builds the default filter sections and quick filters for the activities list, one per attraction
 * type, in a fixed order. The dark-nights entry comes first, but only when DarkNightsManager
 * reports dark nights. Each section starts on or off according to Config.Filters.isDefaultOn for
 * its type, and its subsections are built from each model's option lists under localized titles.
 * getDefaultActivityFilters then overlays fresh cached selections, read as JSON under
 * FilterSection.storedKey, onto these defaults. The services section is the only one whose
 * subsections come from runtime data, the current Info index.
 */
package com.syremex.hersheypark.models.filters

import com.syremex.hersheypark.R
import com.syremex.hersheypark.config.Config
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.ourMapper
import com.syremex.hersheypark.models.AnimalClassification
import com.syremex.hersheypark.models.AttractionType
import com.syremex.hersheypark.models.EntertainmentFilterOption
import com.syremex.hersheypark.models.GameTypeWrapper
import com.syremex.hersheypark.models.Height
import com.syremex.hersheypark.models.RestaurantDietaryOptionWrapper
import com.syremex.hersheypark.models.RestaurantMealTicketsAndPlansWrapper
import com.syremex.hersheypark.models.RestaurantType
import com.syremex.hersheypark.models.RideRating
import com.syremex.hersheypark.models.RideType
import com.syremex.hersheypark.models.ServiceType
import com.syremex.hersheypark.service.Cache
import com.syremex.hersheypark.service.DarkNightsManager
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.utils.logException

/**
 * The order of the adds below is the order of the returned list, and it mirrors the order of
 * getDefaultQuickFilters type for type.
 */
fun FilterSection.Companion.getDefaultActivityFilters(): List<FilterSection> {
    val activityFilters = mutableListOf<FilterSection>()
    // Because this entry is conditional, the index of every later section shifts by one depending
    // on dark nights, so callers should locate sections by key or type rather than by position.
    if (DarkNightsManager.hasDarkNights()) {
        activityFilters.add(FilterSection.getDefaultDarkNightsFilters())
    }
    activityFilters.add(FilterSection.getDefaultRideFilters())
    activityFilters.add(FilterSection.getDefaultRestaurantFilters())
    activityFilters.add(FilterSection.getDefaultHPGOFilters())
    activityFilters.add(FilterSection.getDefaultShopsFilters())
    activityFilters.add(FilterSection.getDefaultRestroomsFilters())
    activityFilters.add(FilterSection.getDefaultGamesFilters())
    activityFilters.add(FilterSection.getDefaultEntertainmentFilters())
    activityFilters.add(FilterSection.getDefaultAnimalsFilters())
    activityFilters.add(FilterSection.getDefaultServicesFilters())
    activityFilters.add(FilterSection.getDefaultEmergencyFilters())
    activityFilters.add(FilterSection.getDefaultGatesFilters())

    // If we have a stored filters cache, update the filters with the stored values
    val filtersStr = Cache.getIfFresh(FilterSection.storedKey)
    // A null from the cache means no saved state applies, and the defaults are returned exactly as
    // built.
    if (filtersStr != null) {
        try {
            // Jackson is given an explicit List<StoredFilters> collection type because the element
            // type is erased at runtime. With List::class alone, the elements would decode as
            // plain maps.
            val storedFilters: List<StoredFilters> = ourMapper().readValue(filtersStr, ourMapper().typeFactory.constructCollectionType(List::class.java, StoredFilters::class.java))
            // Each decoded entry was produced by FilterSection.toStoredFilters and is keyed by the
            // section's name.
            activityFilters.fromStoredFilters(storedFilters)
        } catch (e: Exception) {
            // A parse failure is logged and swallowed, so unreadable cached JSON leaves the
            // default filters in place instead of failing the whole build.
            logException(e)
        }
    }

    return activityFilters
}

fun FilterSection.Companion.getDefaultAnimalsFilters(): FilterSection {
    val animalClassification = FilterSubSection(R.string.attraction_card_species_subtitle.localized(), AnimalClassification.allOptions, true)

    // Animals and biomes share one switch and one species subsection. ANIMAL is listed first, so
    // it becomes the primary attractionType that supplies the name, icon and colors, while BIOME
    // is only matched.
    return FilterSectionCombinedTypes(
        name = null,
        subSections = listOf(animalClassification),
        isOn = Config.Filters.isDefaultOn(AttractionType.ANIMAL),
        attractionTypes = listOf(AttractionType.ANIMAL, AttractionType.BIOME)
    )
}

fun FilterSection.Companion.getDefaultDarkNightsFilters(): FilterSection {
    // The dark-nights section is its own subclass and takes no configuration here.
    return FilterSectionDarkNights()
}

fun FilterSection.Companion.getDefaultEmergencyFilters(): FilterSection {
    // Emergency options come from ServiceType.getAllEmergencyServiceTypes rather than from an
    // allOptions list.
    val options = FilterSubSection(R.string.label_marker_info.localized(), ServiceType.getAllEmergencyServiceTypes())

    return FilterSection(subSections = listOf(options), isOn = Config.Filters.isDefaultOn(AttractionType.EMERGENCY), attractionType = AttractionType.EMERGENCY)
}

fun FilterSection.Companion.getDefaultEntertainmentFilters(): FilterSection {
    val options = FilterSubSection(R.string.side_menu_activities_entertainment_title.localized(), EntertainmentFilterOption.allOptions)

    return FilterSection(subSections = listOf(options), isOn = Config.Filters.isDefaultOn(AttractionType.ENTERTAINMENT), attractionType = AttractionType.ENTERTAINMENT)
}

fun FilterSection.Companion.getDefaultGamesFilters(): FilterSection {
    val options = FilterSubSection(R.string.side_menu_game_title.localized(), GameTypeWrapper.allOptions, false)

    return FilterSection(subSections = listOf(options), isOn = Config.Filters.isDefaultOn(AttractionType.GAME), attractionType = AttractionType.GAME)
}

fun FilterSection.Companion.getDefaultGatesFilters(): FilterSection {
    // Gates, HPGO, restrooms and shops have no subsections, so they are plain on/off switches. For
    // them, numberOfRows returns 1 and areSubsectionsAtDefaultValue is always true.
    return FilterSection(subSections = listOf(), isOn = Config.Filters.isDefaultOn(AttractionType.GATE), attractionType = AttractionType.GATE)
}

fun FilterSection.Companion.getDefaultHPGOFilters(): FilterSection {
    return FilterSection(subSections = listOf(), isOn = Config.Filters.isDefaultOn(AttractionType.HPGO), attractionType = AttractionType.HPGO)
}

// List of all quick filters
fun QuickFilter.Companion.getDefaultQuickFilters(): List<QuickFilter> {
    // Quick filters follow the same type order and the same dark-nights condition as
    // getDefaultActivityFilters.
    val quickFilters = mutableListOf<QuickFilter>()
    if (DarkNightsManager.hasDarkNights()) {
        quickFilters.add(QuickFilter(AttractionType.DARKNIGHTS))
    }
    quickFilters.add(QuickFilter(AttractionType.RIDE))
    quickFilters.add(QuickFilter(AttractionType.RESTAURANT))
    quickFilters.add(QuickFilter(AttractionType.HPGO))
    quickFilters.add(QuickFilter(AttractionType.SHOP))
    quickFilters.add(QuickFilter(AttractionType.RESTROOM))
    quickFilters.add(QuickFilter(AttractionType.GAME))
    quickFilters.add(QuickFilter(AttractionType.ENTERTAINMENT))
    quickFilters.add(QuickFilter(AttractionType.ANIMAL))
    quickFilters.add(QuickFilter(AttractionType.SERVICE))
    quickFilters.add(QuickFilter(AttractionType.EMERGENCY))
    quickFilters.add(QuickFilter(AttractionType.GATE))

    return quickFilters
}

fun FilterSection.Companion.getDefaultRestaurantFilters(): FilterSection {
    val restaurantType = FilterSubSection(R.string.restaurant_type_title.localized(), RestaurantType.allOptions)
    // The diet and meal-ticket subsections pass false as the third argument, while the
    // restaurant-type subsection uses the constructor's default.
    val restaurantDiet = FilterSubSection(R.string.attraction_card_dietary_preference_subtitle.localized(), RestaurantDietaryOptionWrapper.getAllOptions(), false)
    val restaurantMealTickets = FilterSubSection(R.string.title_meal_ticket_plans.localized(), RestaurantMealTicketsAndPlansWrapper.getAllOptions(), false)

    return FilterSection(
        subSections = listOf(restaurantType, restaurantDiet, restaurantMealTickets),
        isOn = Config.Filters.isDefaultOn(AttractionType.RESTAURANT),
        attractionType = AttractionType.RESTAURANT
    )
}

fun FilterSection.Companion.getDefaultRestroomsFilters(): FilterSection {
    return FilterSection(subSections = listOf(), isOn = Config.Filters.isDefaultOn(AttractionType.RESTROOM), attractionType = AttractionType.RESTROOM)
}

fun FilterSection.Companion.getDefaultRideFilters(): FilterSection {
    val rideType = FilterSubSection(R.string.side_menu_attraction_title.localized(), RideType.allOptions)
    val rideHeight = FilterSubSection(R.string.ride_card_height_subtitle.localized(), Height.allOptions)
    val rideRating = FilterSubSection(R.string.ride_card_rating_subtitle.localized(), RideRating.allOptions)
    // Wait times use a dedicated subsection subclass and are listed after type, height and rating.
    val rideWaitTimes = FilterSubSectionRideWaitTimes()

    return FilterSection(
        subSections = listOf(rideType, rideHeight, rideRating, rideWaitTimes),
        isOn = Config.Filters.isDefaultOn(AttractionType.RIDE),
        attractionType = AttractionType.RIDE
    )
}

fun FilterSection.Companion.getDefaultServicesFilters(): FilterSection {
    val serviceTypes = mutableListOf<FilterSubSection>()
    // One subsection is made per service type group from the current index, skipping groups
    // flagged isFilter. If currentIndex or its groups are null, the section ends up with no
    // subsections.
    Info.currentIndex?.serviceTypeGroups?.filter { !it.isFilter }?.forEach { group ->
        serviceTypes.add(FilterSubSection(group.name, group.serviceTypesForGroup))
    }

    // mustSatisfyAllSubsections is false here, so isAttractionAcceptedBySubSections accepts a
    // service that matches any one group rather than all of them.
    return FilterSection(subSections = serviceTypes, isOn = Config.Filters.isDefaultOn(AttractionType.SERVICE), attractionType = AttractionType.SERVICE, mustSatisfyAllSubsections = false)
}

fun FilterSection.Companion.getDefaultShopsFilters(): FilterSection {
    return FilterSection(subSections = listOf(), isOn = Config.Filters.isDefaultOn(AttractionType.SHOP), attractionType = AttractionType.SHOP)
}
