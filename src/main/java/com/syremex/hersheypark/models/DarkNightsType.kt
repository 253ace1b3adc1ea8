/*
 * A Dark Nights attraction type read from JSON; unknown fields are ignored, id defaults to 0 and
 * name to empty.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A kind of Dark Nights attraction; id matches DarkNights.type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class DarkNightsType {
    var id: Int = 0
    var name: String = ""
}
