/*
 * Holds the member and wristband ride ids for HPGOStatsList and moves them into and out of a
 * Bundle under the keys "memberId" and "wristbandRideId". fromBundle never throws: each missing
 * key falls back to 0, the same as the constructor defaults.
 */
package com.syremex.hersheypark.fragments.hpgo.stats

import android.os.Bundle
import androidx.navigation.NavArgs

data class HPGOStatsListArgs(
    val memberId: Int = 0,
    val wristbandRideId: Int = 0
) : NavArgs {
    fun toBundle() = Bundle().apply {
        putInt("memberId", memberId)
        putInt("wristbandRideId", wristbandRideId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HPGOStatsListArgs {
            // Sets the class loader before the bundle's values are read.
            bundle.classLoader = HPGOStatsListArgs::class.java.classLoader
            val __memberId : Int
            if (bundle.containsKey("memberId")) {
                __memberId = bundle.getInt("memberId")
            } else {
                __memberId = 0
            }
            val __wristbandRideId : Int
            if (bundle.containsKey("wristbandRideId")) {
                __wristbandRideId = bundle.getInt("wristbandRideId")
            } else {
                __wristbandRideId = 0
            }
            return HPGOStatsListArgs(__memberId, __wristbandRideId)
        }
    }
}
