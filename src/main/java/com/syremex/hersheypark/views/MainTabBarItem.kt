/*
 * Lists the five main tabs and maps each one to its color, its tab view id and its navigation item
 * id, with lookups back from either id. Only the Map tab's color depends on state, read from
 * DarkNightsManager.currentStatus.
 */
package com.syremex.hersheypark.views

import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.service.DarkNightsManager

enum class MainTabBarItem(private val index: Int) {
    Home(0),
    Map(1),
    HPGO(2),
    Hours(3),
    More(4),
    ;

    val tabColor: Int get() {
        return when (this) {
            Home -> R.color.home_primary.colorFromResource()
            // The status is read on every access, so the Map color changes as soon as the dark
            // nights status does.
            Map -> if (DarkNightsManager.currentStatus)
                R.color.dark_nights_accent.colorFromResource()
            else
                R.color.map_tab.colorFromResource()
            HPGO -> R.color.hpgo_tab.colorFromResource()
            Hours -> R.color.hours_tab.colorFromResource()
            More -> R.color.more_tab.colorFromResource()
        }
    }

    val tabViewId get(): Int {
        return when (this) {
            Home -> R.id.home
            Map -> R.id.map
            HPGO -> R.id.hpgo
            Hours -> R.id.hours
            More -> R.id.more
        }
    }

    /**
     * The tab's navigation graph id (res/navigation), which BottomNavigation keeps as its selected
     * item id.
     */
    val itemId get(): Int {
        return when (this) {
            Home -> R.id.menu_home
            Map -> R.id.menu_map
            HPGO -> R.id.menu_hpgo
            Hours -> R.id.menu_hours
            More -> R.id.menu_more
        }
    }

    companion object {
        fun findByViewId(id: Int): MainTabBarItem {
            // Throws NoSuchElementException when no tab has this view id, unlike findByItemId,
            // which returns null.
            return values().first { it.tabViewId == id }
        }

        /**
         * Null when no tab has this item (graph) id.
         */
        fun findByItemId(id: Int): MainTabBarItem? {
            return values().firstOrNull { it.itemId == id }
        }
    }
}
