package com.syremex.hersheypark.extensions

import android.annotation.SuppressLint
import android.text.format.DateUtils
import com.syremex.hersheypark.config.Config
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.Month
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.temporal.TemporalAdjusters
import org.threeten.bp.temporal.TemporalUnit

/**
 * Need a nice way to convert Date objects to park local time.
 */
fun Date.toParkDate(): ZonedDateTime {
    return time.toParkDate()
}

/**
 * Need a nice way to convert Long objects (epoch milliseconds) to park local time.
 */
fun Long.toParkDate(): ZonedDateTime {
    return ZonedDateTime.ofInstant(this.toInstant(), Config.Time.zoneId)
}

/**
 * Bridge gap between ZonedDateTime type comparison of isEqual and isAfter and isBefore by their differences
 * being based in nanoseconds. Use this extension rather than isAfterDay and isBeforeDay
 * because these use ChronoUnit.DAYS granularity for comparison.
 */
fun ZonedDateTime.isAfterDate(other: ZonedDateTime, granularity: TemporalUnit): Boolean {
    // Truncating both sides first means two times within the same unit compare equal, so 23:59 and
    // 00:01 the next day differ at DAYS granularity but 09:00 and 17:00 on one day do not.
    return truncatedTo(granularity) > other.truncatedTo(granularity)
}

fun Instant.isBeforeDate(other: Instant, granularity: TemporalUnit): Boolean {
    return truncatedTo(granularity) < other.truncatedTo(granularity)
}

/**
 * Bridge gap between ZonedDateTime type comparison of isEqual and isBefore by their differences being
 * based in nanoseconds. Use this extension rather than isAfterDayOrEqual and isBeforeDayOrEqual
 * because these use ChronoUnit.DAYS granularity for comparison.
 */
fun ZonedDateTime.isBeforeDate(other: ZonedDateTime, granularity: TemporalUnit): Boolean {
    return truncatedTo(granularity) < other.truncatedTo(granularity)
}

fun Instant.isBeforeDateOrEqual(other: Instant, granularity: TemporalUnit): Boolean {
    return truncatedTo(granularity) <= other.truncatedTo(granularity)
}

fun ZonedDateTime.isBeforeDateOrEqual(other: ZonedDateTime, granularity: TemporalUnit): Boolean {
    return truncatedTo(granularity) <= other.truncatedTo(granularity)
}

/**
 * Bridge gap between ZonedDateTime type comparison of isEqual and isAfter by their differences
 * being based in nanoseconds. Use this extension rather than isAfterDay because it uses
 * ChronoUnit.DAYS granularity for comparison.
 */
fun ZonedDateTime.isAfterDateOrEqual(other: ZonedDateTime, granularity: TemporalUnit): Boolean {
    return truncatedTo(granularity) >= other.truncatedTo(granularity)
}

/**
 * Get current date time type to be in park local time.
 */
fun nowInPark(): ZonedDateTime {
    return ZonedDateTime.now(Config.Time.zoneId)
}

/**
 * Need a nice way to convert LocalDate objects to park local time.
 */
val LocalDate.asParkZone: ZonedDateTime
    get() {
        // The day starts at midnight in the park zone, or at the first valid time if a transition
        // skips midnight.
        return LocalDate.from(this).atStartOfDay(Config.Time.zoneId)
    }

/**
 * Need a nice way to convert LocalDateTime objects to park local time.
 */
val LocalDateTime.asParkZone: ZonedDateTime
    get() {
        // On a daylight-saving gap or overlap the offset is chosen by ZonedDateTime rules rather
        // than rejected.
        return ZonedDateTime.of(this, Config.Time.zoneId)
    }

fun ZonedDateTime.isSameDay(other: ZonedDateTime): Boolean {
    return isSameAs(other, ChronoUnit.DAYS)
}

fun ZonedDateTime.isSameMonth(other: ZonedDateTime): Boolean {
    // Both sides are moved to an adjusted day and truncated to midnight, so the comparison ignores
    // time of day; the zone and offset of each value still take part in equality.
    return this.with(TemporalAdjusters.firstDayOfMonth()).truncatedTo(ChronoUnit.DAYS) ==
        other.with(TemporalAdjusters.firstDayOfMonth()).truncatedTo(ChronoUnit.DAYS)
}

fun ZonedDateTime.isSameYear(other: ZonedDateTime): Boolean {
    return year == other.year
}

fun ZonedDateTime.isBeforeDay(other: ZonedDateTime): Boolean {
    return isBeforeDate(other, ChronoUnit.DAYS)
}

/**
 * Compares at day granularity, ignoring the time of day.
 */
fun ZonedDateTime.isBeforeDayOrEqual(other: ZonedDateTime): Boolean {
    return isBeforeDateOrEqual(other, ChronoUnit.DAYS)
}

fun ZonedDateTime.isAfterDay(other: ZonedDateTime): Boolean {
    return isAfterDate(other, ChronoUnit.DAYS)
}

/**
 * Compares both date times after truncating them to the given granularity.
 */
