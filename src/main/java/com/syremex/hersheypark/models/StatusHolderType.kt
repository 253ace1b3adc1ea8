/*
 * Names the attraction categories a status record can belong to and maps each to its id-keyed
 * attraction map in Info.currentIndex, so StatusHolder can turn its type string into the map to
 * update.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.service.Info

enum class StatusHolderType(val rawValue: String) {
    rides("rides"),
    restaurants("restaurants"),
    entertainment("entertainment"),
    services("services"),
    games("games"),
    shops("shops"),
    animals("animals"),
    darkNights("darkNights");

    /**
     * Returns null when Info.currentIndex is null, which StatusHolder then treats like a missing
     * attraction.
     */
    fun getIndex(): Map<Int, Attraction>? {
        return when (this) {
            StatusHolderType.rides -> { Info.currentIndex?.ridesIndexed as? Map<Int, Attraction>}
            StatusHolderType.restaurants -> { Info.currentIndex?.restaurantsIndexed as? Map<Int, Attraction>}
            StatusHolderType.entertainment -> { Info.currentIndex?.entertainmentIndexed as? Map<Int, Attraction>}
            StatusHolderType.services -> { Info.currentIndex?.servicesIndexed as? Map<Int, Attraction>}
            StatusHolderType.games -> { Info.currentIndex?.gamesIndexed as? Map<Int, Attraction>}
            StatusHolderType.shops -> { Info.currentIndex?.shopsIndexed as? Map<Int, Attraction>}
            StatusHolderType.animals -> { Info.currentIndex?.animalsIndexed as? Map<Int, Attraction>}
            StatusHolderType.darkNights -> { Info.currentIndex?.darkNightsIndexed as? Map<Int, Attraction>}
        }
    }

    companion object {
        /**
         * Exact, case-sensitive match on rawValue; "Rides" or any unknown string returns null.
         */
        fun fromString(value: String): StatusHolderType? {
            for (type in StatusHolderType.values()) {
                if (type.rawValue == value) {
                    return type
                }
            }
            return null
        }
    }
}
