/*
 * Lays out one grid row of four frames and forwards taps on a filled frame to the adapter
 * listener's onPhotoClick with that picture. Each bind hides all frames, then makes the first cols
 * frames invisible, then shows one frame per picture. For example, with cols 3 and 2 pictures,
 * frames 1 and 2 are shown, frame 3 is invisible and frame 4 is hidden.
 */
package com.syremex.hersheypark.viewholders.photos

import android.view.View
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.hpgo.HPGOPhotosAdapter
import com.syremex.hersheypark.databinding.CellHpgoPhotosPhotoBinding
import com.syremex.hersheypark.extensions.load
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.models.RidePicture

class PhotosPhotoViewHolder(itemView: View): PhotosViewHolder(itemView) {
    val binding: CellHpgoPhotosPhotoBinding by lazy {
        bindPhotoBinding(itemView)
    }

    private fun onPhotoClick(adapter: HPGOPhotosAdapter, ridePicture: RidePicture, view: View) {
        adapter.listener.onPhotoClick(ridePicture)
    }

    private fun bindPhotoBinding(view: View) =
        CellHpgoPhotosPhotoBinding.bind(view)

    override fun bind(adapter: HPGOPhotosAdapter, item : Any, position: Int) {
        binding.apply {
            val allFrames = listOf(frame1, frame2, frame3, frame4)
            val allImageViews = listOf(photo1, photo2, photo3, photo4)

            // Items that are not a PhotoPhoto return before any frame is changed.
            val photoItem = item as? PhotoPhoto ?: return
            val ridePictures = photoItem.ridePictures
            val cols = photoItem.cols

            // Hiding every frame first clears what an earlier bind showed.
            allFrames.forEach { it.setHidden(true) }

            // Frames within the column count keep their space even when empty
            for (index in 0 until cols) {
                // cols must be at most four, the number of frames.
                allFrames[index].setVisibility(View.INVISIBLE)
                // Clearing the listener stops an empty frame from reporting a picture from an
                // earlier bind.
                allFrames[index].setOnClickListener(null)
            }

            // There must be no more pictures than the four frames.
            for ((index, picture) in ridePictures.withIndex()) {
                allImageViews[index].clipToOutline = true
                // Shows the default image first, so a recycled frame does not keep an old picture.
                allImageViews[index].setImageResource(R.drawable.png_default_image)
                allImageViews[index].load(picture.preview)

                allFrames[index].setHidden(false)
                allFrames[index].setOnClickListener { onPhotoClick(adapter, picture, it) }
            }

        }

    }
}
