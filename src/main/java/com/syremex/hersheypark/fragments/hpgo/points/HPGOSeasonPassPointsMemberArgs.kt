/*
 * Navigation arguments for the member points screen, holding a single memberId that round-trips
 * through a Bundle under the "memberId" key.
 */
package com.syremex.hersheypark.fragments.hpgo.points

import android.os.Bundle
import androidx.navigation.NavArgs

data class HPGOSeasonPassPointsMemberArgs(
    val memberId: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("memberId", memberId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HPGOSeasonPassPointsMemberArgs {
            bundle.classLoader = HPGOSeasonPassPointsMemberArgs::class.java.classLoader
            val __memberId : Int
            // A missing key yields 0, the same as the constructor default.
            if (bundle.containsKey("memberId")) {
                __memberId = bundle.getInt("memberId")
            } else {
                __memberId = 0
            }
            return HPGOSeasonPassPointsMemberArgs(__memberId)
        }
    }
}
