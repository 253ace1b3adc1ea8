/*
 * Shows a single delete button for the list being viewed. bind ignores the row it is given and
 * only attaches the click handler. The handler passes the request to the adapter's listener, which
 * confirms the deletion.
 */
package com.syremex.hersheypark.viewholders.lists

import android.view.View
import com.syremex.hersheypark.adapters.ListDetailsAdapter
import com.syremex.hersheypark.databinding.CellListDeleteBinding

class ListDetailsDeleteViewHolder(v: View, adapter: ListDetailsAdapter) :
    ListDetailsViewHolder(v, adapter) {
    private val binding by lazy { createBinding(this) }

    companion object {
        private fun createBinding(holder: ListDetailsDeleteViewHolder): CellListDeleteBinding {
            return CellListDeleteBinding.bind(holder.itemView)
        }

        /**
         * Only asks for confirmation; the listener decides whether anything is deleted.
         */
        private fun onDeleteClick(adapter: ListDetailsAdapter, view: View) {
            adapter.listener.confirmDelete()
        }
    }

    override fun bind(adapter: ListDetailsAdapter, item: ListRow, position: Int) {
        binding.listDeleteButton.setOnClickListener { onDeleteClick(adapter, it) }
    }
}
