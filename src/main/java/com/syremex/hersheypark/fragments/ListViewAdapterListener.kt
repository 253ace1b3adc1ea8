/*
 * Callbacks the list adapter uses to redraw, switch tabs and change the sort key.
 */
package com.syremex.hersheypark.fragments

import com.syremex.hersheypark.viewmodels.MapAndListViewModel

interface ListViewAdapterListener {
    fun notifyAdapterChanged()
    fun openHoursTab()
    fun onSortChanged(newSortBy: MapAndListViewModel.SortBy)
}
