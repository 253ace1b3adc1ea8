/*
 * Wraps each GameType value as a filter option. The name comes from the option's title, the id is
 * 1 for winnerEveryTime and 2 for every other value, and acceptance is handed to the wrapped
 * option, but only for games.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.models.filters.FilterSubSectionOption

@Suppress("SENSELESS_COMPARISON")
class GameTypeWrapper(
    /**
     * The option that is wrapped by this wrapper.
     */
    var option: GameType) : FilterSubSectionOption {
    /**
     * The name of the wrapped option.
     */
    override var name: String = option.getTitle()

    override fun equals(other: Any?): Boolean {
        val otherWrapper = other as? GameTypeWrapper ?: return false
        return this.option == otherWrapper.option
    }

    override val id: Int
        get() = if (this.option == GameType.winnerEveryTime) 1 else 2

    override fun isAttractionAccepted(attraction: Attraction): Boolean {
        // Any attraction that is not a Game is rejected before the wrapped option is asked.
        val game = attraction as? Game ?: return false
        return this.option.isGameAccepted(game)
    }

    /**
     * allOptions builds new wrappers on every read, so compare them with equals rather than by
     * identity.
     */
    companion object {
        /**
         * All the wrapped options.
         */
        val allOptions: List<GameTypeWrapper>
            get() = GameType.values().map { GameTypeWrapper(it) }
    }
}
