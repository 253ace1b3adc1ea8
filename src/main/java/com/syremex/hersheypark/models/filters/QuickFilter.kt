/*
 * Ties one attraction type to the section of a filter list with that type, exposing its icons and
 * colour and switching that section on or off.
 */
package com.syremex.hersheypark.models.filters

import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.models.AttractionType

class QuickFilter(
    var attractionType: AttractionType,
    var name: String? = attractionType.abbreviated.localized()
) {

    fun getSectionFromFilters(filters: List<FilterSection>): FilterSection? {
        // Picks the first section with a matching type; when there is none it returns null, isOn
        // gives false and setOn and setOff do nothing.
        return filters.filter { it.attractionType == attractionType }.firstOrNull()
    }

    val icon: Int
        get() = attractionType.icon

    val iconOn: Int
        get() = attractionType.iconOn

    val mainColor: Int
        get() = attractionType.mainColor

    fun isOn(filters: List<FilterSection>) =
        getSectionFromFilters(filters)?.isOn ?: false

    fun setOff(filters: List<FilterSection>) {
        getSectionFromFilters(filters)?.setIsOn(false, filters)
    }

    fun setOn(filters: List<FilterSection>) {
        val sectionFromFilters = getSectionFromFilters(filters)
        sectionFromFilters?.reset()
        sectionFromFilters?.setIsOn(true, filters)
    }

    companion object
}
