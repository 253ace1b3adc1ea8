/*
 * Fills the rewards header cell with a member's name, pass type and avatar. Items that are not a
 * RewardsHeader are ignored.
 */
package com.syremex.hersheypark.viewholders.rewards

import android.view.View
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.hpgo.HPGOSeasonPassRewardsAdapter
import com.syremex.hersheypark.databinding.CellHpgoRewardsHeaderBinding
import com.syremex.hersheypark.extensions.load
import com.syremex.hersheypark.extensions.localized

class RewardsHeaderViewHolder(itemView: View) : RewardsViewHolder(itemView) {
  private val binding by lazy { createBinding(itemView) }

  private fun createBinding(view: View) = CellHpgoRewardsHeaderBinding.bind(view)

  override fun bind(adapter: HPGOSeasonPassRewardsAdapter, item: Any, position: Int) {
    (item as? RewardsHeader)?.let { header ->
      header.member?.let { member ->

        binding.rewardsMemberTitle.text = member.actualName
        // Falls back to the localized default text when the member has no season pass or its type
        // is null.
        binding.rewardsMemberSubtitle.text = member.seasonPass?.type ?: R.string.default_rewards.localized()

        // Clears any image left from an earlier bind before the new avatar load starts.
        binding.headerAvatar.setImageResource(R.drawable.spacer)
        binding.headerAvatar.load(member.avatarObj?.image ?: "")
      }
    }
  }
}
