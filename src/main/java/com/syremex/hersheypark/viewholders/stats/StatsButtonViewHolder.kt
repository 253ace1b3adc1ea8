/*
 * Binds a button cell: sets its label from the row's string resource and makes a tap run the row's
 * own action.
 */
package com.syremex.hersheypark.viewholders.stats

import android.view.View
import com.syremex.hersheypark.adapters.hpgo.HPGOStatsAdapter
import com.syremex.hersheypark.databinding.CellHpgoStatsButtonBinding

class StatsButtonViewHolder(itemView: View) : StatsViewHolder(itemView) {

    val binding: CellHpgoStatsButtonBinding by lazy {
        CellHpgoStatsButtonBinding.bind(itemView)
    }

    override fun bind(adapter: HPGOStatsAdapter, data: Any, position: Int) {

        val row = data as? StatsRowButton ?: return

        binding.statsButton.setText(row.title)
        // The listener is replaced on each bind, so a recycled button runs only the latest row's
        // action.
        binding.statsButton.setOnClickListener { button ->
            onButtonClick(row, button)
        }
    }

    private fun onButtonClick(row: StatsRowButton, button: View) {
        row.action()
    }
}
