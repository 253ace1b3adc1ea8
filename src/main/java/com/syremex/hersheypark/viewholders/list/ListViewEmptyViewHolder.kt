/*
 * Shows an empty-state message whose title and text are string resource ids carried by a
 * ListViewRowEmpty, and colors both for the dark or light theme.
 */
package com.syremex.hersheypark.viewholders.list

import android.graphics.Color
import android.view.View
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.ListViewAdapter
import com.syremex.hersheypark.databinding.CellListViewEmptyBinding
import com.syremex.hersheypark.extensions.colorFromResource

class ListViewEmptyViewHolder(v: View, adapter: ListViewAdapter) : ListViewViewHolder(v, adapter) {
    /**
     * The binding is lazy, so it is built from itemView on first use rather than during
     * construction.
     */
    val binding: CellListViewEmptyBinding by lazy { createBinding() }
    private fun createBinding() = CellListViewEmptyBinding.bind(itemView)

    override fun applyTheme(shouldBeDark:Boolean) {
        val color = if (shouldBeDark) Color.WHITE else R.color.colorText.colorFromResource()
        binding.emptyTitle.setTextColor(color)
        binding.emptyText.setTextColor(color)
    }

    override fun bind(adapter: ListViewAdapter, item: ListViewRow, position: Int) {
        // A row of another type returns here, so the base bind never runs for it.
        val row = item as? ListViewRowEmpty ?: return
        binding.emptyTitle.setText(row.title)
        binding.emptyText.setText(row.text)

        super.bind(adapter, item, position)
    }
}
