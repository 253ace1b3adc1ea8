/*
 * Carries one status record; setIndexStatus writes its status, hours and wait onto the matching
 * attraction in the current index.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.utils.logWarningArgs

class StatusHolder {
    var id: Int = 0
    var type: String = ""
    var hours: AttractionHours? = null
    var status: Int = AttractionStatus.NoStatus.code
    var wait: Int? = null

    /**
     * Logs a warning and changes nothing if the type is unknown or the id is missing from that
     * index.
     */
    fun setIndexStatus() {
        val type = StatusHolderType.fromString(this.type)
        if (type == null) {
            logWarningArgs("Unrecognized type when parsing status: ", this.type)
            return
        }

        val attraction = type.getIndex()?.get(id)
        if (attraction == null) {
            logWarningArgs("Unable to locate attraction in index: ", this.type, id)
            return
        }
        attraction.status = AttractionStatus.fromCode(status)
        attraction.statusHours = hours
        // Only attractions implementing HasWaitTimes get the wait, and a null wait overwrites the
        // previous one.
        val waitAttraction = attraction as? HasWaitTimes
        waitAttraction?.let { it.wait = wait }
    }
}
