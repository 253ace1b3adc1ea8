/*
 * Bundles rewards under one heading; an Unlocked group with any rewards means rewards are
 * unlocked.
 */
package com.syremex.hersheypark.models

class SeasonPassLoyaltyRewardsGroup {
    var reward: String = ""
    var type: SeasonPassLoyaltyRewardsGroupType = SeasonPassLoyaltyRewardsGroupType.Locked
    var rewardList: List<SeasonPassLoyaltyReward> = listOf()
}
