/*
 * Shows ride pictures full screen, one per page, each in a BigImageView with a progress pie and
 * tap-to-retry. All holders share one Glide image view factory. A holder loads its picture's
 * preview URI when bound and keeps that preview for later. When a holder is recycled its image is
 * released. When a holder is attached again without a rebind and has no image, it reloads from the
 * stored preview, so bind must run before reloadImage.
 */
package com.syremex.hersheypark.adapters

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator
import com.github.piasy.biv.view.BigImageView
import com.github.piasy.biv.view.GlideImageViewFactory
import com.syremex.hersheypark.databinding.CellGalleryFullscreenBinding
import com.syremex.hersheypark.models.RidePicture

class GalleryFullScreenAdapter(private val pictures: List<RidePicture>) : RecyclerView.Adapter<GalleryFullScreenAdapter.ViewHolder>() {
    /**
     * One factory shared by every holder, which the inner ViewHolder can reach.
     */
    private val imageViewFactory: GlideImageViewFactory = GlideImageViewFactory()

    inner class ViewHolder(private var binding: CellGalleryFullscreenBinding) : RecyclerView.ViewHolder(binding.root) {
        private val itemImage: BigImageView = binding.itemImage
        // Kept from bind so reloadImage can show the same URI again after the image was freed.
        private var preview: String? = null

        init {
            itemImage.setProgressIndicator(ProgressPieIndicator())
            itemImage.setTapToRetry(true)
            itemImage.setImageViewFactory(imageViewFactory)
        }

        fun bind(pic: RidePicture) {
            preview = pic.preview
            itemImage.showImage(Uri.parse(preview))
        }

        fun recycleImage() {
            // Does nothing when ssiv is null.
            itemImage.ssiv?.recycle()
        }

        // Counts as missing when ssiv is null or reports no image, which covers both a
        // never-loaded view and a recycled one.
        fun isImageMissing() = (itemImage.ssiv?.hasImage() != true)

        fun reloadImage() = itemImage.showImage(Uri.parse(preview))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(pictures[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(CellGalleryFullscreenBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // A page reattached after recycleImage, without a new bind, would otherwise stay blank.
        if (holder.isImageMissing()) {
            holder.reloadImage()
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Frees the image as the holder leaves use; the next bind or attach loads it again.
        holder.recycleImage()
    }

    override fun getItemCount() = pictures.size
}
