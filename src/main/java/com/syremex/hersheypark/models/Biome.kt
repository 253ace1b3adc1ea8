/*
 * An Attraction typed as BIOME that adds a building flag read from the isBuilding JSON key.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class Biome : Attraction() {
    @JsonProperty("isBuilding")
    var isBuilding = false

    override val attractionType get() = AttractionType.BIOME
}
