/*
 * Maps a challenge's point kind from its JSON string and gives each kind a localized label for
 * Compose screens.
 */
package com.syremex.hersheypark.models

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fasterxml.jackson.annotation.JsonProperty
import com.syremex.hersheypark.R

enum class SeasonPassLoyaltyChallengeType {
    @JsonProperty("Bonus")
    Bonus,
    @JsonProperty("Earn")
    Earn,
    @JsonProperty("Earned")
    Earned,
    ;

    /**
     * Reads a string resource, so it must be called from a composable; unlike the enum's name
     * property, it returns display text.
     */
    @Composable
    fun name(): String =
        when (this) {
            Bonus -> stringResource(R.string.loyalty_point_bonus_label)
            Earn -> stringResource(R.string.loyalty_point_earn_label)
            Earned -> stringResource(R.string.loyalty_point_earned_label)
        }
}
