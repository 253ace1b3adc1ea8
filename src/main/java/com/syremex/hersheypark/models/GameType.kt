/*
 * Lists game filter categories. Each constant supplies a localized title and a predicate that
 * checks the matching boolean on a `Game`.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.localized

enum class GameType {
    winnerEveryTime {
        override fun getTitle() = R.string.winner_every_time.localized()
        // Accepts a game exactly when its flag is set, so a game with both flags fits both
        // filters.
        override fun isGameAccepted(game: Game) = game.winnerEveryTime
    },
    valuePack {
        override fun getTitle() = R.string.value_pack.localized()
        override fun isGameAccepted(game: Game) = game.valuePack
    };

    abstract fun getTitle(): String
    abstract fun isGameAccepted(game: Game): Boolean
}
