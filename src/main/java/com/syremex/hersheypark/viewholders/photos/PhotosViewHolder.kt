/*
 * Common base for the photo list's cells. bind gets the adapter, the untyped row item and its
 * position.
 */
package com.syremex.hersheypark.viewholders.photos

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.adapters.hpgo.HPGOPhotosAdapter

abstract class PhotosViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
    abstract fun bind(adapter: HPGOPhotosAdapter, item : Any, position: Int)
}
