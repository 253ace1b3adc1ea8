/*
 * A filter option that accepts Entertainment attractions by kind, either shows or character
 * meet-and-greets. The id and name depend only on isShows, so an option with both flags false
 * reports id 2, like the characters option.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.models.filters.FilterSubSectionOption

class EntertainmentFilterOption(private var isShows: Boolean = false, private var isCharacters: Boolean = false) : FilterSubSectionOption {
    override val id: Int get() = if (isShows) 1 else 2
    override val name: String get() = if (isShows) R.string.shows.localized() else R.string.character_meet_and_greets.localized()

    override fun isAttractionAccepted(attraction: Attraction): Boolean {
        // Other attraction types are rejected. An entry that is both a show and a character passes
        // either option.
        val entertainment = attraction as? Entertainment ?: return false
        return (entertainment.isShow && isShows) ||
                (entertainment.isCharacters && isCharacters)
    }

    fun isEqualTo(other: FilterSubSectionOption): Boolean {
        val otherOption = other as? EntertainmentFilterOption ?: return false
        return otherOption.isShows == isShows && otherOption.isCharacters == isCharacters
    }

    companion object {
        /**
         * Built anew on each read, so compare options with isEqualTo, not by reference.
         */
        val allOptions: List<EntertainmentFilterOption>
            get() = listOf(EntertainmentFilterOption(isShows = false, isCharacters = true), EntertainmentFilterOption(isShows = true, isCharacters = false))
    }
}
