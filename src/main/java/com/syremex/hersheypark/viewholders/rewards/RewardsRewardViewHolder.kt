/*
 * Renders one reward cell with its title, description, dates, a background and icon set by its
 * state, and a usage label. State comes from the reward's isClaimed and isRedeemable, checked in
 * that order. The same order decides the background, the icon and which parts are visible. Tapping
 * the cell reports the reward to the adapter's listener.
 */
package com.syremex.hersheypark.viewholders.rewards

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.hpgo.HPGOSeasonPassRewardsAdapter
import com.syremex.hersheypark.databinding.CellHpgoRewardsRewardBinding
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.models.SeasonPassReward

class RewardsRewardViewHolder(itemView: View) : RewardsViewHolder(itemView) {
  private val binding by lazy { createBinding(itemView) }

  private fun createBinding(view: View) = CellHpgoRewardsRewardBinding.bind(view)

  override fun bind(adapter: HPGOSeasonPassRewardsAdapter, item: Any, position: Int) {
    (item as? RewardsReward)?.let { row ->
      row.reward?.let { reward ->

        binding.rewardTitle.text = reward.name
        binding.rewardDescription.text = reward.description
        binding.rewardAvailabilityAndDates.text = reward.getAvailabilityAndDates()

        // Claimed takes precedence over redeemable, so a reward that reports both gets the gray
        // background and the claimed icon below.
        itemView.setBackgroundResource(when {
          reward.isClaimed() -> R.drawable.bg_reward_cell_gray
          reward.isRedeemable() -> R.drawable.bg_reward_cell_redeemable
          else -> R.drawable.bg_reward_cell_open
        })
        binding.rewardStatus.setImageResource(when {
          reward.isClaimed() -> R.drawable.icon_reward_claimed
          reward.isRedeemable() -> R.drawable.icon_reward_redeemable
          else -> R.drawable.icon_reward_unclaimed
        })

        // The call-to-action and its separator appear only for redeemable rewards.
        listOf(
            binding.rewardsCta,
            binding.rewardSeparator
        ).forEach { it.setHidden(!reward.isRedeemable()) }
        binding.rewardDescription.setHidden(reward.isClaimed())

        itemView.setOnClickListener { v -> onRewardClick(adapter, reward, v) }

        binding.rewardTrigger.setHidden(!reward.getHasTrigger())
        binding.rewardTrigger.text = reward.trigger

        // Unlimited rewards get a single localized string. Others read as the you-can-use text, a
        // space, a bold 1, a space and the time text.
        binding.rewardsCtaLabel.text = when {
          reward.isUnlimited() -> R.string.rewards_cta_unlimited_uses.localized()
          else -> SpannableStringBuilder()
              .append(R.string.caps_you_can_use.localized())
              .append(" ")
              .run { // convenience to append directly to this
                val b: StyleSpan = StyleSpan(Typeface.BOLD)
                // Length is captured before appending, so the span covers only the new 1. For
                // example, at length 13 the span runs from 13 to 14.
                val length: Int = length
                append("1")
                setSpan(b, length, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(" ")
              }
              .append(R.string.time.localized())
        }
      }
    }
  }

  private fun onRewardClick(adapter: HPGOSeasonPassRewardsAdapter, reward: SeasonPassReward, view: View) {
    adapter.listener.onRewardClicked(reward)
  }

}
