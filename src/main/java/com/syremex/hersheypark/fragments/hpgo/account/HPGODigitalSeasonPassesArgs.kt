/*
 * Carries the passes screen's navigation arguments: a member id defaulting to 0 and a pass type
 * string defaulting to "summerCard". toBundle writes both under the keys that fromBundle reads, so
 * a bundle round trip gives an equal instance.
 */
package com.syremex.hersheypark.fragments.hpgo.account

import android.os.Bundle
import androidx.navigation.NavArgs

data class HPGODigitalSeasonPassesArgs(
    val memberId: Int = 0,
    val type: String = "summerCard"
): NavArgs {

    fun toBundle() = Bundle().also { b ->
        b.putInt("memberId", this.memberId)
        b.putString("type", this.type)
    }
    companion object {
        @androidx.annotation.Keep
        @JvmStatic
        fun fromBundle(bundle: Bundle): com.syremex.hersheypark.fragments.hpgo.account.HPGODigitalSeasonPassesArgs {
            bundle.classLoader = com.syremex.hersheypark.fragments.hpgo.account.HPGODigitalSeasonPassesArgs::class.java.classLoader
            val memberId:Int
            // A missing key falls back to the same default as the constructor.
            if (bundle.containsKey("memberId")) {
                memberId = bundle.getInt("memberId")
            } else {
                memberId = 0
            }

            val type: String
            if (bundle.containsKey("type")) {
                // A type key that is present but null is rejected rather than defaulted; only a
                // missing key gets "summerCard".
                type = bundle.getString("type") ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            } else {
                type = "summerCard"
            }

            return com.syremex.hersheypark.fragments.hpgo.account.HPGODigitalSeasonPassesArgs(memberId, type)
        }
    }


}
