/*
 * Common base for stats-list cells, so the adapter can bind any row through one call whatever the
 * cell type.
 */
package com.syremex.hersheypark.viewholders.stats

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.syremex.hersheypark.adapters.hpgo.HPGOStatsAdapter

abstract class StatsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(adapter: HPGOStatsAdapter, item: Any, position: Int)
}
