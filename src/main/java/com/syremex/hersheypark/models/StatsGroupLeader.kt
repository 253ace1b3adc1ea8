/*
 * Pairs a member with a score, ordered by score.
 */
package com.syremex.hersheypark.models

class StatsGroupLeader(val member: UserMember, val score: RideStatsGuestScore) {
    companion object {
        /**
         * The first argument sorts earlier when its score is better, so sorting with this puts
         * best scores first.
         */
        val comparator = Comparator<StatsGroupLeader> { rhs: StatsGroupLeader, lhs: StatsGroupLeader ->
            if (rhs.score.isBetterScoreThan(lhs.score)) {
                -1
            } else {
                1
            }
        }
    }
}
