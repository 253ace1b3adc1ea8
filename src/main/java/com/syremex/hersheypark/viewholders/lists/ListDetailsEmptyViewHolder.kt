/*
 * Shows an empty-state message whose title and body come from a ListRowEmpty. Rows of any other
 * type are skipped, leaving the previous text in place.
 */
package com.syremex.hersheypark.viewholders.lists

import android.view.View
import com.syremex.hersheypark.adapters.ListDetailsAdapter
import com.syremex.hersheypark.databinding.CellListEmptyBinding

class ListDetailsEmptyViewHolder(v: View, adapter: ListDetailsAdapter) :
    ListDetailsViewHolder(v, adapter) {
    private val binding by lazy { createBinding(this) }

    companion object {
        private fun createBinding(holder: ListDetailsEmptyViewHolder): CellListEmptyBinding {
            return CellListEmptyBinding.bind(holder.itemView)
        }
    }

    override fun bind(adapter: ListDetailsAdapter, item: ListRow, position: Int) {
        val listRow = (item as? ListRowEmpty) ?: return
        // title and text are string resource ids, so setText looks them up and each must be a
        // valid id.
        binding.emptyTitle.setText(listRow.title)
        binding.emptyText.setText(listRow.text)
    }
}
