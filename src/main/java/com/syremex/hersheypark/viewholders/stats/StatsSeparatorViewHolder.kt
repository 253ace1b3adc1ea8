/*
 * Binds a separator cell to its row's date, formatted through asStatsDate.
 */
package com.syremex.hersheypark.viewholders.stats

import android.view.View
import com.syremex.hersheypark.adapters.hpgo.HPGOStatsAdapter
import com.syremex.hersheypark.databinding.CellHpgoStatsSeparatorBinding
import com.syremex.hersheypark.extensions.asStatsDate

class StatsSeparatorViewHolder(itemView: View) : StatsViewHolder(itemView) {

    val binding: CellHpgoStatsSeparatorBinding by lazy {
        CellHpgoStatsSeparatorBinding.bind(itemView)
    }

    override fun bind(adapter: HPGOStatsAdapter, data: Any, position: Int) {

        // The text is cleared before the type check, so a recycled cell shows no stale date when
        // the data is not a separator row.
        binding.separatorDate.setText("")

        val row = data as? StatsRowSeparator ?: return
        val date = row.date ?: return

        binding.separatorDate.setText(date.asStatsDate)
    }
}
