/*
 * Carries the profile screen's member id through navigation, writing it to and reading it from a
 * Bundle under the key "member".
 */
package com.syremex.hersheypark.fragments.hpgo.account

import android.os.Bundle
import androidx.navigation.NavArgs

data class HPGOProfileArgs(val member: Int = 0): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HPGOProfileArgs {
            bundle.classLoader = HPGOProfileArgs::class.java.classLoader
            val __member : Int
            // A missing key yields 0, the same as the constructor default.
            if (bundle.containsKey("member")) {
                __member = bundle.getInt("member")
            } else {
                __member = 0
            }
            return HPGOProfileArgs(__member)
        }
    }

    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putInt("member", this.member)
        return __outBundle
    }
}
