/*
 * Carries the member id navigation argument for HPGOEditBands and converts it to and from a Bundle
 * under the key "memberId". A bundle without that key gives 0, the same as the constructor
 * default.
 */
package com.syremex.hersheypark.fragments.hpgo.account

import android.os.Bundle
import androidx.navigation.NavArgs

data class HPGOEditBandsArgs(val memberId: Int = 0) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("memberId", this.memberId)
        return result
    }

    companion object {

        @JvmStatic fun fromBundle(bundle: Bundle): HPGOEditBandsArgs {
            bundle.classLoader = HPGOEditBandsArgs::class.java.classLoader
            val memberId: Int
            memberId = if (bundle.containsKey("memberId")) {
                bundle.getInt("memberId")
            } else {
                0
            }

            return HPGOEditBandsArgs(memberId)
        }
    }
}
