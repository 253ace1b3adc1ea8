/*
 * Lists the HPGO menu entries; their declaration order is the order in which HPGOMenu adds
 * buttons. Each entry supplies a string resource for its label and an R.id value through
 * getIconResId. getIconResIdForUser swaps that id for R.id.nav_map whenever the user is not logged
 * in.
 */
package com.syremex.hersheypark.fragments.hpgo

import com.syremex.hersheypark.R
import com.syremex.hersheypark.service.UserHelper

enum class HPGOMenuItem {
    addWristband {
        override fun getLabelResId(): Int { return R.string.hpgo_menu_add_wristband }
        override fun getIconResId(): Int { return R.id.HPGOAddBandFragment }
    },

    fastTrack {
        override fun getLabelResId(): Int { return R.string.hpgo_menu_fast_track }
        override fun getIconResId(): Int { return R.id.HPGOFastTrackFragment }
    },

    diningPlans {
        override fun getLabelResId(): Int { return R.string.hpgo_menu_dining_plans }
        override fun getIconResId(): Int { return R.id.HPGODiningPlansFragment }
    },

    digitalSeasonPass {
        override fun getLabelResId(): Int { return R.string.hpgo_menu_digital_season_pass }
        override fun getIconResId(): Int { return R.id.HPGODigitalSeasonPassesFragment }
    },

    digitalSummerCard {
        override fun getLabelResId(): Int { return R.string.hpgo_menu_digital_summer_card }
        override fun getIconResId(): Int { return R.id.HPGODigitalSummerCardsFragment }
    },

    ridePhotos {
        override fun getLabelResId(): Int { return R.string.hpgo_menu_ride_photos }

        override fun getIconResId(): Int  { return R.id.HPGOPhotosFragment }
    },

    rideStats {
        override fun getLabelResId(): Int { return R.string.hpgo_menu_ride_stats }

        override fun getIconResId(): Int  { return R.id.HPGOStatsFragment }
    },

    lists {
        override fun getLabelResId(): Int { return R.string.hpgo_menu_lists }
        override fun getIconResId(): Int  { return R.id.listsFragment }
    },

    manageHPGO {
        override fun getLabelResId(): Int { return R.string.hpgo_menu_manage_hpgo }
        override fun getIconResId(): Int  { return R.id.HPGOFragment }
    }
    ;

    /**
     * Each entry must override both, and both return resource ids, not the labels or drawables
     * themselves.
     */
    abstract fun getLabelResId(): Int
    abstract fun getIconResId(): Int
    /**
     * Login is checked at call time, so the result follows the current state: for example,
     * fastTrack gives R.id.HPGOFastTrackFragment when logged in and R.id.nav_map when logged out,
     * as every entry does then.
     */
    fun getIconResIdForUser():Int {
        return if (UserHelper.isLoggedIn) {
            getIconResId()
        } else {
            R.id.nav_map
        }
    }

}
