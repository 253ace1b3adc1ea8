/*
 * Carries the explore area id through a Bundle under the key areaId; toBundle writes it and
 * fromBundle reads it back.
 */
package com.syremex.hersheypark.fragments.home

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for the explore details screen: the id of the explore area to show.
 */
data class ExploreDetailsFragmentArgs(
    val areaId: Int
) : NavArgs {
    fun toBundle() = Bundle().apply {
        putInt("areaId", areaId)
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExploreDetailsFragmentArgs {
            // Sets the bundle's class loader before any value is read.
            bundle.classLoader = ExploreDetailsFragmentArgs::class.java.classLoader
            val __areaId : Int
            // Checked first because getInt returns 0 for a missing key, which would otherwise pass
            // as a real id.
            if (bundle.containsKey("areaId")) {
                __areaId = bundle.getInt("areaId")
            } else {
                throw IllegalArgumentException("Required argument \"areaId\" is missing and does not have an android:defaultValue")
            }
            return ExploreDetailsFragmentArgs(__areaId)
        }
    }
}
