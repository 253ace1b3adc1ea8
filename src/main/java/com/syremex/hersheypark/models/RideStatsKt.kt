/*
 * Summarizes a list of RideStats by their user scores: the best score overall and today, each
 * member's best result split into daily and season leaders, and ride counts. Entries without a
 * userScore are skipped throughout, and ranking relies on sortedByScore.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.extensions.isToday
import com.syremex.hersheypark.service.UserHelper

/**
 * Null when no entry has a user score.
 */
fun List<RideStats>.bestUserScore(): RideStatsGuestScore? {
    return this.map { it.userScore }.filterNotNull().sortedByScore().firstOrNull()
}

fun List<RideStats>.bestUserScoreToday(): RideStatsGuestScore? {
    return this.map { it.userScore }.filterNotNull().filter { it.date.isToday() }.sortedByScore().firstOrNull()
}

/**
 * A member's first score stays unless a later one is strictly better, so ties and scores without a
 * main value keep the earlier entry. Here "today" is judged by the RideStats date, not by the
 * score's own date.
 */
fun List<RideStats>.leaders(): StatsGroupLeaders {
    val rideStatsGuestLeaders = LinkedHashMap<Int, RideStatsGuestScore>()
    val rideStatsGuestLeadersToday = LinkedHashMap<Int, RideStatsGuestScore>()

    this.forEach {rideStats ->
        rideStats.userScore?.let {
            if (rideStatsGuestLeaders[rideStats.member] != null) {
                if (it.isBetterScoreThan(rideStatsGuestLeaders[rideStats.member]!!)) {
                    rideStatsGuestLeaders[rideStats.member] = it
                } } else { rideStatsGuestLeaders[rideStats.member] = it }
            if (rideStats.date.isToday()) {
                if (rideStatsGuestLeadersToday[rideStats.member] != null) {
                    if (it.isBetterScoreThan(rideStatsGuestLeadersToday[rideStats.member]!!)) {
                        rideStatsGuestLeadersToday[rideStats.member] = it
                    } } else { rideStatsGuestLeadersToday[rideStats.member] = it }
            }
        }
    }

    val thisMonthStatsGuestLeaders = ArrayList<StatsGroupLeader>()
    val thisDayStatsGuestLeaders = ArrayList<StatsGroupLeader>()

    // Members that UserHelper.user cannot resolve are dropped, and when there is no user both
    // lists end up empty.
    rideStatsGuestLeaders.forEach { (memberId, rideStats) ->
        // get the guest associated with the leader score
        UserHelper.user?.member(memberId)?.let {
            thisMonthStatsGuestLeaders.add(StatsGroupLeader(it, rideStats))
        }
    }

    rideStatsGuestLeadersToday.forEach { (memberId, rideStats) ->
        // get the guest associated with the leader score
        UserHelper.user?.member(memberId)?.let {
            thisDayStatsGuestLeaders.add(StatsGroupLeader(it, rideStats))
        }
    }

    thisDayStatsGuestLeaders.sortWith(StatsGroupLeader.comparator)
    thisMonthStatsGuestLeaders.sortWith(StatsGroupLeader.comparator)

    return StatsGroupLeaders(daily = thisDayStatsGuestLeaders, season = thisMonthStatsGuestLeaders)
}

/**
 * Counts the non-null user scores whose own date is today.
 */
fun List<RideStats>.riddenToday(): Int {
    return this.map { it.userScore }.filterNotNull().filter { it.date.isToday() }.size
}

fun List<RideStats>.riddenTotal(): Int {
    return this.map { it.userScore }.filterNotNull().size
}
