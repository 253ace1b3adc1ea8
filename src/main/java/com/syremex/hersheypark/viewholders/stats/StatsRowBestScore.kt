/*
 * Row carrying a ride and its stats list for the best-scores cell.
 */
package com.syremex.hersheypark.viewholders.stats

import com.syremex.hersheypark.models.RideStats
import com.syremex.hersheypark.models.WristbandRide

class StatsRowBestScore(val rideStats: List<RideStats>, val ride: WristbandRide) : StatsRow(Type.BestScores)
