/*
 * Maps the icon keys found in attraction data to drawable resources: fromApiKey finds the constant
 * whose apiKey equals the string, and the two properties give its drawables.
 */
package com.syremex.hersheypark.viewholders.details

import com.syremex.hersheypark.R

enum class DynamicButtonIcon(val apiKey: String) {
    /**
     * The key differs from the constant name; lookups match only on the key string.
     */
    RideDes("ride_res"),
    OnlineOrd("online_ord"),
    DiningRes("dining_res"),
    GameCred("game_cred"),
    OnlineShop("online_shop"),
    ScareHouse("scare_house"),
    ScareZone("scare_zone"),
    Addon("addon");

    /**
     * Returns the drawables with the _alt suffix, while iconResAlt below returns the ones without
     * it.
     */
    val iconRes: Int
        get() {
            return when (this) {
                RideDes -> R.drawable.ride_res_alt
                OnlineOrd -> R.drawable.online_ord_alt
                DiningRes -> R.drawable.dining_res_alt
                GameCred -> R.drawable.game_cred_alt
                OnlineShop -> R.drawable.online_shop_alt
                ScareHouse -> R.drawable.scare_house_alt
                ScareZone -> R.drawable.scare_zone_alt
                Addon -> R.drawable.addon_alt
            }
        }

    val iconResAlt: Int
        get() {
            return when (this) {
                RideDes -> R.drawable.ride_res
                OnlineOrd -> R.drawable.online_ord
                DiningRes -> R.drawable.dining_res
                GameCred -> R.drawable.game_cred
                OnlineShop -> R.drawable.online_shop
                ScareHouse -> R.drawable.scare_house
                ScareZone -> R.drawable.scare_zone
                Addon -> R.drawable.addon
            }
        }

    companion object {
        /**
         * Returns the icon matching the given API key, or null if none matches.
         */
        fun fromApiKey(type: String): DynamicButtonIcon? {
            // Linear scan over all eight constants. Matching is exact and case-sensitive, so
            // "Addon" finds nothing while "addon" gives Addon.
            for (value in values()) {
                if (value.apiKey == type) {
                    return value
                }
            }

            return null
        }
    }
}
