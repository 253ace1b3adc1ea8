/*
 * Service attraction whose map category comes from its service type's group code, looked up in the
 * current Info index on every access.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.syremex.hersheypark.service.Info

@JsonIgnoreProperties(ignoreUnknown = true)
class Service : Attraction() {
    var type: Int = 0

    /**
     * Null when no index is loaded or when no service type is indexed under type.
     */
    val serviceType get() = Info.currentIndex?.serviceTypesIndexed?.get(type)

    /**
     * Any unmatched or missing group code, including a failed lookup, falls back to SERVICE.
     */
    override val attractionType get() = when (serviceType?.serviceTypeGroup?.code) {
        AttractionType.EMERGENCY.code -> AttractionType.EMERGENCY
        AttractionType.GATE.code -> AttractionType.GATE
        AttractionType.RESTROOM.code -> AttractionType.RESTROOM
        AttractionType.HPGO.code -> AttractionType.HPGO
        else -> AttractionType.SERVICE
    }
}
