/*
 * Models one row of the points list as either a loyalty challenge or a reward, each tagged with
 * the group it was placed in, and maps that pair to display values. Every accessor switches on the
 * subtype first and then, where styling differs, on the group type and the challenge's own
 * availability and type. The two @Composable accessors read string resources, so they can only be
 * called during composition.
 */
package com.syremex.hersheypark.composables.hpgo.points

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.withSeparator
import com.syremex.hersheypark.models.SeasonPassLoyaltyChallenge
import com.syremex.hersheypark.models.SeasonPassLoyaltyChallengeGroupType
import com.syremex.hersheypark.models.SeasonPassLoyaltyChallengeType
import com.syremex.hersheypark.models.SeasonPassLoyaltyReward
import com.syremex.hersheypark.models.SeasonPassLoyaltyRewardsGroupType

sealed class SeasonPassPointsItem {

    data class Challenge(
        val challenge: SeasonPassLoyaltyChallenge,
        val type: SeasonPassLoyaltyChallengeGroupType
    ) : SeasonPassPointsItem()

    data class Reward(
        val reward: SeasonPassLoyaltyReward,
        val type: SeasonPassLoyaltyRewardsGroupType
    ) : SeasonPassPointsItem()

    fun getDescription(): String {
        return when (this) {
            is Challenge -> {
                this.challenge.descr
            }
            is Reward -> {
                this.reward.descr
            }
        }
    }

    fun getExtendedDescription(): String {
        return when (this) {
            is Challenge -> {
                this.challenge.extDescr
            }
            is Reward -> {
                this.reward.extDescr
            }
        }
    }

    /**
     * Both branches format the integer points through the withSeparator extension, so challenges
     * and rewards render point totals the same way.
     */
    fun getPointsLabel(): String {
        return when (this) {
            is Challenge -> {
                this.challenge.points.withSeparator
            }
            is Reward -> {
                this.reward.points.withSeparator
            }
        }
    }

    /**
     * An Available-group challenge whose isAvailable is false gets the same constant as a Locked
     * reward. Otherwise the color follows the challenge type, with Earn and Earned sharing one
     * value and Bonus its own, and Completed uses a separate pair. Rewards depend only on Locked
     * versus Unlocked.
     */
    fun getBackgroundColor(): Color {
        return when (this) {
            is Challenge -> {
                when (this.type) {
                    SeasonPassLoyaltyChallengeGroupType.Available -> {
                        if (!this.challenge.isAvailable) {
                            Color(0xFFAEAEAF)
                        } else {
                            when (this.challenge.type) {
                                SeasonPassLoyaltyChallengeType.Bonus -> Color(0xFF712727)
                                SeasonPassLoyaltyChallengeType.Earn, SeasonPassLoyaltyChallengeType.Earned -> Color(
                                    0xFFE93E33
                                )
                            }
                        }
                    }

                    SeasonPassLoyaltyChallengeGroupType.Completed -> {
                        when (this.challenge.type) {
                            SeasonPassLoyaltyChallengeType.Bonus -> Color(0xFF2F7645)
                            SeasonPassLoyaltyChallengeType.Earn, SeasonPassLoyaltyChallengeType.Earned -> Color(
                                0xFF40A45E
                            )
                        }
                    }
                }
            }
            is Reward -> {
                when (this.type) {
                    SeasonPassLoyaltyRewardsGroupType.Locked -> {
                        Color(0xFFAEAEAF)
                    }

                    SeasonPassLoyaltyRewardsGroupType.Unlocked -> {
                        Color(0xFF319CD6)
                    }
                }
            }

        }
    }
    /**
     * Completed is checked before availability, so a completed challenge shows the checkmark even
     * when isAvailable is false. Only unavailable challenges and locked rewards get the lock.
     */
    fun getIconRes(): Int {
        return when(this) {
            is Challenge -> if (this.type == SeasonPassLoyaltyChallengeGroupType.Completed) R.drawable.circle_checkmark
            else if (this.challenge.isAvailable) R.drawable.circle_arrow_right
            else R.drawable.circle_lock
            is Reward -> if (this.type == SeasonPassLoyaltyRewardsGroupType.Unlocked) R.drawable.circle_checkmark else R.drawable.circle_lock
        }
    }

    /**
     * Completed challenges and Unlocked rewards format the completed string with their date, or an
     * empty string when the date is null. Other challenges show availabilityDisp, falling back to
     * empty.
     */
    @Composable
    fun statusLabel(): String {
        return when(this) {
            is Challenge -> {
                if (this.type == SeasonPassLoyaltyChallengeGroupType.Completed) {
                    stringResource(id = R.string.hpgo_points_completed)
                        .format(this.challenge.date ?: "")
                } else {
                    this.challenge.availabilityDisp ?: ""
                }
            }
            is Reward -> {
                if (this.type == SeasonPassLoyaltyRewardsGroupType.Unlocked) {
                    stringResource(id = R.string.hpgo_points_completed)
                        .format(this.reward.date ?: "")
                } else {
                    // Locked rewards show the hpgo_points_unlocked string as is, with nothing
                    // formatted into it.
                    stringResource(id = R.string.hpgo_points_unlocked)
                }
            }
        }
    }

    /**
     * Challenges show the result of their type's name(), while rewards format their level into the
     * level format string.
     */
    @Composable
    fun pointsTopLabel(): String {
        return when(this) {
            is Challenge -> this.challenge.type.name()
            is Reward -> stringResource(id = R.string.hpgo_points_level_format).format(this.reward.level)
        }
    }

    /**
     * Only rewards count as locked here. An unavailable challenge returns false even though
     * getIconRes and getBackgroundColor style it like a locked item.
     */
    fun isLocked(): Boolean {
        return this is Reward && this.type == SeasonPassLoyaltyRewardsGroupType.Locked
    }

    /**
     * Only an Available-group challenge whose isAvailable is false gets gray339. Completed
     * challenges and all rewards, including locked ones, fall through to white.
     */
    fun getTextColorRes(): Int {
        if (this is Challenge && this.type == SeasonPassLoyaltyChallengeGroupType.Available) {
            if (!this.challenge.isAvailable) {
                return R.color.gray339
            }
        }
        return R.color.white
    }

}
