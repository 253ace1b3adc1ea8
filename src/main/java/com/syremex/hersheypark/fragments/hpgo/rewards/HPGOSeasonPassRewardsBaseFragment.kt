package com.syremex.hersheypark.fragments.hpgo.rewards

import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.fragments.BaseFragment

/**
 * Shared base for the season pass rewards screens, so every one of them shows the same green
 * toolbar and status bar colours.
 */
abstract class HPGOSeasonPassRewardsBaseFragment : BaseFragment() {

    override val toolbarColor: Int
        get() = colorFromResource(R.color.hpgoGreenDark)

    override val statusBarColor: Int
        get() = colorFromResource(R.color.hershey_40)
}
