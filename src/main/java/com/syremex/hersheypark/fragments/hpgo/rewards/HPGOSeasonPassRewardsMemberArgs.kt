/*
 * Carries the memberId navigation argument for the member rewards screen, storing it under the key
 * "memberId". A bundle without that key gives 0, the same as the default.
 */
package com.syremex.hersheypark.fragments.hpgo.rewards

import android.os.Bundle
import androidx.navigation.NavArgs

data class HPGOSeasonPassRewardsMemberArgs(val memberId: Int = 0) : NavArgs {
    fun toBundle() = Bundle().apply {
        putInt("memberId", this@HPGOSeasonPassRewardsMemberArgs.memberId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HPGOSeasonPassRewardsMemberArgs {
            bundle.classLoader = HPGOSeasonPassRewardsMemberArgs::class.java.classLoader
            val __memberId : Int
            if (bundle.containsKey("memberId")) {
                __memberId = bundle.getInt("memberId")
            } else {
                __memberId = 0
            }
            return HPGOSeasonPassRewardsMemberArgs(__memberId)
        }
    }
}
