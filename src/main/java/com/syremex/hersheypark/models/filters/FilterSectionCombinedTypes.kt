/*
 * Lets one switch and one set of subsections cover several attraction types. The first type
 * becomes attractionType and supplies the name, icon and colors, while the rest are kept in
 * otherTypes and accepted as well.
 */
package com.syremex.hersheypark.models.filters

import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.AttractionType

// Filters multiple attraction types that have the same subsections
class FilterSectionCombinedTypes(name: String?, subSections: List<FilterSubSection>, isOn: Boolean, attractionTypes: List<AttractionType>) : FilterSection(name, subSections, isOn, attractionTypes.first()) {
    /**
     * A single-type list leaves this empty, so the section then behaves like a plain
     * FilterSection.
     */
    var otherTypes: List<AttractionType> = attractionTypes.drop(1)

    override fun copy(): FilterSectionCombinedTypes {
        // Copies each subsection, and carries over mustSatisfyAllSubsections and isStandalone.
        val copy = FilterSectionCombinedTypes(name, subSections.copy(), isOn, listOf(attractionType) + otherTypes)
        // Restored explicitly because the constructor would set the default to the current isOn.
        copy.isOnDefaultValue = isOnDefaultValue
        copy.mustSatisfyAllSubsections = mustSatisfyAllSubsections
        copy.isStandalone = isStandalone
        copy.icon = icon
        copy.iconOn = iconOn
        copy.trackColor = trackColor
        copy.lineColor = lineColor

        return copy
    }

    override fun isAttractionAccepted(attraction: Attraction): Boolean {
        // Matches the primary type or any of otherTypes, and always requires every subsection to
        // accept the attraction.
        return isOn && (attraction.attractionType == attractionType || otherTypes.contains(attraction.attractionType)) && subSections.isAttractionAccepted(attraction)
    }
}
