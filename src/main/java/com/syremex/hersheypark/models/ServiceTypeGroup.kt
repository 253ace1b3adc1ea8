/*
 * Service type group read from JSON; it lists its member types by matching each type's group
 * against this id.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.syremex.hersheypark.service.Info

@JsonIgnoreProperties(ignoreUnknown = true)
class ServiceTypeGroup {
    var id: Int = 0
    var name: String = ""
    var code: String = ""

    @JsonProperty("isFilter")
    var isFilter: Boolean = false

    /**
     * Filtered again on every access; empty when no index is loaded.
     */
    val serviceTypesForGroup: List<ServiceType> get() = Info.currentIndex?.serviceTypes?.filter {
        it.group == id
    } ?: emptyList()
}
