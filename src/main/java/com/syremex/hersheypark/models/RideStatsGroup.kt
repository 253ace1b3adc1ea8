/*
 * Buckets RideStats entries into per-day groups keyed by their dateString, then orders the groups
 * and each group's entries by date ascending; title renders the group date through asStatsDate.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.extensions.asStatsDate
import java.util.Date

class RideStatsGroup(
    var date: Date,
    var stats: MutableList<RideStats>
) {
    val title get() : String {
        return date.asStatsDate()
    }

    companion object {
        /**
         * A group's date is taken from the first entry seen for its key, so groups are ordered by
         * that entry's date; an empty list returns an empty list.
         */
        fun grouped(list: List<RideStats>): List<RideStatsGroup> {
            val statsGroups = HashMap<String, RideStatsGroup>()

            list.forEach { stats ->
                val dateString = stats.dateString
                if (statsGroups.containsKey(dateString)) {
                    statsGroups[dateString]?.stats?.add(stats)
                } else {
                    statsGroups[dateString] = RideStatsGroup(
                        date = stats.date,
                        stats = mutableListOf(stats)
                    )
                }
            }

            val groups = statsGroups
                .values
                .sortedBy { item -> item.date }

            // sort each days stats, date ascending
            groups.forEach { group ->
                if (group.stats.size > 1) {
                    group.stats.sortBy { item -> item.date }
                }
            }

            return groups
        }
    }
}