fun ZonedDateTime.isSameAs(other: ZonedDateTime, granularity: TemporalUnit): Boolean {
    // ZonedDateTime equality also compares the zone, so the same instant held in two different
    // zones is never the same here, even after truncation.
    return truncatedTo(granularity) == other.truncatedTo(granularity)
}

fun ZonedDateTime.isAfterDayOrEqual(other: ZonedDateTime): Boolean {
    return isAfterDateOrEqual(other, ChronoUnit.DAYS)
}

val Calendar.asUSDate: String
    get() {
        return time.asUSDate
    }

val Date.asUSDate: String
    get() {
        // A new formatter is built on every call because SimpleDateFormat is not thread-safe; it
        // formats in the device time zone.
        return SimpleDateFormat("MM/dd/yyyy", Config.Time.locale).format(this)
    }

val Date.asMonthDayFormat: String
    get() {
        return SimpleDateFormat("MMM d", Config.Time.locale).format(this)
    }

val Date.asShowTime: String
    get() {
        // Unlike the other Date formatters, this one sets the park time zone, so the shown hour is
        // park local rather than device local.
        val sdf = SimpleDateFormat("h:mm a", Config.Time.locale)
        sdf.timeZone = Config.Time.timeZone
        return sdf.format(this)
    }

val ZonedDateTime.asShowTime: String
    get() {
        // No locale is passed, so the AM/PM text follows the default locale, and the value keeps
        // its own zone rather than being converted to the park zone.
        return DateTimeFormatter.ofPattern("h:mm a").format(this)
    }

val Date.asShortUSDate: String
    get() {
        return SimpleDateFormat("MM/dd/yy", Config.Time.locale).format(this)
    }

val Date.asDateOfBirth: String
    get() {
        return asUSDate
    }

val Date.asDBFormatWithTime: String
    get() {
        // HH gives a 24-hour clock, so 3:05 PM is written as 15:05:00.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Config.Time.locale).format(this)
    }

fun Date.isInFuture(): Boolean {
    return after(Date())
}

fun ZonedDateTime.isInFuture(): Boolean {
    // Compared against the current park time at full precision, not day granularity.
    return isAfter(nowInPark())
}

fun ZonedDateTime.isInPast(): Boolean {
    return isBefore(nowInPark())
}

fun Date.isInPast(): Boolean {
    // Strictly earlier than now in epoch milliseconds; a date equal to now is neither past nor
    // future.
    return time < Date().time
}

fun Calendar.isToday(): Boolean {
    return time.isToday()
}

fun Date.isToday(): Boolean {
    // Uses the device default time zone, not the park zone.
    return DateUtils.isToday(time)
}

val ZonedDateTime.asMonthDayYear: String
    get() {
        return DateTimeFormatter.ofPattern("MMMM d, yyyy", Config.Time.locale).format(this)
    }

val Date.asMonthDayYearLongFormat: String
    get() {
        return SimpleDateFormat("MMM d, yyyy", Config.Time.locale).format(this)
    }

val Date.asMonthDayYearTimeLongFormat: String
    get() {
        return SimpleDateFormat("MMM d, yyyy - h:mm a", Config.Time.locale).format(this)
    }

val Date.asDBFormat: String
    get() {
        return SimpleDateFormat("yyyy-MM-dd", Config.Time.locale).format(this)
    }

val Date.asStatsDate: String
    get() {
        return this.asMonthDayYearTimeLongFormat
    }

val Date.asStatsTime: String
    get() {
        return this.asShowTime
    }

val Date.asPhotosDate: String
    get() {
        return this.asMonthDayYearLongFormat
    }

val ZonedDateTime.asDBFormat: String
    get() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd", Config.Time.locale).format(this)
    }

val Calendar.asDBFormat: String
    get() {
        return SimpleDateFormat("yyyy-MM-dd", Config.Time.locale).format(this.time)
    }

@SuppressLint("SimpleDateFormat")
fun Date.asStatsDate(): String = SimpleDateFormat("MM/dd/yyyy").format(this)

fun Calendar.isSameDay(cal2: Calendar?): Boolean {
    if (cal2 == null) {
        throw IllegalArgumentException("The dates must not be null")
    }
    // Era and year are compared as well, since day of year alone repeats every year.
    return (get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
        get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
        get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR))
}

fun Date.isSameDay(date2: Date?): Boolean {
    if (date2 == null) {
        throw IllegalArgumentException("The dates must not be null")
    }
    // Both calendars use the device default zone, so the same two dates can give a different
    // answer on devices in other zones.
    val cal1 = Calendar.getInstance()
    cal1.time = this
    val cal2 = Calendar.getInstance()
    cal2.time = date2
    return (cal1.isSameDay(cal2))
}

val ZonedDateTime.dayOfWeekAsString: String
    get() {
        return DateTimeFormatter.ofPattern("EEE", Config.Time.locale).format(this)
    }

fun Month.short(): String = getDisplayName(TextStyle.SHORT, Config.Time.locale)

fun Month.full(): String = getDisplayName(TextStyle.FULL, Config.Time.locale)

/**
 * Takes epoch milliseconds; for example 86400000 is 1970-01-02T00:00Z.
 */
fun Long.toInstant(): Instant = Instant.ofEpochMilli(this)
