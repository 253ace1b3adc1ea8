/*
 * Holds one guest's result on a wristband ride, filled in through Jackson, and turns it into
 * display strings. The ride id selects a WristbandRide, which decides which field is the main
 * score (score or time), which direction counts as better, and how each value is formatted. The
 * list sorting and leader picking elsewhere rely on isBetterScoreThan. Unknown ride ids mostly
 * yield empty strings or null.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.NullableDoubleDeserializer
import com.syremex.hersheypark.extensions.NullableIntDeserializer
import com.syremex.hersheypark.extensions.localized
import java.text.DecimalFormat
import java.util.Date

class RideStatsGuestScore {
    @JsonDeserialize(using = NullableIntDeserializer::class)
    var allTimeNumberRides: Int? = null

    @JsonDeserialize(using = NullableDoubleDeserializer::class)
    var bestScore: Double? = null

    var bestScoreDate: Date? = null

    @JsonDeserialize(using = NullableDoubleDeserializer::class)
    var bestTime: Double? = null

    var bestTimeDate: Date? = null

    var dailyRank: String? = null

    @JsonDeserialize(using = NullableIntDeserializer::class)
    var lane: Int? = null

    @JsonDeserialize(using = NullableDoubleDeserializer::class)
    var score: Double? = null

    @JsonDeserialize(using = NullableDoubleDeserializer::class)
    var speed: Double? = null

    @JsonDeserialize(using = NullableDoubleDeserializer::class)
    var time: Double? = null

    var date: Date = Date()
    var ride: Int = 0
    var accuracy: String? = null
    var user: Boolean = false
    var agentRanking: String? = null
    var globalRank: String? = null
    var seasonRank: String? = null
    var initials: String = ""
    var tips: List<String>? = null

    /**
     * Resolved once on first access, so ride must already hold its final value by then; the
     * methods that call getById directly look the ride up on every call instead.
     */
    val wristbandRide: WristbandRide? by lazy {
        WristbandRide.getById(ride)
    }

    fun getBestTitle(): String {
        return when (WristbandRide.getById(ride)) {
            WristbandRide.ReesesCupFusion -> R.string.rides_name_rc_fusion.localized()
            WristbandRide.WhitecapRacer -> R.string.rides_name_whitecap_racer.localized()
            else -> ""
        }
    }

    /**
     * Reese's scores are cut to an integer with grouping separators, e.g. 12345.7 becomes
     * "12,345"; Whitecap times keep three decimals, e.g. 12.3456 becomes "12.346 Sec.". A missing
     * main score gives "-", an unknown ride gives "". Formatting follows the default locale.
     */
    fun getFormattedScore(): String {
        return when (WristbandRide.getById(ride)) {
            WristbandRide.ReesesCupFusion -> getMainScore()?.let { String.format("%,d", it.toInt()) } ?: "-"
            WristbandRide.WhitecapRacer ->  getMainScore()?.let { String.format("%.3f Sec.", it) } ?: "-"
            else -> ""

        }
    }

    /**
     * Unlike getFormattedScore, a missing main score gives null rather than "-".
     */
    fun getFormattedScoreWithoutUnits(): String? {
        return when (WristbandRide.getById(ride)) {
            WristbandRide.ReesesCupFusion -> getMainScore()?.let { String.format("%,d", it.toInt()) }
            WristbandRide.WhitecapRacer ->  getMainScore()?.let { String.format("%.3f", it) }
            else -> ""
        }
    }

    /**
     * Reese's ranks by score and Whitecap by time; isBiggerBetter tells which direction wins.
     */
    fun getMainScore(): Double? {
        return when (WristbandRide.getById(ride)) {
            WristbandRide.ReesesCupFusion -> score
            WristbandRide.WhitecapRacer -> time
            else -> null
        }
    }

    /**
     * Null when tips is null; random() throws if the list is empty.
     */
    fun getRandomTip(): String? {
        return tips?.random()
    }

    /**
     * Reese's fills the localized accuracy template and gives "" when accuracy is null; Whitecap
     * shows speed in MPH.
     */
    fun getScoreForLeadersSummary(): String {
        return wristbandRide?.let {
            when (it) {
                WristbandRide.ReesesCupFusion -> {
                    accuracy?.let { accuracyString ->
                        String.format(R.string.leader_screen_accuracy.localized(), accuracyString)
                    }
                }
                WristbandRide.WhitecapRacer -> getSecondaryScore()
            }
        } ?: ""
    }

    fun getScoreForSummary(): String {
        return wristbandRide?.let {
            when (it) {
                WristbandRide.ReesesCupFusion -> getFormattedScore()
                WristbandRide.WhitecapRacer -> getSecondaryScore()
            }
        } ?: ""
    }

    fun getSecondRowForLeadersSummary(): String? {
        return wristbandRide?.let {
            when (it) {
                WristbandRide.ReesesCupFusion -> agentRanking
                WristbandRide.WhitecapRacer -> null
            }
        }
    }

    fun getSecondaryScore(): String? {
        return wristbandRide?.let {
            when (it) {
                WristbandRide.ReesesCupFusion -> agentRanking
                WristbandRide.WhitecapRacer -> getSecondaryScoreWithoutUnits()?.let { value -> "$value MPH" }
            }
        }
    }

    /**
     * Speed is printed with at most three decimals and no trailing zeros, e.g. 42.50 becomes
     * "42.5" and 42.0 becomes "42".
     */
    fun getSecondaryScoreWithoutUnits(): String? {
        return wristbandRide?.let {
            when (it) {
                WristbandRide.ReesesCupFusion -> agentRanking
                WristbandRide.WhitecapRacer -> speed?.let { value -> DecimalFormat("#.###").format(value) }
            }
        }
    }

    fun getTertiaryLabel(): String {
        return wristbandRide?.let {
            when (it) {
                WristbandRide.ReesesCupFusion -> R.string.rides_accuracy_label.localized()
                WristbandRide.WhitecapRacer -> R.string.rides_lane_label.localized()
            }
        } ?: ""
    }

    fun getTertiatryScore(): String {
        return wristbandRide?.let {
            when (it) {
                WristbandRide.ReesesCupFusion -> accuracy ?: "-"
                WristbandRide.WhitecapRacer -> lane?.toString() ?: "-"
            }
        } ?: ""
    }

    /**
     * False when either main score is missing or the two are equal, so such pairs rank as neither
     * better. The direction comes from this score's ride, e.g. Whitecap times of 10.2 against 11.0
     * give true.
     */
    fun isBetterScoreThan(other: RideStatsGuestScore): Boolean {
        return this.getMainScore()?.let { thisScore ->
            other.getMainScore()?.let { otherMainScore ->
                if (isBiggerBetter()) thisScore > otherMainScore else {
                    if (thisScore < otherMainScore) true else false
                }
            }
        } ?: false
    }

    /**
     * Only Reese's Cup Fusion counts higher as better; every other ride, unknown ids included, is
     * treated as lower-is-better.
     */
    fun isBiggerBetter(): Boolean {
        return when (WristbandRide.getById(ride)) {
            WristbandRide.ReesesCupFusion -> true
            else -> false
        }
    }
}
