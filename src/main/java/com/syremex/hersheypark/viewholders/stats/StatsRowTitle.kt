/*
 * Row carrying plain text for a title cell.
 */
package com.syremex.hersheypark.viewholders.stats

class StatsRowTitle(val title: String) : StatsRow(Type.Title)
