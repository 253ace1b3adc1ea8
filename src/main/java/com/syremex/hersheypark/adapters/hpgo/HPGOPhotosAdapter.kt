/*
 * Turns a list of ride photos into a flat list of rows for a RecyclerView. The list starts with an
 * optional member header. It then has either an empty row or a warning, followed by date
 * separators and fixed-width rows of photos. Each row's type id serves as the view type, and
 * onCreateViewHolder maps that id back to a row type to build the holder. setPhotos replaces all
 * rows at once and redraws them. pictures keeps the flat photo list and is empty when there are
 * none.
 */
package com.syremex.hersheypark.adapters.hpgo

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.syremex.hersheypark.extensions.asPhotosDate
import com.syremex.hersheypark.extensions.isToday
import com.syremex.hersheypark.models.RidePicture
import com.syremex.hersheypark.models.UserMember
import com.syremex.hersheypark.viewholders.photos.PhotoEmpty
import com.syremex.hersheypark.viewholders.photos.PhotoHeader
import com.syremex.hersheypark.viewholders.photos.PhotoPhoto
import com.syremex.hersheypark.viewholders.photos.PhotoSeparator
import com.syremex.hersheypark.viewholders.photos.PhotoWarning
import com.syremex.hersheypark.viewholders.photos.PhotosRow
import com.syremex.hersheypark.viewholders.photos.PhotosViewHolder

import java.util.Date

class HPGOPhotosAdapter(val listener: PhotosAdapterListener) : RecyclerView.Adapter<PhotosViewHolder>() {

    private var rows: List<PhotosRow> = emptyList()
    var pictures: List<RidePicture> = emptyList()
        private set

    override fun onBindViewHolder(holder: PhotosViewHolder, position: Int) {
        holder.bind(this, rows[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotosViewHolder {
        // Ids come from getItemViewType, so they always match a known row type; any other id would
        // throw here.
        val rowType = PhotosRow.Type.findById(viewType)!!
        return rowType.createViewHolder(parent)
    }

    fun setPhotos(photos: List<RidePicture>, userMember: UserMember?) {
        val newRows = mutableListOf<PhotosRow>()

        if (userMember != null) {
            // The header appears only when a member is given, and it carries the total photo
            // count.
            newRows.add(PhotoHeader(userMember, photos.size))
        }

        // With no photos, the list holds only the optional header and an empty row, with no
        // warning.
        if (photos.isEmpty()) {
            newRows.add(PhotoEmpty())
            pictures = emptyList()
            rows = newRows
            notifyDataSetChanged()
            return
        }

        pictures = photos

        newRows.add(PhotoWarning())

        // Group the photos by day, keeping the order in which the days first appear
        val newPhotos = mutableMapOf<String, MutableList<RidePicture>>()
        val dates = mutableListOf<Date>()
        photos.forEach {
            // Photos are grouped by their formatted day string, while the first photo's Date for
            // each day is kept for the separator and the today check.
            val key = it.date.asPhotosDate
            if (newPhotos[key] == null) {
                dates.add(it.date)
                newPhotos[key] = mutableListOf()
            }
            newPhotos[key]?.add(it)
        }

        dates.forEach {
            val isToday = it.isToday()
            // Today's photos go two per row with no separator, and other days go four per row
            // after a separator; for example, five photos from an earlier day give rows of 4 and
            // 1, while five from today give 2, 2 and 1.
            val numColumns = if (isToday) 2 else 4
            if (!isToday) {
                newRows.add(PhotoSeparator(it))
            }
            newPhotos[it.asPhotosDate]?.let { photosForDate ->
                var currentRow = mutableListOf<RidePicture>()
                photosForDate.forEach { ridePicture ->
                    currentRow.add(ridePicture)
                    if (currentRow.size == numColumns) {
                        newRows.add(PhotoPhoto(currentRow, numColumns))
                        currentRow = mutableListOf()
                    }
                }
                // The last, partly filled row still carries numColumns, so its cells keep the same
                // width as the full rows.
                if (currentRow.isNotEmpty()) {
                    newRows.add(PhotoPhoto(currentRow, numColumns))
                }
            }
        }

        rows = newRows
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int { return rows.size }

    /**
     * Each row's typeId becomes the view type that onCreateViewHolder receives.
     */
    override fun getItemViewType(position: Int): Int { return rows[position].type.typeId }

    interface PhotosAdapterListener {
        fun onPhotoClick(photo: RidePicture)
        fun onAddBandClick()
    }
}
