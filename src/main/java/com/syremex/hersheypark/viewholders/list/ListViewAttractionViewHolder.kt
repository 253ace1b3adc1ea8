/*
 * Displays an attraction row by handing the card view to a CardViewHolder, which binds the
 * attraction and handles clicks through the adapter's card listener.
 */
package com.syremex.hersheypark.viewholders.list

import android.view.View
import com.syremex.hersheypark.adapters.ListViewAdapter
import com.syremex.hersheypark.databinding.CardViewBinding
import com.syremex.hersheypark.views.CardViewHolder

class ListViewAttractionViewHolder(v: View, adapter: ListViewAdapter) : ListViewViewHolder(v, adapter) {
    private val cardViewHolder = CardViewHolder(CardViewBinding.bind(v), adapter.cardViewListener)

    override fun applyTheme(shouldBeDark:Boolean) {
        // The dark flag is not passed on; CardViewHolder sets its own colors.
        cardViewHolder.updateColors()
    }

    override fun bind(adapter: ListViewAdapter, item: ListViewRow, position: Int) {
        super.bind(adapter, item, position)
        // Rows of another type leave the card unchanged after the base bind.
        val row = item as? ListViewRowAttraction ?: return
        cardViewHolder.bind(row.attraction)
    }
}
