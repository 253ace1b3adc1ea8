/*
 * Shows a member's name and avatar in the stats header cell.
 */
package com.syremex.hersheypark.viewholders.stats

import android.view.View
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.hpgo.HPGOStatsAdapter
import com.syremex.hersheypark.databinding.CellHpgoStatsHeaderBinding
import com.syremex.hersheypark.extensions.load

class StatsHeaderViewHolder(itemView: View) : StatsViewHolder(itemView) {

    val binding: CellHpgoStatsHeaderBinding by lazy {
        CellHpgoStatsHeaderBinding.bind(itemView)
    }

    override fun bind(adapter: HPGOStatsAdapter, data: Any, position: Int) {

        val row = data as? StatsRowHeader ?: return

        val member = row.member

        binding.headerUserName.setText(member.actualName)
        // The default icon is set before load, so a recycled cell starts from it rather than from
        // the prior member's image. A member with no avatar object passes an empty string to load.
        binding.headerAvatar.setImageResource(R.drawable.profile_icon_default)
        binding.headerAvatar.load(member.avatarObj?.image ?: "")
    }
}
