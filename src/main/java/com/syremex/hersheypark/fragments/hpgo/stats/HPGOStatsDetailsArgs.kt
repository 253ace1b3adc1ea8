/*
 * Carries the stat details screen's single argument to and from a Bundle. toBundle writes stat
 * under the key "stat", and fromBundle reads that same key back. fromBundle throws
 * IllegalArgumentException when the key is absent or holds null.
 */
package com.syremex.hersheypark.fragments.hpgo.stats

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments for the stat details screen: the ride stat as its JSON string. stat has no default, so
 * a missing value is an error.
 */
data class HPGOStatsDetailsArgs(val stat: String) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("stat", this.stat)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HPGOStatsDetailsArgs {
      // The bundle's class loader is set to the app's own before anything is read from it.
      bundle.classLoader = HPGOStatsDetailsArgs::class.java.classLoader
      val __stat : String?
      if (bundle.containsKey("stat")) {
        __stat = bundle.getString("stat")
        // A key that is present but holds null is rejected too, because stat is non-null.
        if (__stat == null) {
          throw IllegalArgumentException("Argument \"stat\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"stat\" is missing and does not have an android:defaultValue")
      }
      return HPGOStatsDetailsArgs(__stat)
    }
  }
}
