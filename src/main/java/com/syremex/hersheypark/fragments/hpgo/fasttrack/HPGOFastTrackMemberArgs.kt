/*
 * Moves the member id for the Fast Track member screen between a Bundle and a typed object under
 * the key "memberId". The argument is optional: a missing key gives 0 from fromBundle, the same as
 * the constructor default.
 */
package com.syremex.hersheypark.fragments.hpgo.fasttrack

import android.os.Bundle
import androidx.navigation.NavArgs

data class HPGOFastTrackMemberArgs(val memberId: Int = 0) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt("memberId", memberId)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HPGOFastTrackMemberArgs {
            bundle.setClassLoader(HPGOFastTrackMemberArgs::class.java.classLoader)
            val memberId = if (bundle.containsKey("memberId")) bundle.getInt("memberId") else 0
            return HPGOFastTrackMemberArgs(memberId)
        }
    }
}
