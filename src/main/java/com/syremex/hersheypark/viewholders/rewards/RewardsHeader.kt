/*
 * Row model for the rewards header, holding the member it shows.
 */
package com.syremex.hersheypark.viewholders.rewards

import com.syremex.hersheypark.models.UserMember

class RewardsHeader(val member: UserMember) : RewardsRow(Type.Header)
