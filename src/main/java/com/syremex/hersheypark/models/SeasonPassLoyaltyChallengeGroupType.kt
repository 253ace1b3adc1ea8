/*
 * Jackson maps the lowercase JSON strings "completed" and "available" to these constants.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonProperty

enum class SeasonPassLoyaltyChallengeGroupType {
    @JsonProperty("completed")
    Completed,
    @JsonProperty("available")
    Available
}
