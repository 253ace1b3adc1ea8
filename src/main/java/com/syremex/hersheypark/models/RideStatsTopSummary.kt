/*
 * Reduces a list of ride stat groups to each member's best score, once over the whole season and
 * once over stats dated today. The init block walks every stat and keeps the better score per
 * member id. It resolves each id to a member through the current user, then builds three lists of
 * equal length in the same member order: names, today's formatted best and the season's formatted
 * best. Index i in each list refers to the same member.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.extensions.isToday
import com.syremex.hersheypark.service.UserHelper

class RideStatsTopSummary(groups: List<RideStatsGroup>) {

    /**
     * Display names in member order; a null name becomes an empty string here.
     */
    var users: List<String> = emptyList()
    var today: List<String> = emptyList()
    var season: List<String> = emptyList()

    var best: HashMap<Int, RideStatsGuestScore> = hashMapOf()
    var bestToday: HashMap<Int, RideStatsGuestScore> = hashMapOf()

    init {
        best = HashMap()
        bestToday = HashMap()
        // Only ids the current user resolves to a member reach the lists; scores for other ids
        // still land in best and bestToday.
        val mems: HashMap<Int, UserMember> = hashMapOf()
        groups.forEach { group ->
            group.stats.forEach { stat ->
                val score = stat.userScore ?: return@forEach
                val mId = stat.member
                if (mems[mId] == null) {
                    UserHelper.user?.member(mId)?.let {
                        mems[mId] = it
                    }
                }
                if (best.containsKey(mId)) {
                    val b = best[mId]!!
                    if (score.isBetterScoreThan(b)) {
                        best[mId] = score
                    }
                } else {
                    best[mId] = score
                }
                // A stat dated today competes in both maps, so every id in bestToday is also in
                // best.
                if (stat.date.isToday()) {
                    if (bestToday.containsKey(mId)) {
                        val b = bestToday[mId]!!
                        if (score.isBetterScoreThan(b)) {
                            bestToday[mId] = score
                        }
                    } else {
                        bestToday[mId] = score
                    }
                }
            }
        }
        // Members are listed alphabetically; today/season scores follow the same order
        val members = mems.values.sortedBy { it.name }
        this.users = members.map { it.name ?: "" }
        val today = arrayListOf<String>()
        val season = arrayListOf<String>()
        members.forEach { member ->
            val id = member.id
            // A member with no score gets "-", so the lists stay the same length as users.
            bestToday[id]?.getFormattedScore()?.let { today.add(it) } ?: today.add("-")
            best[id]?.getFormattedScore()?.let { season.add(it) } ?: season.add("-")
        }
        this.today = today
        this.season = season
    }

    constructor() : this(emptyList())

    fun bestToday(member: Int): RideStatsGuestScore? = bestToday[member]
    fun seasonBest(member: Int) = best[member]
}
