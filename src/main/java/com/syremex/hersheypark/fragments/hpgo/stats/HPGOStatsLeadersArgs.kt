/*
 * Carries the two navigation arguments for the leaders screen and converts them to and from a
 * Bundle under the keys "isDaily" and "wristbandRideId".
 */
package com.syremex.hersheypark.fragments.hpgo.stats

import android.os.Bundle
import androidx.navigation.NavArgs

data class HPGOStatsLeadersArgs(val isDaily: Boolean = false, val wristbandRideId: Int = 0) : NavArgs {

  @Suppress("UNCHECKED_CAST")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isDaily", this.isDaily)
    result.putInt("wristbandRideId", this.wristbandRideId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HPGOStatsLeadersArgs {
      bundle.classLoader = HPGOStatsLeadersArgs::class.java.classLoader
      val __isDaily : Boolean
      // A missing key falls back to the constructor's defaults, so an empty bundle yields isDaily
      // false and wristbandRideId 0.
      if (bundle.containsKey("isDaily")) {
        __isDaily = bundle.getBoolean("isDaily")
      } else {
        __isDaily = false
      }
      val __wristbandRideId : Int
      if (bundle.containsKey("wristbandRideId")) {
        __wristbandRideId = bundle.getInt("wristbandRideId")
      } else {
        __wristbandRideId = 0
      }
      return HPGOStatsLeadersArgs(__isDaily, __wristbandRideId)
    }
  }
}
