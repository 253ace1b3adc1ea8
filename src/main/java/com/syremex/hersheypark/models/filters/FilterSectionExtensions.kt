/*
 * Lifts per-section filter operations to a list of sections: an attraction passes if any section
 * accepts it, and state round-trips through StoredFilters by key.
 */
@file:JvmName("FilterSectionKt")

package com.syremex.hersheypark.models.filters

import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.AttractionType

/**
 * True only when no section differs from its default; an empty list counts as default.
 */
fun List<FilterSection>.areFiltersAtDefaultValue(): Boolean =
    !any { !it.isAtDefaultValue() }

fun List<FilterSection>.copy(): List<FilterSection> =
    map {
        when (it) {
            is FilterSectionCombinedTypes -> it.copy()
            else -> it.copy()
        }
    }

fun List<FilterSection>.filterAttractions(attractions: List<Attraction>) =
    attractions.filter { this.isAttractionAccepted(it) }

/**
 * Changes the sections in place, leaving only matching types on, and returns the same list.
 */
fun List<FilterSection>.filteredByAttractionType(attractionType: AttractionType): List<FilterSection> {
    forEach { filterSection ->
        filterSection.setIsOn(filterSection.attractionType == attractionType, this)
        filterSection.resetSubSections()
    }

    return this
}

/**
 * Entries with no matching section key are skipped; when two sections share a key, only the first
 * is restored.
 */
fun List<FilterSection>.fromStoredFilters(stored: List<StoredFilters>) {
    stored.forEach { filterStore ->
        this.firstOrNull { it.getKey() == filterStore.key }?.fromStoredFilters(filterStore)
    }
}

fun List<FilterSection>.isAttractionAccepted(attraction: Attraction): Boolean =
    any { it.isAttractionAccepted(attraction) }

fun List<FilterSection>.reset() {
    this.forEach { it.reset() }
}

fun List<FilterSection>.toStoredFilters(): List<StoredFilters> =
    this.map(FilterSection::toStoredFilters)
