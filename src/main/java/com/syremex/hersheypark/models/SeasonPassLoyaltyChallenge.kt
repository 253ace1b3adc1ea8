/*
 * Holds one loyalty challenge as deserialized, with its point value and descriptive text.
 */
package com.syremex.hersheypark.models

class SeasonPassLoyaltyChallenge {
    var available: Int = 0
    var points: Int = 0
    var availabilityDisp: String? = ""
    var date: String? = ""
    var descr: String = ""
    var extDescr: String = ""
    var type: SeasonPassLoyaltyChallengeType = SeasonPassLoyaltyChallengeType.Earn

    /**
     * Any nonzero count, including a negative one, counts as available.
     */
    val isAvailable: Boolean get() = available != 0
}
