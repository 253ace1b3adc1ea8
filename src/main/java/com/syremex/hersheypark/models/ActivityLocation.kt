/*
 * Holds a location read from JSON, where unknown fields are ignored and missing ones keep their
 * zero or empty defaults.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ActivityLocation {
    var id: Int = 0
    var name: String = ""
    var description: String = ""
    /**
     * Fixes the JSON key as isOutsidePark for this is-prefixed Boolean.
     */
    @JsonProperty("isOutsidePark")
    var isOutsidePark = false
    var parkArea: Int = 0
    var latitude: Double = 0.0
    var longitude: Double = 0.0
}
