/*
 * Binds a separator cell: the date text, the member's pass type with its dash, and a cutout shown
 * only on the first separator.
 */
package com.syremex.hersheypark.viewholders.rewards

import android.view.View
import com.syremex.hersheypark.adapters.hpgo.HPGOSeasonPassRewardsAdapter
import com.syremex.hersheypark.databinding.CellHpgoRewardsSeparatorBinding
import com.syremex.hersheypark.extensions.setHidden

class RewardsSeparatorViewHolder(itemView: View) : RewardsViewHolder(itemView) {
  private val binding by lazy { createBinding(itemView) }

  private fun createBinding(view: View) = CellHpgoRewardsSeparatorBinding.bind(view)

  override fun bind(adapter: HPGOSeasonPassRewardsAdapter, item: Any, position: Int) {
    (item as? RewardsSeparator)?.let { separator ->

      binding.separatorDateInterval.text = separator.dateString
      // Both branches set visibility because the holder is reused. A missing member, pass or type
      // hides the dash and the name.
      separator.member?.seasonPass?.type?.let {
        binding.separatorPassName.text = it
        binding.separatorDash.setHidden(false)
        binding.separatorPassName.setHidden(false)
      } ?: run {
        binding.separatorDash.setHidden(true)
        binding.separatorPassName.setHidden(true)
      }
      binding.separatorCutout.setHidden(!separator.isFirst)
    }
  }

}
