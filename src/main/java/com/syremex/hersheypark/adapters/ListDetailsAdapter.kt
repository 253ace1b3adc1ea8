/*
 * Shows one list's items as rows, in this order: a sort header, the attractions not yet done (or a
 * hint when none), a "done" separator, the done attractions (or a hint), and a delete row. Rows
 * are rebuilt from list.items in the current sort order and diffed against the old rows. As a
 * position listener, the adapter drops distance sorting once the user is no longer in the park.
 * Multi-select runs through actionModeCallback: it records the ActionMode, deletes the selected
 * rows through ListManager, and clears the selection when the mode ends.
 */
package com.syremex.hersheypark.adapters

import android.location.Location
import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.syremex.hersheypark.R
import com.syremex.hersheypark.interfaces.CardViewListener
import com.syremex.hersheypark.interfaces.PositionListener
import com.syremex.hersheypark.models.HPList
import com.syremex.hersheypark.models.attraction
import com.syremex.hersheypark.models.sortedByDistance
import com.syremex.hersheypark.models.sortedByName
import com.syremex.hersheypark.models.sortedByWaitTimes
import com.syremex.hersheypark.service.ListManager
import com.syremex.hersheypark.service.NewPositionManager
import com.syremex.hersheypark.viewholders.lists.ListDetailsViewHolder
import com.syremex.hersheypark.viewholders.lists.ListRow
import com.syremex.hersheypark.viewholders.lists.ListRowAttraction
import com.syremex.hersheypark.viewholders.lists.ListRowDelete
import com.syremex.hersheypark.viewholders.lists.ListRowEmpty
import com.syremex.hersheypark.viewholders.lists.ListRowSeparator
import com.syremex.hersheypark.viewholders.lists.ListRowSortBy
import com.syremex.hersheypark.viewmodels.MapAndListViewModel

class ListDetailsAdapter(var list: HPList, val cardViewListener: CardViewListener, val listener: ListDetailsListener) :
        RecyclerView.Adapter<ListDetailsViewHolder>(), PositionListener {

    /**
     * Distance sorting is chosen only if the user is in the park when the adapter is created.
     */
    var sortBy: MapAndListViewModel.SortBy = if (NewPositionManager.isCurrentlyInPark) {
        MapAndListViewModel.SortBy.DISTANCE
    } else {
        MapAndListViewModel.SortBy.ALPHA
    }

    /**
     * Bind and view-type lookups read this by position, so it must be rebuilt through refreshRows
     * after sortBy or the list changes.
     */
    private var rows = listOf<ListRow>()
    var actionMode: ActionMode? = null
    /**
     * Its size becomes the action mode title, and endSelection empties it.
     */
    val selectedRows = mutableListOf<ListRowAttraction>()

    init {
        // Registers for location updates, which either re-sort the rows or just redraw them.
        NewPositionManager.addListener(this)

        rows = buildRows()
    }

    private fun endSelection() {
        // Acts only while a mode is recorded, so a repeated call does nothing.
        if (actionMode != null) {
            actionMode = null
            selectedRows.clear()
            notifyDataSetChanged()
            listener.invalidateMenu()
        }
    }

    private fun buildRows(): List<ListRow> {
        val sortedItems = when (sortBy) {
            MapAndListViewModel.SortBy.ALPHA -> list.items.sortedByName()
            MapAndListViewModel.SortBy.DISTANCE -> list.items.sortedByDistance()
            MapAndListViewModel.SortBy.WAIT_TIMES -> list.items.sortedByWaitTimes()
        }

        // An empty list produces no rows at all, not even the header or delete row, so
        // getItemCount reports the empty state.
        if (sortedItems.isEmpty()) {
            return listOf<ListRow>()
        }

        val notDoneItems = sortedItems.filter { !it.done }
        val doneItems = sortedItems.filter { it.done }

        // Example: 2 items not done and 0 done give a header, 2 attraction rows, a separator, the
        // done hint and the delete row, so 6 rows.
        return mutableListOf<ListRow>().apply {
            add(ListRowSortBy())
            if (notDoneItems.isEmpty()) {
                add(ListRowEmpty(R.string.list_empty_todo_1, R.string.list_empty_todo_2))
            } else {
                addAll(notDoneItems.map { ListRowAttraction(it) })
            }
            add(ListRowSeparator(R.string.done))
            if (doneItems.isEmpty()) {
                add(ListRowEmpty(R.string.list_empty_done_1, R.string.list_empty_done_2))
            } else {
                addAll(doneItems.map { ListRowAttraction(it) })
            }
            add(ListRowDelete())
        }
    }

    val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            val inflater: MenuInflater = mode.menuInflater
            // Recording the mode is what isActionModeActive and endSelection check.
            actionMode = mode
            inflater.inflate(R.menu.list_details_menu, menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // The title is the selection count, for example "3"; every row is redrawn so its
            // selected state shows.
            mode.title = "" + selectedRows.size
            notifyDataSetChanged()
            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.action_delete -> {
                    if (selectedRows.size > 0) {
                        // Deletion reads selectedRows, so it runs before mode.finish, which leads
                        // to onDestroyActionMode clearing them; the rows are then rebuilt from the
                        // list.
                        deleteSelectedAttractions()
                        mode.finish()
                        refreshRows()
                    } else {
                        mode.finish()
                    }
                    true
                }
                else -> false
            }
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            endSelection()
        }
    }

    fun deleteSelectedAttractions() {
        for (row in selectedRows) {
            // Selected rows whose item has no attraction are skipped.
            row.item.attraction?.let { ListManager.removeFromList(list, it) }
        }
    }

    fun finishActionMode() {
        actionMode?.finish()
    }

    fun isActionModeActive() = actionMode != null

    override fun getItemCount(): Int {
        val count = rows.size
        // A side effect on every count query: the listener learns whether there are zero rows.
        listener.setEmptyState(count == 0)
        return count
    }

    /**
     * The row type id is the view type, and onCreateViewHolder maps it back with fromId.
     */
    override fun getItemViewType(position: Int) = rows[position].type.id

    override fun onBindViewHolder(vh: ListDetailsViewHolder, position: Int) = vh.bind(this, rows[position], position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ListRow.Type.fromId(viewType).createViewHolder(parent, this)

    fun refreshRows() {
        val newRows = buildRows()
        // Move detection is on; rows are matched by equality alone (see ListDetailsDiffUtil).
        val result = DiffUtil.calculateDiff(ListDetailsDiffUtil(rows, newRows), true)

        // Updates are worked out from the old rows and dispatched first, and only then is rows
        // replaced with the new list.
        result.dispatchUpdatesTo(this)

        rows = newRows
    }

    override fun onPositionChanged(location: Location) {
        // On leaving the park while sorted by distance, the sort falls back to alphabetical and
        // the rows are rebuilt. Otherwise the rows are only rebound, so a distance sort is not
        // recomputed as the user moves.
        if (!NewPositionManager.isCurrentlyInPark && sortBy == MapAndListViewModel.SortBy.DISTANCE) {
            sortBy = MapAndListViewModel.SortBy.ALPHA
            refreshRows()
        } else {
            notifyDataSetChanged()
        }
    }

    interface ListDetailsListener {
        fun confirmDelete()
        fun invalidateMenu()
        fun setEmptyState(isEmpty: Boolean)
    }
}
