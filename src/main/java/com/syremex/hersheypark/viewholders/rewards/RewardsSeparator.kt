/*
 * Row model for a date separator, with an optional member and a first-row flag.
 */
package com.syremex.hersheypark.viewholders.rewards

import com.syremex.hersheypark.models.UserMember

class RewardsSeparator(
    val dateString: String,
    val member: UserMember?,
    val isFirst: Boolean
) : RewardsRow(Type.Separator)
