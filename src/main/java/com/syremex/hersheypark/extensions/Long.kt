/*
 * A Long is read as Unix seconds and multiplied by 1000 to get epoch milliseconds. It is then
 * turned into a Date, a show-time string, or a ZonedDateTime in the configured time zone.
 */
package com.syremex.hersheypark.extensions

import com.syremex.hersheypark.config.Config
import java.util.Date
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

val Long.asDate
    get() = run {
        // Seconds become milliseconds, e.g. 1 becomes 1000 ms.
        val date = Date(this * 1000)
        date
    }

val Long.asTime: String
    get() {
        val string = this.asDate.asShowTime
        return string
    }

fun Long.getAsZonedDateTime(): ZonedDateTime {
    val timestamp =
        ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(this * 1000),
            ZoneId.of(
                Config.Time.timeZone.id
            )
        )
    return timestamp
}
