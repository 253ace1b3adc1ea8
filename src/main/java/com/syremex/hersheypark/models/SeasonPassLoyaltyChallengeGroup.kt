/*
 * Bundles challenges under one heading; type starts as Completed until it is set.
 */
package com.syremex.hersheypark.models

class SeasonPassLoyaltyChallengeGroup {
    var challenge: String = ""
    var type: SeasonPassLoyaltyChallengeGroupType = SeasonPassLoyaltyChallengeGroupType.Completed
    var challengeList: List<SeasonPassLoyaltyChallenge> = listOf()
}
