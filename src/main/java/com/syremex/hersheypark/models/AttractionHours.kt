/*
 * Stores opening and closing times as Long values, both 0 until set, and formats them as localized
 * opens-at and closes-at text, a plain interval, or a shorter dark-nights form.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.asDate
import com.syremex.hersheypark.extensions.asTime
import com.syremex.hersheypark.extensions.isInFuture
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.lowercased

class AttractionHours {
    var closes = 0L
    var opens = 0L

    val closesAt: String get() = String.format(R.string.hours_closes_at.localized(), closes.asTime)

    val opensAt: String get() = String.format(R.string.hours_opens_at.localized(), opens.asTime)

    /**
     * AttractionStatus.text uses willOpen and willClose to choose between these time strings and
     * the plain status.
     */
    val willClose: Boolean get() = closes.asDate.isInFuture()
    val willOpen: Boolean get() = opens.asDate.isInFuture()

    val asInterval: String get() = "${opens.asTime} - ${closes.asTime}"

    // Short form of the interval with the ":00" parts removed
    val asDarkNightsHours: String get() = "${opens.asTime.replace(":00 PM", "")}-${closes.asTime.replace(":00 ", "")}".lowercased()
}
