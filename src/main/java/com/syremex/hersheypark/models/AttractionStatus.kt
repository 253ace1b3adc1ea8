/*
 * Maps numeric codes to statuses and builds display text, preferring an upcoming opening or
 * closing time from AttractionHours.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.localized

enum class AttractionStatus(val code: Int) {
    Closed(0),
    Open(1),
    ParkClosed(3),
    NoStatus(4);

    companion object {
        /**
         * Any code without a match, such as 2, yields NoStatus rather than null.
         */
        fun fromCode(code: Int) = values().firstOrNull { it.code == code } ?: NoStatus
    }
    private val text: String get() {
        return when(this) {
            Closed -> R.string.attraction_status_closed.localized()
            ParkClosed -> R.string.attraction_status_park_closed.localized()
            Open -> R.string.attraction_status_open.localized()
            NoStatus -> R.string.attraction_status_no_status.localized()
        }
    }

    /**
     * Example: Closed with an opens time still in the future returns opensAt; null hours or a past
     * time give the plain localized text.
     */
    fun text(hours: AttractionHours?): String {
        val text = text
        hours?.let {
            return when(this) {
                Closed, ParkClosed -> {
                    if (it.willOpen) it.opensAt else text
                }
                Open -> {
                    if (it.willClose) it.closesAt else text
                }
                else -> text
            }
        }
        return text
    }
}
