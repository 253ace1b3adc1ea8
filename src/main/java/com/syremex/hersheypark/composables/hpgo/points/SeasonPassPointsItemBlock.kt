/*
 * Groups season pass loyalty challenges or rewards into four kinds of block, each carrying a
 * header title, and derives a block's list items, empty-state text, icon and text color from its
 * kind. Every method switches on the concrete subtype with an exhaustive when, so adding a fifth
 * subtype makes each of the four methods fail to compile until it gets a branch. The caller only
 * picks the subtype and supplies the title and list; the subtype alone decides the group tag on
 * each built item.
 */
package com.syremex.hersheypark.composables.hpgo.points

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.syremex.hersheypark.R
import com.syremex.hersheypark.models.Index
import com.syremex.hersheypark.models.SeasonPassLoyaltyChallenge
import com.syremex.hersheypark.models.SeasonPassLoyaltyChallengeGroupType
import com.syremex.hersheypark.models.SeasonPassLoyaltyReward
import com.syremex.hersheypark.models.SeasonPassLoyaltyRewardsGroupType

/**
 * headerTitle is fixed at construction from each subclass's private title argument.
 */
sealed class SeasonPassPointsItemBlock(val headerTitle: String) {
    data class CompletedChallenges(
        private var title: String,
        val challenges: List<SeasonPassLoyaltyChallenge>
    ) : SeasonPassPointsItemBlock(title)

    data class AvailableChallenges(
        private var title: String,
        val challenges: List<SeasonPassLoyaltyChallenge>
    ) : SeasonPassPointsItemBlock(title)

    data class UnlockedRewards(
        private var title: String,
        val rewards: List<SeasonPassLoyaltyReward>
    ) : SeasonPassPointsItemBlock(title)

    data class LockedRewards(
        private var title: String,
        val rewards: List<SeasonPassLoyaltyReward>
    ) : SeasonPassPointsItemBlock(title)

    /**
     * Maps each challenge or reward, in list order, to one item tagged with the group matching
     * this block's kind, so an empty list yields an empty item list.
     */
    fun buildItems(): List<SeasonPassPointsItem> {
        return when (this) {
            is CompletedChallenges -> challenges.map { SeasonPassPointsItem.Challenge(it, SeasonPassLoyaltyChallengeGroupType.Completed) }
            is AvailableChallenges -> challenges.map { SeasonPassPointsItem.Challenge(it, SeasonPassLoyaltyChallengeGroupType.Available) }
            is UnlockedRewards -> rewards.map { SeasonPassPointsItem.Reward(it, SeasonPassLoyaltyRewardsGroupType.Unlocked) }
            is LockedRewards -> rewards.map { SeasonPassPointsItem.Reward(it, SeasonPassLoyaltyRewardsGroupType.Locked) }
        }
    }

    /**
     * Each kind reads its own key from the given Index, e.g. an UnlockedRewards block looks up
     * points.unlocked.empty.
     */
    fun emptyText(index: Index): String {
        return when (this) {
            is CompletedChallenges -> index.string("points.completed.empty")
            is AvailableChallenges -> index.string("points.available.empty")
            is UnlockedRewards -> index.string("points.unlocked.empty")
            is LockedRewards -> index.string("points.locked.empty")
        }
    }

    @DrawableRes
    fun getIconRes(): Int {
        return when (this) {
            is CompletedChallenges -> R.drawable.points_challenge_completed
            is AvailableChallenges -> R.drawable.points_challenge_available
            is UnlockedRewards -> R.drawable.points_reward_unlocked
            is LockedRewards -> R.drawable.points_reward_locked
        }
    }

    @ColorRes
    fun getTextColorRes(): Int {
        // Completed challenges and unlocked rewards share gray_64, while available challenges and
        // locked rewards both use black.
        return when (this) {
            is CompletedChallenges -> R.color.gray_64
            is AvailableChallenges -> R.color.black
            is UnlockedRewards -> R.color.gray_64
            is LockedRewards -> R.color.black
        }
    }
}
