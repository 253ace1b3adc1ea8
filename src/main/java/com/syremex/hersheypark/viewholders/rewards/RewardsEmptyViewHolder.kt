/*
 * Binds the no-rewards cell by wiring its four buttons to the adapter's listener and showing or
 * hiding their sections from the member's season pass. The item must be a RewardsEmpty; any other
 * item leaves the cell untouched. Each click goes straight to one listener callback, so the
 * screen's behaviour lives in that listener.
 */
package com.syremex.hersheypark.viewholders.rewards

import android.view.View
import com.syremex.hersheypark.adapters.hpgo.HPGOSeasonPassRewardsAdapter
import com.syremex.hersheypark.databinding.CellHpgoRewardsNoRewardsBinding
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.models.UserMember

class RewardsEmptyViewHolder(itemView: View) : RewardsViewHolder(itemView) {
  /**
   * Bound lazily on first use, so the view lookups happen once per holder and are reused on every
   * rebind.
   */
  private val binding by lazy { createBinding(itemView) }

  private fun createBinding(view: View) = CellHpgoRewardsNoRewardsBinding.bind(view)

  override fun bind(adapter: HPGOSeasonPassRewardsAdapter, item: Any, position: Int) {
    (item as? RewardsEmpty)?.let { row ->
      row.member?.let { member ->

        binding.rewardsConnectPassButton.setOnClickListener { v -> onConnectPassClick(adapter, member, v) }
        binding.rewardsPurchasePassButton.setOnClickListener { v -> onPurchasePassClick(adapter, v) }
        binding.rewardsUpgradeTicketButton.setOnClickListener { v -> onUpgradeTicketClick(adapter, v) }
        binding.rewardsUpgradePassButton.setOnClickListener { v -> onUpgradePassClick(adapter, v) }

        // The connect, purchase and upgrade-ticket sections are hidden once the member has a
        // season pass, and all three show otherwise.
        val hasSeasonPass = member.hasSeasonPass
        binding.rewardsConnectPass.setHidden(hasSeasonPass)
        binding.rewardsPurchasePass.setHidden(hasSeasonPass)
        // Shown only when seasonPass exists and upgradeable is true; a null pass hides it.
        binding.rewardsUpgradePass.setHidden(!(member.seasonPass?.upgradeable ?: false))
        binding.rewardsUpgradeTicket.setHidden(hasSeasonPass)
      }
    }
  }

  private fun onConnectPassClick(adapter: HPGOSeasonPassRewardsAdapter, member: UserMember, view: View) {
    adapter.listener.onMemberClicked(member)
  }

  private fun onPurchasePassClick(adapter: HPGOSeasonPassRewardsAdapter, view: View) {
    adapter.listener.onPrimaryAction()
  }

  private fun onUpgradeTicketClick(adapter: HPGOSeasonPassRewardsAdapter, view: View) {
    adapter.listener.onSecondaryAction()
  }

  /**
   * The upgrade-pass button reports through the listener's onRetry callback.
   */
  private fun onUpgradePassClick(adapter: HPGOSeasonPassRewardsAdapter, view: View) {
    adapter.listener.onRetry()
  }

}
