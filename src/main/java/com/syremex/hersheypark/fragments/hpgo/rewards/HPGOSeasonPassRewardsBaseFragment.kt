/*
 * Gives the season pass rewards screens that extend it a dark HPGO green background and a Hershey
 * status bar color, both resolved from resources on every read.
 */
package com.syremex.hersheypark.fragments.hpgo.rewards

import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.fragments.BaseFragment

abstract class HPGOSeasonPassRewardsBaseFragment : BaseFragment() {

    override val backgroundColor: Int
        get() = R.color.hpgoGreenDark.colorFromResource()

    override val statusBarColor: Int
        get() = R.color.hershey_40.colorFromResource()
}
