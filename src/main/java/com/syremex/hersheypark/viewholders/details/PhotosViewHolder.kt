/*
 * Binds the photos row of an attraction details list. On every bind it paints the row with the
 * attraction's background color and gives the inner carousel a horizontal, non-reversed
 * LinearLayoutManager and a new PhotosListAdapter for that attraction; the data and index
 * arguments are not used.
 */
package com.syremex.hersheypark.viewholders.details

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.adapters.AttractionDetailsAdapter
import com.syremex.hersheypark.databinding.RowDetailsPhotosBinding
import com.syremex.hersheypark.models.Attraction

class PhotosViewHolder(itemView: View): AttractionDetailsViewHolder(itemView) {

    val binding by lazy { bindView(itemView) }

    /**
     * Reading binding here makes the lazy binding get created while the holder is constructed.
     */
    private val photosCarousel = binding.photosCarousel

    override fun bind(adapter: AttractionDetailsAdapter, attraction: Attraction, data: Any?, index: Int) {
        itemView.setBackgroundColor(attraction.backgroundColor)

        val layoutManager = LinearLayoutManager(
            photosCarousel.context, RecyclerView.HORIZONTAL, false)

        photosCarousel.layoutManager = layoutManager
        photosCarousel.adapter = PhotosListAdapter(attraction)
        photosCarousel.adapter?.notifyDataSetChanged()

    }

    companion object {

        fun bindView(view: View) = RowDetailsPhotosBinding.bind(view)
    }

}
