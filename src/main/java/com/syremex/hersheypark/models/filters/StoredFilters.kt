/*
 * Saved form of one filter section; Jackson keeps isOn as its JSON name.
 */
package com.syremex.hersheypark.models.filters

import com.fasterxml.jackson.annotation.JsonProperty

data class StoredFilters(
    val key: String,
    @get:JsonProperty("isOn") val isOn: Boolean,
    val selectedForSubsections: Map<String, List<Int>>,
)
