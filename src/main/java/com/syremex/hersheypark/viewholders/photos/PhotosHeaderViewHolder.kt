/*
 * Fills the header cell with the member's name, a singular or plural localized photo count and the
 * avatar. The binding is created lazily on first use and reused on every later bind. Items that
 * are not a PhotoHeader are ignored.
 */
package com.syremex.hersheypark.viewholders.photos

import android.view.View
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.hpgo.HPGOPhotosAdapter
import com.syremex.hersheypark.databinding.CellHpgoPhotosHeaderBinding
import com.syremex.hersheypark.extensions.load
import com.syremex.hersheypark.extensions.localized

class PhotosHeaderViewHolder(itemView : View): PhotosViewHolder(itemView) {
    val binding: CellHpgoPhotosHeaderBinding by lazy {
        bindHeaderBinding(itemView)
    }

    private fun bindHeaderBinding(view : View) =
        CellHpgoPhotosHeaderBinding.bind(view)

    override fun bind(adapter: HPGOPhotosAdapter, item : Any, position: Int) {
        val headerItem = item as? PhotoHeader ?: return
        val member = headerItem.member
        val photosCount = headerItem.photosCount
        binding.apply {
            photosMemberTitle.text = member.actualName
            photosMemberSubtitle.text = photosCount.localized(R.string.photos_count_single, R.string.photos_count_plural)

            // Resets to the default image first, so a recycled cell does not keep the previous
            // member's avatar.
            headerAvatar.setImageResource(R.drawable.png_default_image)
            // A missing avatar or image falls back to an empty string.
            headerAvatar.load(member.avatarObj?.image ?: "")
        }
    }
}
