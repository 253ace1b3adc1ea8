/*
 * Common base for every list-details row holder, letting the adapter bind any row type through one
 * abstract call.
 */
package com.syremex.hersheypark.viewholders.lists

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.adapters.ListDetailsAdapter

abstract class ListDetailsViewHolder(v: View, adapter: ListDetailsAdapter) :
    RecyclerView.ViewHolder(v) {
    abstract fun bind(adapter: ListDetailsAdapter, item: ListRow, position: Int)
}
