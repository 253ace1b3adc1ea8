/*
 * Row pairing one ride's stats with an arrow colour int.
 */
package com.syremex.hersheypark.viewholders.stats

import androidx.annotation.ColorInt
import com.syremex.hersheypark.models.RideStats

class StatsRowStat(val rideStat: RideStats, @ColorInt val arrowColor: Int) : StatsRow(Type.RideStat)
