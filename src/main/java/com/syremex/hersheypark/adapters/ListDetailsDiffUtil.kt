/*
 * Tells DiffUtil how to compare two lists of rows, using ListRow equality for both identity and
 * contents. A row whose data changed therefore counts as removed and inserted, not as updated in
 * place.
 */
package com.syremex.hersheypark.adapters

import androidx.recyclerview.widget.DiffUtil

import com.syremex.hersheypark.viewholders.lists.ListRow

class ListDetailsDiffUtil(private val oldList: List<ListRow>, private val newList: List<ListRow>) : DiffUtil.Callback() {
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun getNewListSize() = newList.size

    override fun getOldListSize() = oldList.size
}
