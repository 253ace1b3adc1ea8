/*
 * Defines the two points tabs and maps each one to a web view path and to localized strings looked
 * up by key from the Index in the composition. getAvailableTabs decides which tabs the member
 * screen lists, in display order.
 */
package com.syremex.hersheypark.composables.hpgo.points

import androidx.compose.runtime.Composable
import com.syremex.hersheypark.composables.base.IndexLocal
import com.syremex.hersheypark.models.Index

enum class SeasonPassPointsTab {
    Challenges,
    Rewards;
    /**
     * This is the path segment passed to webViewOut when the intro banner is tapped while this tab
     * is selected.
     */
    val webViewPath : String
        get() = when (this) {
            Challenges -> "season-pass-points-challenges"
            Rewards -> "season-pass-points-rewards"
        }

    /**
     * These lookups are composable because they read IndexLocal, so they can only be called during
     * composition.
     */
    @Composable
    fun getIntroCta(): String {
        return when (this) {
            Challenges -> IndexLocal.current.string("points.intro.challenges.cta")
            Rewards -> IndexLocal.current.string("points.intro.rewards.cta")
        }
    }

    @Composable
    fun getIntroText(): String {
        return when (this) {
            Challenges -> IndexLocal.current.string("points.intro.challenges.text")
            Rewards -> IndexLocal.current.string("points.intro.rewards.text")
        }
    }

    @Composable
    fun getDisplayName(): String {
        return when (this) {
            Challenges -> IndexLocal.current.string("points.tab.challenges")
            Rewards -> IndexLocal.current.string("points.tab.rewards")
        }
    }

    companion object {
        /**
         * Challenges comes first and Rewards last. A points-redemption-only Index yields just
         * [Rewards]; otherwise the list is [Challenges, Rewards].
         */
        fun getAvailableTabs(index: Index): List<SeasonPassPointsTab> {
            return buildList {
                if (!index.isPointsRedemptionOnly) {
                    add(Challenges)
                }
                add(Rewards)
            }
        }
    }
}
