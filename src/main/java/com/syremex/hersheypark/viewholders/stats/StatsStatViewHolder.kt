/*
 * Shows one ride stat as a circle-tab button in the stats list and passes taps on it to the
 * adapter's listener with that row's ride stat.
 */
package com.syremex.hersheypark.viewholders.stats

import android.view.View

import com.syremex.hersheypark.adapters.hpgo.HPGOStatsAdapter
import com.syremex.hersheypark.databinding.CellHpgoStatsStatBinding

class StatsStatViewHolder(itemView: View): StatsViewHolder(itemView) {
    /**
     * The binding is created on first access, so repeated bind() calls on a recycled holder reuse
     * one binding.
     */
    val binding: CellHpgoStatsStatBinding by lazy { createBinding(itemView) }

    private fun handleStatClick(adapter: HPGOStatsAdapter, stat: StatsRowStat, view: View) {
        adapter.listener.onStatClicked(stat.rideStat)
    }

    private fun createBinding(view: View): CellHpgoStatsStatBinding = CellHpgoStatsStatBinding.bind(view)

    override fun bind(adapter: HPGOStatsAdapter, item: Any, position: Int) {
        val socialStat = item as? StatsRowStat ?: return

        binding.statsStatButton.bind(socialStat.rideStat.toCircleTabContent(socialStat.arrowColor))
        // The click listener is replaced on every bind, so a recycled cell reports the stat it
        // currently shows.
        binding.statsStatButton.setOnClickListener { view -> handleStatClick(adapter, socialStat, view)}
    }
}
