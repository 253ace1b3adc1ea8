package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.localized

/**
 * Unknown JSON fields are skipped so new server fields do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Game : Attraction() {
    var valuePack = false
    var winnerEveryTime = false

    override fun getAttractionType() = AttractionType.GAME

    override fun getSubtitleForDetails() = if (winnerEveryTime) localized(R.string.winner_every_time) else super.getSubtitleForDetails()

    /**
     * Unlike the details subtitle, this never falls back to the parent's subtitles, so it is empty
     * unless winnerEveryTime is set.
     */
    override fun getSubtitles(): List<String> {
        return mutableListOf<String>().apply {
            if (winnerEveryTime) add(localized(R.string.winner_every_time))
        }
    }
}
