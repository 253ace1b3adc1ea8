/*
 * Callbacks for a calendar: a picked day, the shown date range, and disabled days.
 */
package com.syremex.hersheypark.views

import org.threeten.bp.ZonedDateTime

interface CalendarViewListener {

    fun onDaySelected(date: ZonedDateTime)
    fun isDayDisabled(date: ZonedDateTime): Boolean
    fun onRangeChanged(minDate: ZonedDateTime, maxDate: ZonedDateTime)
}
