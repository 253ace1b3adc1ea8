/*
 * Shows an attraction's media list as carousel cells. Each cell puts the item's image into a photo
 * view clipped to its outline and sets the video icon's hidden flag to the inverse of isVideo. A
 * tap opens video items through NavigationUtils.openYouTubeVideo with the item's url, and a tap on
 * a still image does nothing.
 */
package com.syremex.hersheypark.viewholders.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.databinding.RowDetailsPhotosCellBinding
import com.syremex.hersheypark.extensions.load
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.AttractionMedia
import com.syremex.hersheypark.utils.NavigationUtils

/**
 * The adapter reads attraction.media on every call, so the item count and positions follow that
 * list as it is when binding happens.
 */
class PhotosListAdapter(

    private val attraction: Attraction

) : RecyclerView.Adapter<PhotosListAdapter.ViewHolder>() {

    private fun handleMediaClick(media: AttractionMedia, holder: ViewHolder, view: View) {
        if (media.isVideo) {
            NavigationUtils.openYouTubeVideo(holder.itemView.context, media.url)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            RowDetailsPhotosCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position indexes straight into attraction.media, which matches getItemCount because both
        // read the same list.
        val media = attraction.media[position]

        holder.photo.apply {
            clipToOutline = true
            load(media.image)
        }

        holder.videoIcon.setHidden(!media.isVideo)

        holder.itemView.setOnClickListener {
            handleMediaClick(media, holder, it)
        }
    }

    override fun getItemCount(): Int = attraction.media.size

    class ViewHolder(binding: RowDetailsPhotosCellBinding) : RecyclerView.ViewHolder(binding.root) {
        val photo = binding.photosCarouselPhoto
        val videoIcon = binding.photosCarouselVideoIcon
    }
}
