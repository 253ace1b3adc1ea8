/*
 * Binds a leaderboard cell by handing its circles row a fresh anonymous adapter built from the
 * row. The adapter shows one numbered, read-only circle per leader avatar, a trailing grey item
 * with empty-leaderboard text, and a left tab labelled for day or week.
 */
package com.syremex.hersheypark.viewholders.stats

import android.view.View
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.hpgo.HPGOStatsAdapter
import com.syremex.hersheypark.databinding.CellHpgoStatsLeadersBinding
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.views.CircleItem
import com.syremex.hersheypark.views.CirclesViewAdapter
import java.util.Locale

class StatsLeadersViewHolder(itemView: View) : StatsViewHolder(itemView) {

    val binding: CellHpgoStatsLeadersBinding by lazy {
        CellHpgoStatsLeadersBinding.bind(itemView)
    }

    override fun bind(adapter: HPGOStatsAdapter, data: Any, position: Int) {
        val row = data as? StatsRowLeaders ?: return
        binding.statsLeadersRow.bindAdapter(object: CirclesViewAdapter() {

            override var showsPosition = true

            override var isReadOnly = true

            // Leaders whose member has no avatar object are dropped, so there can be fewer circles
            // than leaders. For example, three leaders with one missing avatar give two circles.
            override var items: List<CircleItem> = row.leaders.map { it.member.avatarObj }.filterNotNull()

            override var hasLastItem = true
            override var lastItemText: String? = R.string.stats_empty_leaderboard.localized()
            override var lastItemBackgroundColor: Int? = R.color.gris.colorFromResource()
            override var lastItemCustomBackground: Int? = R.drawable.inactive_circle

            override var hasLeftTab = true
            // Uppercasing uses Locale.ROOT, so the tab text does not change with the device
            // language.
            override var leftTabText = (if(row.isDaily) R.string.stats_leaders_day else R.string.stats_leaders_week).localized().uppercase(Locale.ROOT)

            // Tapping the trailing circle runs the row's callback.
            override fun pressedLastItem() {
                row.lastItemAction()
            }
        })
    }
}
