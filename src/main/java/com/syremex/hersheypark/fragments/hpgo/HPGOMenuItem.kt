package com.syremex.hersheypark.fragments.hpgo

import com.syremex.hersheypark.service.UserHelper

/**
 * Declaration order sets the button order in HPGOMenu.
 */
enum class HPGOMenuItem {
    addWristband {
        override fun getLabelResId(): Int { return 2132017750 }
        override fun getIconResId(): Int { return 2131361798 }
    },

    fastTrack {
        override fun getLabelResId(): Int { return 2132017754 }
        override fun getIconResId(): Int { return 2131361803 }
    },

    diningPlans {
        override fun getLabelResId(): Int { return 2132017753 }
        override fun getIconResId(): Int { return 2131361801 }
    },

    digitalSeasonPass {
        override fun getLabelResId(): Int { return 2132017751 }
        override fun getIconResId(): Int { return 2131361817 }
    },

    digitalSummerCard {
        override fun getLabelResId(): Int { return 2132017752 }
        override fun getIconResId(): Int { return 2131361823 }
    },

    ridePhotos {
        override fun getLabelResId(): Int { return 2132017757 }

        override fun getIconResId(): Int  { return 2131361810 }
    },

    rideStats {
        override fun getLabelResId(): Int { return 2132017758 }

        override fun getIconResId(): Int  { return 2131361820 }
    },

    lists {
        override fun getLabelResId(): Int { return 2132017755 }
        override fun getIconResId(): Int  { return 2131361808 }
    },

    manageHPGO {
        override fun getLabelResId(): Int { return 2132017756 }
        override fun getIconResId(): Int  { return 2131361797 }
    }
    ;

    abstract fun getLabelResId(): Int
    abstract fun getIconResId(): Int
    /**
     * Signed-out users always get the same icon, whatever the item; the item's own icon shows only
     * after login.
     */
    fun getIconResIdForUser():Int {
        return if (UserHelper.isLoggedIn) {
            getIconResId()
        } else {
            2131361806
        }
    }

}
