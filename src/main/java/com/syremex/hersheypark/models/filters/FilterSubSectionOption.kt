/*
 * One selectable filter choice, with an id and a name, that judges attractions.
 */
package com.syremex.hersheypark.models.filters

import com.syremex.hersheypark.models.Attraction

interface FilterSubSectionOption {
    val id: Int
    val name: String

    fun isAttractionAccepted(attraction: Attraction): Boolean
}
