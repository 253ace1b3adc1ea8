/*
 * Jackson maps the JSON strings "unlocked" and "locked" to these constants.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonProperty

enum class SeasonPassLoyaltyRewardsGroupType {
    @JsonProperty("unlocked")
    Unlocked,
    @JsonProperty("locked")
    Locked
}
