/*
 * One reward as deserialized; its level and points become a loyalty level.
 */
package com.syremex.hersheypark.models

class SeasonPassLoyaltyReward {
    var level: Int = 0
    var points: Int = 0

    var date: String? = ""

    var descr: String = ""
    var extDescr: String = ""
}
