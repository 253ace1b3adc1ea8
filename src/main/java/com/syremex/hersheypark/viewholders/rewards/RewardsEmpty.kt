/*
 * Row model for the empty rewards state, carrying the member it describes.
 */
package com.syremex.hersheypark.viewholders.rewards

import com.syremex.hersheypark.models.UserMember

class RewardsEmpty(val member: UserMember) : RewardsRow(Type.EmptyState)
