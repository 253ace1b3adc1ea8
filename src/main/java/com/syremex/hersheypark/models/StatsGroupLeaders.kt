/*
 * Groups daily and season leader lists together as one value.
 */
package com.syremex.hersheypark.models

class StatsGroupLeaders(val daily: List<StatsGroupLeader>, val season: List<StatsGroupLeader>)
