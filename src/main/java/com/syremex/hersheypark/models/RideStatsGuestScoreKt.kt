package com.syremex.hersheypark.models

fun List<RideStatsGuestScore>.sortedByScore(): List<RideStatsGuestScore> {
    // Returns 0 when neither score is better, so equal or unscored pairs keep their relative
    // order in the stable sort.
    return this.sortedWith { s1, s2 ->
        if (s1.isBetterScoreThan(s2)) -1 else if (s2.isBetterScoreThan(s1)) 1 else 0
    }
}
