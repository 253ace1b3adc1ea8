/*
 * A game attraction with two flags read from JSON. Unknown JSON keys are ignored. Only
 * `winnerEveryTime` changes the subtitles shown.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.localized

@JsonIgnoreProperties(ignoreUnknown = true)
class Game : Attraction() {
    var valuePack = false
    var winnerEveryTime = false

    override val attractionType get() = AttractionType.GAME

    /**
     * Falls back to the parent's subtitle when the game is not winner-every-time.
     */
    override val subtitleForDetails get() = if (winnerEveryTime) R.string.winner_every_time.localized() else super.subtitleForDetails

    /**
     * Either empty or a single entry. `valuePack` adds nothing here.
     */
    override val subtitles: List<String> get() {
        return mutableListOf<String>().apply {
            if (winnerEveryTime) add(R.string.winner_every_time.localized())
        }
    }
}
