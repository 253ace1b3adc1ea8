/*
 * Models a season pass reward read from JSON with Jackson, ignoring unknown keys and passing the
 * start and end dates through the park-format date serializer and deserializer. The use counts
 * feed the state checks: isUnlimited, isClaimed and isAvailable build on getAvailable, and
 * isRedeemable adds the date window on top of isAvailable. The formatting methods turn the same
 * fields into display text, and getAvailabilityAndDates chooses one of three labels. The companion
 * holds a start-date comparator and a generator of random sample rewards.
 */
package com.syremex.hersheypark.models

import android.text.format.DateUtils
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.DateInParkFormatDeserializer
import com.syremex.hersheypark.extensions.DateInParkFormatSerializer
import com.syremex.hersheypark.extensions.asShortUSDate
import com.syremex.hersheypark.extensions.full
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.toParkDate
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs
import kotlin.random.Random
import org.threeten.bp.temporal.TemporalAdjusters

@JsonIgnoreProperties(ignoreUnknown = true)
class SeasonPassReward {
    var id = 0
    var name = ""
    var description = ""

    /**
     * getHasTrigger trims this text before checking it, so a value made only of whitespace counts
     * as no trigger.
     */
    var trigger = ""

    //0 means unlimited
    var maxUses = 0
    /**
     * Compared with maxUses: equal counts mark a limited reward as claimed.
     */
    var amtUsed = 0

    /**
     * Read from and written to the JSON key startdate. When absent it stays null, which makes
     * isRedeemable false and getDateInterval null.
     */
    @JsonProperty("startdate")
    @JsonSerialize(using = DateInParkFormatSerializer::class)
    @JsonDeserialize(using = DateInParkFormatDeserializer::class)
    var startDate: Date? = null

    @JsonProperty("enddate")
    @JsonSerialize(using = DateInParkFormatSerializer::class)
    @JsonDeserialize(using = DateInParkFormatDeserializer::class)
    var endDate: Date? = null

    companion object {
        /**
         * Comparator lambda that orders rewards with no start date after those that have one; for
         * example, a null start against any date returns 1.
         */
        val sortByStartDate:(SeasonPassReward, SeasonPassReward) -> Int = lambda@ { r1, r2 ->
            val d1 = r1.startDate
            val d2 = r2.startDate

            if (d1 == null) return@lambda 1
            if (d2 == null) return@lambda -1

            d1.compareTo(d2)
        }

        /**
         * Builds a reward with random values. maxUses is 1 to 3 and amtUsed is rounded to between
         * 0 and maxUses. The start month digit is 5 to 7 and the end month digit 6 to 8, each with
         * a day digit from 1 to 9, parsed in the default time zone.
         */
        fun random() = SeasonPassReward().apply {
            id = (Math.random() * 10000).toInt()
            name = "Reward $id"
            description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nulla non nulla at arcu finibus lobortis et eu tellus."
            maxUses = (1 + (Math.random() * 3)).toInt()
            amtUsed = (Math.rint(Math.random() * maxUses)).toInt()
            val start = "2022-0${(5 + Random.nextInt(3))}-0${(1+Random.nextInt(9))}"
            val end = "2022-0${(6 + Random.nextInt(3))}-0${(1+Random.nextInt(9))}"
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            startDate = formatter.parse(start)
            endDate = formatter.parse(end)
        }
    }

    /**
     * abs keeps the count non-negative; for example, maxUses 3 and amtUsed 1 gives 2. For an
     * unlimited reward (maxUses 0) it returns amtUsed.
     */
    fun getAvailable() = abs(maxUses - amtUsed)

    fun isUnlimited() = maxUses == 0
    fun getHasTrigger() = trigger.trim().isNotEmpty()

    /**
     * Only limited rewards can be claimed, so an unlimited reward with any amount of use is never
     * reported as claimed.
     */
    fun isClaimed() = !isUnlimited() && maxUses == amtUsed
    fun isAvailable() = isUnlimited() || getAvailable() > 0

    /**
     * Requires both dates. The isToday checks accept a start or end that falls on today even when
     * its stored time is later or earlier than now; for example, an end date at midnight today
     * still passes although it is before the current moment.
     */
    fun isRedeemable(): Boolean {
        val start = startDate ?: return false
        val end = endDate ?: return false
        val today = Date()

        return ((start <= today) || DateUtils.isToday(start.time)) &&
                (DateUtils.isToday(end.time) || (end >= today)) &&
                isAvailable()
    }

    /**
     * Returns the whole month that contains the date in park time. For example, any February day
     * in a non-leap year gives the month name from full() followed by 1-28. Returns an empty
     * string for null.
     */
    private fun monthInterval(date: Date?): String {
        val d = date ?: return ""

        val zonedDate = d.toParkDate()

        val firstDayOfMonth = zonedDate.with(TemporalAdjusters.firstDayOfMonth())
        val lastDayOfMonth = zonedDate.with(TemporalAdjusters.lastDayOfMonth())

        return "${firstDayOfMonth.month.full()} ${firstDayOfMonth.dayOfMonth}-${lastDayOfMonth.dayOfMonth}"
    }

    fun getStartMonthInterval() = monthInterval(startDate)
    fun getEndMonthInterval() = monthInterval(endDate)

    fun getDateInterval(): String? {
        val start = startDate ?: return null
        val end = endDate ?: return null

        return "${start.asShortUSDate} - ${end.asShortUSDate}"
    }

    /**
     * The unlimited case takes precedence, and a claimed reward shows no dates. Otherwise the
     * uses-remaining format receives getAvailable. When dates are missing, the text ends with a
     * trailing space.
     */
    fun getAvailabilityAndDates(): String = if (isUnlimited()) "${R.string.reward_unlimited.localized()} ${getDateInterval() ?: ""}"
    else if (isClaimed()) R.string.reward_claimed.localized()
    else "${String.format(R.string.reward_uses_remaining.localized(), getAvailable())} ${getDateInterval() ?: ""}"
}
