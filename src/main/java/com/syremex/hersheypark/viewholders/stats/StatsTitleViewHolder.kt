/*
 * Fills a stats-list section header with the title text of a StatsRowTitle item.
 */
package com.syremex.hersheypark.viewholders.stats

import android.view.View

import com.syremex.hersheypark.adapters.hpgo.HPGOStatsAdapter
import com.syremex.hersheypark.databinding.CellHpgoStatsTitleBinding

class StatsTitleViewHolder(itemView: View): StatsViewHolder(itemView) {
    val binding: CellHpgoStatsTitleBinding by lazy { createBinding(itemView) }

    private fun createBinding(view: View): CellHpgoStatsTitleBinding = CellHpgoStatsTitleBinding.bind(view)

    override fun bind(adapter: HPGOStatsAdapter, item: Any, position: Int) {
        // Any other item type is ignored, and the recycled cell keeps the text it last showed.
        val socialTitle = item as? StatsRowTitle ?: return
        binding.statsTitle.text = socialTitle.title
    }
}
