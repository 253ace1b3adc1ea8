package com.syremex.hersheypark.models

fun List<RideStatsGuestScore>.sortedByScore(): List<RideStatsGuestScore> {
    // Never returns 0, so equal or unscored pairs give -1 or 1 depending on argument order, and
    // their relative order is not stable.
    return this.sortedWith { s1, s2 ->
        if (s1.isBetterScoreThan(s2)) -1 else 1
    }
}
