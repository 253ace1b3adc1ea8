/*
 * Pairs one wristband's info with a mutable flag for whether its row is currently expanded.
 */
package com.syremex.hersheypark.fragments.hpgo.account

import com.syremex.hersheypark.models.WristbandInfo

class WristbandRow(val band: WristbandInfo, var expanded: Boolean = false)
