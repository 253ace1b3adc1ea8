/*
 * Shows a separator cell with a PhotoSeparator's date, formatted by asPhotosDate.
 */
package com.syremex.hersheypark.viewholders.photos

import android.view.View
import com.syremex.hersheypark.adapters.hpgo.HPGOPhotosAdapter
import com.syremex.hersheypark.databinding.CellHpgoPhotosSeparatorBinding
import com.syremex.hersheypark.extensions.asPhotosDate

class PhotosSeparatorViewHolder(itemView : View): PhotosViewHolder(itemView) {
    val binding: CellHpgoPhotosSeparatorBinding by lazy {
        bindSeparatorBinding(itemView)
    }

    private fun bindSeparatorBinding(view : View) =
        CellHpgoPhotosSeparatorBinding.bind(view)


    override fun bind(adapter: HPGOPhotosAdapter, item : Any,  position: Int) {
        binding.apply {

            // Cleared before the type check, so a recycled cell shows no stale date when the item
            // is not a PhotoSeparator.
            separatorDate.text = ""

            val separatorElement = item as? PhotoSeparator ?: return
            val date = separatorElement.date ?: return
            separatorDate.text = date.asPhotosDate
        }
    }
}
