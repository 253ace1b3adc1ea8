/*
 * Shows a section heading whose text comes from the string resource id held by a ListRowSeparator.
 * bind ignores any other row type and keeps the previous label.
 */
package com.syremex.hersheypark.viewholders.lists

import android.view.View
import com.syremex.hersheypark.adapters.ListDetailsAdapter
import com.syremex.hersheypark.databinding.CellListSeparatorBinding

class ListDetailsSeparatorViewHolder(v: View, adapter: ListDetailsAdapter) :
    ListDetailsViewHolder(v, adapter) {
    private val binding by lazy { createBinding(this) }

    companion object {
        private fun createBinding(holder: ListDetailsSeparatorViewHolder): CellListSeparatorBinding {
            return CellListSeparatorBinding.bind(holder.itemView)
        }
    }

    override fun bind(adapter: ListDetailsAdapter, item: ListRow, position: Int) {
        val listRow = (item as? ListRowSeparator) ?: return
        // title is a resource id, so setText resolves it to the string.
        binding.listSeparator.setText(listRow.title)
    }
}
