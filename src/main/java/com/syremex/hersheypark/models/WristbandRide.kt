/*
 * Enumerates the wristband-tracked rides, with each constant overriding abstract properties to
 * supply its own localized title, stat icons, subtitles, colors and scoring direction. Shared
 * members build a leaderboard redirect key from rideId and fetch the matching Ride from the
 * current Info index. The companion resolves a constant by rideId or sorts all constants by
 * localized name. Strings and colors are read through getters on each access, so they reflect the
 * resources at call time.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.service.Info

/**
 * id is the numeric ride identifier (77 or 75) and only seeds rideId; every lookup below goes
 * through rideId.
 */
enum class WristbandRide (val id: Int) {
    ReesesCupFusion(77) {
        override val rideName: String get() = R.string.wristband_timeline_title_reeses_cup_fusion.localized()
        override val primaryStatIcon: Int get() = R.drawable.ic_wb_aquarion
        override val secondaryStatIcon: Int get() = R.drawable.ic_wb_hit_zone
        override val tertiaryStatIcon: Int get() = R.drawable.ic_wb_accuracy
        override val scoreSubtitle: String get() = R.string.wristband_timeline_stat_title_score.localized()
        override val circleImage: Int get() = R.drawable.ic_wb_fusion_circle
        // True means a higher score ranks better, matching this ride's score-titled stat.
        override val isBiggerScoreBetter: Boolean get() = true
        override val hasPhotos: Boolean get() = true
        override val bgColor: Int get() = com.syremex.hersheypark.R.color.mayworm.colorFromResource()
        override val navBarImage: Int get() = R.drawable.il_wb_fusion_nav
        // Null here, while WhitecapRacer supplies a drop title, so callers must handle a missing
        // secondary subtitle.
        override val secondaryStatSubtitle: String? get() = null
    },
    WhitecapRacer(75) {
        override val rideName: String get() = R.string.wristband_timeline_title_whitecap_racer.localized()
        override val primaryStatIcon: Int get() = R.drawable.ic_wb_calorie
        override val secondaryStatIcon: Int get() = R.drawable.ic_wb_leaf
        override val tertiaryStatIcon: Int get() = R.drawable.ic_wb_shuffle
        override val scoreSubtitle: String get() = R.string.wristband_timeline_stat_title_time.localized()
        override val circleImage: Int get() = R.drawable.ic_wb_whitecap_circle
        // False means a lower value ranks better, since this ride's score is titled as a time.
        override val isBiggerScoreBetter: Boolean get() = false
        override val hasPhotos: Boolean get() = false
        override val bgColor: Int get() = com.syremex.hersheypark.R.color.gulf_stream.colorFromResource()
        override val navBarImage: Int get() = R.drawable.il_wb_whitecap_nav
        override val secondaryStatSubtitle: String? get() = R.string.wristband_timeline_stat_title_drop.localized()
    };

    abstract val rideName: String
    abstract val primaryStatIcon: Int
    abstract val secondaryStatIcon: Int
    abstract val tertiaryStatIcon: Int
    abstract val scoreSubtitle: String
    abstract val secondaryStatSubtitle: String?
    abstract val circleImage: Int
    abstract val isBiggerScoreBetter: Boolean
    abstract val hasPhotos: Boolean
    abstract val bgColor: Int
    abstract val navBarImage: Int

    /**
     * rideId is mutable and starts from id, and getById, leaderboardRedir and ride all read it, so
     * reassigning it changes all three. For example, ReesesCupFusion yields "leaderboard-77".
     */
    var rideId = id
    val leaderboardRedir: String get() = "leaderboard-$rideId"
    /**
     * Only ReesesCupFusion has tips; any other constant returns false.
     */
    val hasTips: Boolean get() = this == ReesesCupFusion
    /**
     * Null when Info has no current index or when the attraction found for rideId is not a Ride.
     */
    val ride: Ride? get() = Info.currentIndex?.getAttraction(rideId, AttractionType.RIDE) as? Ride

    companion object {
        /**
         * Linear scan that returns the first constant whose rideId matches, or null if none does.
         * For example, getById(75) returns WhitecapRacer and getById(1) returns null.
         */
        fun getById(id: Int): WristbandRide? {
            for (ride in values()) {
                if (ride.rideId == id) return ride
            }
            return null
        }
        /**
         * Re-sorted on every access, so the order follows the names in the current locale.
         */
        val sorted: List<WristbandRide> get() = values().sortedBy { ride -> ride.rideName }
    }
}
