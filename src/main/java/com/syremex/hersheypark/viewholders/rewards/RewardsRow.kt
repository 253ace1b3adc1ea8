/*
 * Defines the rewards list's row kinds, each with a numeric id, a cell layout and a view holder
 * class. createViewHolder pairs each layout with its holder.
 */
package com.syremex.hersheypark.viewholders.rewards

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syremex.hersheypark.R

open class RewardsRow(val type: Type) {
  enum class Type(val id: Int) {
    Header(1),
    Separator(2),
    EmptyState(3),
    Reward(4);

    fun getLayoutRes(): Int = when(this) {
      Header -> R.layout.cell_hpgo_rewards_header
      Separator -> R.layout.cell_hpgo_rewards_separator
      EmptyState -> R.layout.cell_hpgo_rewards_no_rewards
      Reward -> R.layout.cell_hpgo_rewards_reward
    }

    fun createViewHolder(parent: ViewGroup): RewardsViewHolder {
      // Inflated without attaching to the parent, since RecyclerView attaches the holder's view
      // itself.
      val view = LayoutInflater.from(parent.context).inflate(getLayoutRes(), parent, false)
      return when(this) {
        Header -> RewardsHeaderViewHolder(view)
        Separator -> RewardsSeparatorViewHolder(view)
        EmptyState -> RewardsEmptyViewHolder(view)
        Reward -> RewardsRewardViewHolder(view)
      }
    }

    companion object {
      private val cachedValues = values()

      /**
       * Does a linear scan of the cached values array and returns null for an unknown id.
       */
      fun findById(id: Int): Type? {
        for (type in cachedValues) {
          if (type.id == id) return type
        }
        return null
      }
    }

  }
}
