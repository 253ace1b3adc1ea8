/*
 * Builds the stats screen for a RecyclerView as a flat list of typed rows. When a member is given,
 * it adds a header, personal best rows per ride and a view-all button. When a ride is given, it
 * adds daily and season leaderboards. It then adds either an empty row or date sections of
 * individual stat rows. setStats replaces all rows and redraws the whole list. Row type ids travel
 * out through getItemViewType and back in through onCreateViewHolder, and holders receive the
 * adapter so they can call the listener.
 */
package com.syremex.hersheypark.adapters.hpgo

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.asStatsDate
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.isToday
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.models.RideStats
import com.syremex.hersheypark.models.UserMember
import com.syremex.hersheypark.models.WristbandRide
import com.syremex.hersheypark.models.leaders
import com.syremex.hersheypark.viewholders.stats.StatsRow
import com.syremex.hersheypark.viewholders.stats.StatsRowBestScore
import com.syremex.hersheypark.viewholders.stats.StatsRowButton
import com.syremex.hersheypark.viewholders.stats.StatsRowEmpty
import com.syremex.hersheypark.viewholders.stats.StatsRowHeader
import com.syremex.hersheypark.viewholders.stats.StatsRowLeaders
import com.syremex.hersheypark.viewholders.stats.StatsRowSeparator
import com.syremex.hersheypark.viewholders.stats.StatsRowStat
import com.syremex.hersheypark.viewholders.stats.StatsRowTitle
import com.syremex.hersheypark.viewholders.stats.StatsViewHolder
import java.util.Date

class HPGOStatsAdapter(val listener: StatsAdapterListener): RecyclerView.Adapter<StatsViewHolder>()
{
    /**
     * Display rows. Every position from RecyclerView indexes here, and setStats replaces the list
     * as a whole.
     */
    private var rows: List<StatsRow> = emptyList()
    /**
     * Holds the last non-empty stats passed in, or an empty list after an empty call.
     */
    private var stats: List<RideStats> = emptyList()

    override fun onBindViewHolder(holder: StatsViewHolder, position: Int)
    {
        val rowObject = rows[position]
        holder.bind(this, rowObject, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatsViewHolder
    {
        val rowType = StatsRow.Type.findById(viewType)
        // The !! throws if a view type id has no matching StatsRow.Type.
        return rowType!!.createViewHolder(parent)
    }

    fun setStats(stats: List<RideStats>, userMember: UserMember?, ride: WristbandRide?)
    {
        val rows = mutableListOf<StatsRow>()

        userMember?.let {
            // The header carries the stats count, which may be zero.
            rows.add(StatsRowHeader(userMember, stats.size))

            if (stats.isNotEmpty())
            {
                val bestScores = mutableListOf<StatsRow>()
                // Best scores follow WristbandRide.sorted order, and rides with no stats get
                // no row.
                for (ride in WristbandRide.sorted)
                {
                    // Collects every stat belonging to this ride. A stat whose ride matches no
                    // entry in WristbandRide.sorted gets no best score row.
                    val rideStats = stats.filter { it.ride == ride.rideId }.toMutableList()
                    if (rideStats.isNotEmpty())
                    {
                        bestScores.add(StatsRowBestScore(rideStats, ride))
                    }
                }

                // The title and button are added only when at least one ride matched, so they
                // never frame an empty section.
                if (bestScores.isNotEmpty())
                {
                    rows.add(StatsRowTitle(R.string.settings_personal_best_scores.localized()))
                    rows.addAll(bestScores)
                    // The lambda calls the listener only when the button row invokes it.
                    rows.add(StatsRowButton(R.string.hpgo_view_all_rides) {
                        listener.onViewAllClicked()
                    })
                }
            }
        }

        // Leaders for ride
        ride?.let {
            // Picks any stat not dated today. Its only use is as proof that older data exists.
            val historical = stats.firstOrNull { it.date.isToday().not() }
            val hasHistorical = historical != null
            val leaders = stats.leaders()
            // A board with a single entry is not shown. For example, one daily leader means no
            // daily row.
            val showTodayLeaders = leaders.daily.count() > 1
            // If every stat is from today, the season board is hidden even when it has three
            // leaders.
            val showHistoricalLeaders = (hasHistorical && (leaders.season.count() > 1))

            if (showTodayLeaders)
            {
                val leaderBoardRow = StatsRowLeaders(leaders.daily, isDaily = true) {
                    // The click reports the ride this screen shows, with true for the daily board.
                    listener.onLeadersClicked(ride, true)
                }
                rows.add(leaderBoardRow)
            }

            if (showHistoricalLeaders)
            {
                val leaderBoardRow = StatsRowLeaders(leaders.season, isDaily = false) {
                    listener.onLeadersClicked(ride, false)
                }
                rows.add(leaderBoardRow)
            }
        }

        // Empty state
        if (stats.isEmpty())
        {
            // The empty row follows any header, best score or leader rows already added.
            val emptyRow = StatsRowEmpty()
            rows.add(emptyRow)

            // Notify
            this.stats = listOf()
            this.rows = rows
            notifyDataSetChanged()
            return
        }

        // Save rider's stats
        this.stats = stats

        // Stats separated by day
        val statsByDate = mutableMapOf<String, MutableList<RideStats>>()
        // Keeps the first Date seen for each day key. Stats on the same day at different times
        // share one section, and sections follow the incoming order of stats, since they are not
        // sorted here.
        val statsDates = mutableListOf<Date>()
        for (stat in stats)
        {
            val key = stat.date.asStatsDate
            if (statsByDate[key] == null)
            {
                statsDates.add(stat.date)
                statsByDate[key] = mutableListOf()
            }

            statsByDate[key]?.add(stat)
        }

        // Build list of rows to display
        for (date in statsDates)
        {
            // Add separator
            val separatorRow = StatsRowSeparator(date)
            // The separator shows the first stat date found for that day.
            rows.add(separatorRow)

            // Add items for this day
            val statsRides = statsByDate[date.asStatsDate] ?: continue
            for (stat in statsRides)
            {
                // Stat rows use the ride's background color, or gray when no ride is given.
                rows.add(StatsRowStat(stat, ride?.bgColor ?: R.color.gray.colorFromResource()))
            }
        }

        // Display on screen
        this.rows = rows
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int
    {
        return rows.count()
    }

    override fun getItemViewType(position: Int): Int
    {
        val rowObject = rows[position]
        // The row's type id is used as the view type.
        return rowObject.type.id
    }

    interface StatsAdapterListener
    {
        fun onLeadersClicked(ride: WristbandRide, isDaily: Boolean): Unit

        fun onStatClicked(stat: RideStats): Unit

        fun onRefresh(): Unit

        fun onViewAllClicked(): Unit

        fun onAddBandClicked(): Unit
    }
}
