/*
 * Shows the sort-option buttons of a list-details screen. The four buttons are looked up once at
 * construction. On each bind they are passed to the shared setup in ListViewSortByViewHolder,
 * together with the adapter's current sortBy and two callbacks. Choosing an option writes the new
 * value into adapter.sortBy, while the reset callback only rebuilds the adapter's rows.
 */
package com.syremex.hersheypark.viewholders.lists

import android.view.View
import com.syremex.hersheypark.adapters.ListDetailsAdapter
import com.syremex.hersheypark.databinding.CellListSortbyBinding
import com.syremex.hersheypark.viewholders.list.ListViewSortByViewHolder
import com.syremex.hersheypark.viewmodels.MapAndListViewModel

class ListDetailsSortByViewHolder(v: View, adapter: ListDetailsAdapter) :
    ListDetailsViewHolder(v, adapter) {
    private val binding by lazy { createBinding(this) }

    private val sortByDistance = this.binding.listSortByDistance
    private val sortByAlpha = this.binding.listSortByAlpha
    private val sortByWaitTimes = this.binding.listSortByWaitTimes
    private val sortByDistanceDisabled = this.binding.listSortByDistanceDisabledFakeButton

    companion object {
        private fun createBinding(holder: ListDetailsSortByViewHolder): CellListSortbyBinding {
            return CellListSortbyBinding.bind(holder.itemView)
        }

        private fun onSortBySelected(adapter: ListDetailsAdapter, sortBy: MapAndListViewModel.SortBy) {
            // Assigning the property is the only action here; any re-sorting has to come from the
            // adapter's setter.
            adapter.sortBy = sortBy
        }

        private fun onSortByReset(adapter: ListDetailsAdapter) {
            // A reset only refreshes the adapter and does not change sortBy.
            adapter.refreshRows()
        }
    }

    override fun bind(adapter: ListDetailsAdapter, item: ListRow, position: Int) {
        ListViewSortByViewHolder.setupSortOptions(
            distance = sortByDistance,
            alpha = sortByAlpha,
            waitTimes = sortByWaitTimes,
            distanceDisabledFakeButton = sortByDistanceDisabled,
            currentSortBy = adapter.sortBy,
            updateSort = { onSortBySelected(adapter, it) },
            updateAdapter = { onSortByReset(adapter) }
        )
    }
}
