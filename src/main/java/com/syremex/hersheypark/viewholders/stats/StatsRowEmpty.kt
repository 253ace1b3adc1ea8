/*
 * Dataless row that selects the empty-state cell with the connect button.
 */
package com.syremex.hersheypark.viewholders.stats

class StatsRowEmpty : StatsRow(Type.EmptyState)
