/*
 * Shared base for the season pass points screens, giving each one the hugLoyaltyDarkBlue
 * background, resolved from resources on every read.
 */
package com.syremex.hersheypark.fragments.hpgo.points

import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.fragments.BaseFragment

abstract class HPGOSeasonPassPointsBaseFragment: BaseFragment() {
    override val backgroundColor: Int
        get() = R.color.hugLoyaltyDarkBlue.colorFromResource()
}
