/*
 * Row giving the header cell the member whose name and avatar show.
 */
package com.syremex.hersheypark.viewholders.stats

import com.syremex.hersheypark.models.UserMember

class StatsRowHeader(val member: UserMember, private val statsCount: Int) : StatsRow(Type.Header)
