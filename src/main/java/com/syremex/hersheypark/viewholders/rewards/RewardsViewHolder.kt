/*
 * Base holder for the rewards cells. Each subclass binds an untyped item by casting it to its own
 * row model.
 */
package com.syremex.hersheypark.viewholders.rewards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.adapters.hpgo.HPGOSeasonPassRewardsAdapter

abstract class RewardsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  abstract fun bind(adapter: HPGOSeasonPassRewardsAdapter, item: Any, position: Int)
}
