/*
 * Row with leaders, a day-or-week flag and the trailing-circle callback.
 */
package com.syremex.hersheypark.viewholders.stats

import com.syremex.hersheypark.models.StatsGroupLeader

class StatsRowLeaders(val leaders: List<StatsGroupLeader>, val isDaily: Boolean, val lastItemAction: () -> Unit) : StatsRow(Type.Leaders)
