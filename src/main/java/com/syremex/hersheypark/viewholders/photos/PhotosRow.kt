/*
 * Base for the photo list's row models, each tagged with a Type. Type links each row kind to its
 * cell layout and to the view holder that binds that layout. findById turns an integer typeId back
 * into its Type.
 */
package com.syremex.hersheypark.viewholders.photos

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syremex.hersheypark.R

open class PhotosRow(val type: Type) {

    enum class Type(val typeId: Int) {
        Header(1),
        Separator(2),
        Warning(3),
        EmptyState(4),
        RidePicture(5);

        fun getLayoutRes(): Int {
            return when (this) {
                Header -> R.layout.cell_hpgo_photos_header
                Separator -> R.layout.cell_hpgo_photos_separator
                Warning -> R.layout.cell_hpgo_photos_warning
                EmptyState -> R.layout.cell_hpgo_photos_no_photos
                RidePicture -> R.layout.cell_hpgo_photos_photo
            }
        }
        fun createViewHolder(parent: ViewGroup): PhotosViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val view = LayoutInflater.from(parent.context).inflate(getLayoutRes(), parent, false)
            // Each holder is paired with the layout chosen in getLayoutRes, so its binding finds
            // the views it expects.
            return when (this) {
                Header -> PhotosHeaderViewHolder(view)
                Separator -> PhotosSeparatorViewHolder(view)
                Warning -> PhotosWarningViewHolder(view)
                EmptyState -> PhotosNoPhotosViewHolder(view)
                RidePicture -> PhotosPhotoViewHolder(view)
            }
        }
        companion object {
            /**
             * values() returns a new array on each call, so it is read once and kept.
             */
            private val cachedValues = Type.values()

            /**
             * Linear search. An id that matches no Type, such as 0 or 6, returns null.
             */
            fun findById(typeId: Int): Type? {
                for (item in cachedValues){
                    if(item.typeId == typeId)
                        return item
                }
                return null
            }
        }
    }
}
