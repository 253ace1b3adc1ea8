/*
 * Represents one ride session for a member: its score list, an optional photo, and the ride id
 * resolved to a wristband ride. Assigning stats stamps every score with this session's ride and
 * date, then stores the result of sortedByScore. Ride and date therefore need to be set before
 * stats for the stamps to be right. userScore and the place shown in the summary both depend on
 * that stored order. toCircleTabContent turns the session into a tab button whose text is a styled
 * time, place and score line. The object round-trips through JSON via ourMapper.
 */
package com.syremex.hersheypark.models

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.CustomTypefaceSpan
import com.syremex.hersheypark.extensions.addText
import com.syremex.hersheypark.extensions.asStatsDate
import com.syremex.hersheypark.extensions.fontFromResource
import com.syremex.hersheypark.extensions.asShowTime
import com.syremex.hersheypark.extensions.asStatsTime
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.ourMapper
import com.syremex.hersheypark.extensions.toOrdinal
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.views.hpgo.CircleTabButtonContent
import java.util.ArrayList
import java.util.Date

class RideStats {
    var id = 0
    var ride = 0
    var date = Date()
    var member = 0
    var picture: RidePicture? = null
    var stats: List<RideStatsGuestScore> = ArrayList()
        set(value) {
            // The incoming score objects are modified in place, so anyone else holding them also
            // sees the new ride and date.
            for (score in value) {
                score.ride = ride
                score.date = date
            }

            field = value.sortedByScore()
        }

    val userScore: RideStatsGuestScore?
        get() = stats.find { it.user }

    val dateString: String
        get() = date.asStatsDate()

    val memberObject: UserMember?
        get() = UserHelper.user?.member(member)

    /**
     * Resolved once on first access; changing ride afterwards does not update it, unlike
     * scoreTitle, which looks the ride up each time.
     */
    val wristbandRide: WristbandRide? by lazy {
        WristbandRide.getById(ride)
    }

    val dateTime: String
        get() = date.asShowTime

    val realMember: UserMember?
        get() = UserHelper.user?.member(member)

    val scoreTitle: String
        get() {
            // Any ride other than WhitecapRacer, including an unknown id that resolves to null,
            // gets the shockwave label.
            val wristbandRide = WristbandRide.getById(ride)

            return if (wristbandRide == WristbandRide.WhitecapRacer) {
                R.string.whitecap_points.localized()
            } else {
                R.string.shockwave_points.localized()
            }
        }

    fun toCircleTabContent(arrowColor: Int): CircleTabButtonContent {
        // 1-based place of the user's score, 0 when the user has none
        val place = stats.indexOfFirst { it.user } + 1

        val typeface = R.font.lato_bold.fontFromResource()
        // A lambda, so each separator gets fresh span objects, because one span instance can be
        // attached to only one range.
        val arrowAttributes = {
            listOf(CustomTypefaceSpan(typeface), ForegroundColorSpan(arrowColor))
        }

        val memberName = memberObject?.actualName ?: ""
        val spannableStringBuilder = SpannableStringBuilder().apply {
            addText(date.asStatsTime)
            addText("  |  ", arrowAttributes())
            // If the user's score is third in the stored list, place is 3 and is shown as its
            // ordinal; with no user score it is 0.
            addText(place.toOrdinal())
            addText("  |  ", arrowAttributes())
            addText(userScore?.getScoreForSummary() ?: "")
        }

        // With a picture, its preview image is used, and the wristband ride's image and colour are
        // ignored.
        picture?.let {
            return CircleTabButtonContent.createWithRemoteImage(it.preview, memberName,
                    spannableStringBuilder, arrowColor)
        }

        val wristBandRide = WristbandRide.getById(ride)

        // Without a picture, falls back to the wristband ride's circle image and background
        // colour, or to a default image and the arrow colour for an unknown ride.
        return CircleTabButtonContent
                .createWithImage(wristBandRide?.circleImage ?: R.drawable.ic_circle_default,
                        memberName, spannableStringBuilder, wristBandRide?.bgColor ?: arrowColor)
                .withArrowColor(arrowColor)
    }

    fun toJsonString(): String = ourMapper().writeValueAsString(this)

    companion object {
        fun fromJsonString(json: String): RideStats {
            return ourMapper().readValue(json, RideStats::class.java)
        }
    }
}
