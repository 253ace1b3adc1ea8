/*
 * Filter option that selects Service attractions by type id and reaches its group through the
 * index in Info.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.models.filters.FilterSubSectionOption
import com.syremex.hersheypark.service.Info

class ServiceType : FilterSubSectionOption {
    override var id: Int = 0
    var group: Int = 0
    override var name: String = ""

    override fun isAttractionAccepted(attraction: Attraction): Boolean {
        return attraction is Service && attraction.type == id
    }

    /**
     * Equality uses id alone, so two instances with the same id but different names are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ServiceType) return false
        return id == other.id
    }

    companion object {
        // All service types whose group carries the emergency attraction code.
        fun getAllEmergencyServiceTypes(): List<ServiceType> {
            // Returns an empty list when no index is loaded. Types whose group cannot be resolved
            // are left out.
            return Info.currentIndex?.serviceTypes
                ?.filter { it.serviceTypeGroup?.code == AttractionType.EMERGENCY.code }
                ?: return emptyList()
        }
    }

    /**
     * Resolved from the current index on each access; null when no index is loaded or when group
     * is not indexed.
     */
    val serviceTypeGroup: ServiceTypeGroup? get() = Info.currentIndex?.serviceTypeGroupsIndexed?.get(group)
}
