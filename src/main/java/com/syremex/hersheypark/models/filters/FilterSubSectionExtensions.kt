/*
 * Runs subsection checks across a list, needing either all or just any to accept, and copies each
 * subsection through its own copy.
 */
@file:JvmName("FilterSubSectionKt")

package com.syremex.hersheypark.models.filters

import com.syremex.hersheypark.models.Attraction

fun List<FilterSubSection>.copy(): List<FilterSubSection> {
    return this.map {
        when (it) {
            is FilterSubSectionRideWaitTimes -> it.copy()
            else -> it.copy()
        }
    }
}

fun List<FilterSubSection>.isAttractionAccepted(attraction: Attraction): Boolean {
    // An empty list accepts every attraction.
    return this.all { it.isAttractionAccepted(attraction) }
}

fun List<FilterSubSection>.isAttractionAcceptedByAnySubsection(attraction: Attraction): Boolean {
    return this.any { it.isAttractionAccepted(attraction) }
}
