/*
 * Row model wrapping one season pass reward for the rewards list.
 */
package com.syremex.hersheypark.viewholders.rewards

import com.syremex.hersheypark.models.SeasonPassReward

class RewardsReward(val reward: SeasonPassReward, private val isFirst: Boolean) : RewardsRow(Type.Reward)
