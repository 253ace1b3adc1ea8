/*
 * Base for list row holders that keeps each row's colors in step with the dark-nights status.
 * Construction registers a listener with DarkNightsManager, bind applies the current status, and
 * subclasses supply applyTheme.
 */
package com.syremex.hersheypark.viewholders.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.adapters.ListViewAdapter
import com.syremex.hersheypark.service.DarkNightsListener

abstract class ListViewViewHolder(v: View, adapter: ListViewAdapter) : RecyclerView.ViewHolder(v) {

    private val darkNightsListener = object: DarkNightsListener {
        override fun onDarkChanged(isDark: Boolean) {
            applyTheme(isMapSelectedDarkNight())
        }
    }

    init {
        com.syremex.hersheypark.service.DarkNightsManager.addListener(darkNightsListener)
    }

    abstract fun applyTheme(shouldBeDark: Boolean)
    open fun bind(adapter: ListViewAdapter, item: ListViewRow, position: Int) {
        applyTheme(com.syremex.hersheypark.service.DarkNightsManager.currentStatus)
    }

    /**
     * Dark only when the status is on and the bottom navigation exists with the Map tab selected;
     * a missing navigation instance counts as not dark.
     */
    private fun isMapSelectedDarkNight(): Boolean {
        return com.syremex.hersheypark.service.DarkNightsManager.currentStatus && (com.syremex.hersheypark.views.BottomNavigation.getInstance()?.selectedItemId == com.syremex.hersheypark.views.MainTabBarItem.Map.itemId)
    }
}
