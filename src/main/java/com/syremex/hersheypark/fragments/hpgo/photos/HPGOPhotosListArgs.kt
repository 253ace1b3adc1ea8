/*
 * Carries a member id and a wristband ride id as navigation arguments and converts them to and
 * from a Bundle under the keys "memberId" and "wristbandRideId". toBundle and fromBundle must use
 * the same keys, or the round trip loses values.
 */
package com.syremex.hersheypark.fragments.hpgo.photos

import android.os.Bundle
import androidx.navigation.NavArgs

data class HPGOPhotosListArgs(
    val memberId: Int = 0,
    val wristbandRideId: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("memberId", memberId)
        result.putInt("wristbandRideId", wristbandRideId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HPGOPhotosListArgs {
            // Sets the bundle's class loader before any value is read from it.
            bundle.classLoader = HPGOPhotosListArgs::class.java.classLoader
            val __memberId : Int
            // A missing key falls back to 0, the same as the constructor default, so an empty
            // bundle gives HPGOPhotosListArgs(0, 0).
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
            return HPGOPhotosListArgs(__memberId, __wristbandRideId)
        }
    }
}
