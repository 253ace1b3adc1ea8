/*
 * Shows the warning cell as inflated. bind changes nothing, so it accepts any item.
 */
package com.syremex.hersheypark.viewholders.photos

import android.view.View
import com.syremex.hersheypark.adapters.hpgo.HPGOPhotosAdapter

class PhotosWarningViewHolder(itemView : View): PhotosViewHolder(itemView) {

    override fun bind(adapter: HPGOPhotosAdapter, item : Any, position: Int) {

    }
}
