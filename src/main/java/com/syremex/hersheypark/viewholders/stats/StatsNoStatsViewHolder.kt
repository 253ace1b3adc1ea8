/*
 * Empty-state cell whose connect button forwards taps to the adapter listener's add-band handler.
 * The row data is never read.
 */
package com.syremex.hersheypark.viewholders.stats

import android.view.View
import com.syremex.hersheypark.adapters.hpgo.HPGOStatsAdapter
import com.syremex.hersheypark.databinding.CellHpgoStatsNoStatsBinding

class StatsNoStatsViewHolder(itemView: View) : StatsViewHolder(itemView) {

    val binding: CellHpgoStatsNoStatsBinding by lazy {
        CellHpgoStatsNoStatsBinding.bind(itemView)
    }

    override fun bind(adapter: HPGOStatsAdapter, data: Any, position: Int) {
        // The click handler is set on every bind because the holder keeps no adapter reference of
        // its own.
        binding.statsConnectBand.setOnClickListener { onConnectClick(adapter, it) }
    }

    private fun onConnectClick(adapter: HPGOStatsAdapter, view: View) {
        adapter.listener.onAddBandClicked()
    }
}
