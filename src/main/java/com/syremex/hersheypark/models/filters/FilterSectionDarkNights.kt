package com.syremex.hersheypark.models.filters

import com.syremex.hersheypark.config.Config
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.AttractionType

class FilterSectionDarkNights : FilterSection(
    null,
    emptyList(),
    Config.Filters.isDefaultOn(AttractionType.DARKNIGHTS),
    AttractionType.DARKNIGHTS,
    true,
    true
) {

    /**
     * Copies as its own type, so a copy (the filters dialog edits one) still takes the items flagged as Dark Nights.
     */
    override fun copy(): FilterSection = FilterSectionDarkNights().also {
        it.setIsOn(isOn, emptyList())
        it.isOnDefaultValue = isOnDefaultValue
    }

    /**
     * Accepts only while the section is on, and then also takes items flagged as Dark Nights
     * whatever their own type.
     */
    override fun isAttractionAccepted(attraction: Attraction): Boolean =
        this.isOn && (attraction.attractionType == this.attractionType || attraction.isDarkNightsItem)
}
