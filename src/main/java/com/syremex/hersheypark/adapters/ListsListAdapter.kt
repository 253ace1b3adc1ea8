/*
 * Shows each list from ListManager as a circle tab button and passes taps on a button to the
 * listener together with that list. The lists are read once when the adapter is created and again
 * on reloadLists, which redraws every row. Each item count query also reports to the listener
 * whether there are no lists.
 */
package com.syremex.hersheypark.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.databinding.CellListsListBinding
import com.syremex.hersheypark.models.HPList
import com.syremex.hersheypark.models.toCircleTabContent
import com.syremex.hersheypark.service.ListManager
import com.syremex.hersheypark.views.hpgo.CircleTabButton

class ListsListAdapter(private val listener: ListsListListener) : RecyclerView.Adapter<ListsListAdapter.ViewHolder>() {

    /**
     * This is not refreshed automatically; reloadLists must be called after ListManager changes.
     */
    private var lists = ListManager.lists

    interface ListsListListener {
        fun setEmptyState(empty: Boolean)
        fun onListClicked(list: HPList)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val list = lists[position]

        holder.circleButton.bind(list.toCircleTabContent())
        holder.circleButton.applyTextStyle()

        // The click closure keeps the list bound at this position, so the listener gets that list
        // even if the position later holds another one.
        holder.circleButton.setOnClickListener {
            listener.onListClicked(list)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ViewHolder(CellListsListBinding.inflate(layoutInflater, parent, false))
    }

    fun reloadLists() {
        lists = ListManager.lists
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        val count = lists.count()
        // Every call reports the empty state, so the listener gets it on each query, including
        // with zero lists.
        listener.setEmptyState(count == 0)
        return count
    }

    class ViewHolder(binding: CellListsListBinding) : RecyclerView.ViewHolder(binding.root) {
        val circleButton: CircleTabButton = binding.circleButton
    }
}
