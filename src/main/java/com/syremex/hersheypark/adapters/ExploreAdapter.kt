/*
 * Shows one card per main explore area, read from Info.currentIndex once at construction. On each
 * bind, the adapter asks the area for its hours at nowInPark() and treats a null result as closed.
 * That open state sets the status label, its selected flag and whether the hours line is visible.
 * A tap on a card passes that card's area to the listener.
 */
package com.syremex.hersheypark.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.CellExploreBinding
import com.syremex.hersheypark.extensions.load
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.nowInPark
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.models.ExploreArea
import com.syremex.hersheypark.service.Info

class ExploreAdapter(private val listener: ExploreAdapterListener) : RecyclerView.Adapter<ExploreAdapter.ViewHolder>() {

    /**
     * A snapshot of the main areas only; if currentIndex or its explore list is null, the adapter
     * shows no cards, and later changes in Info are not picked up.
     */
    private val areas: List<ExploreArea> = Info.currentIndex?.explore?.filter { it.isMainArea } ?: listOf()

    interface ExploreAdapterListener {
        fun onAreaSelected(area: ExploreArea)
    }

    class ViewHolder(binding: CellExploreBinding) : RecyclerView.ViewHolder(binding.root) {
        val openClosedView: TextView = binding.exploreOpenClosed
        val hoursView: TextView = binding.exploreHours
        val logoView: ImageView = binding.exploreLogo
        val backgroundColorView: View = binding.exploreBackgroundColor
        val imageView: ImageView = binding.exploreImage
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(CellExploreBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = areas.size

    override fun onBindViewHolder(vh: ViewHolder, position: Int) {
        val area = areas[position]
        val hours = area.hours(nowInPark())
        // Open means nothing more than hours being non-null, so a closed area has no hours string
        // to show.
        val open = hours != null
        vh.itemView.clipToOutline = true
        vh.openClosedView.text = (if (open) R.string.explore_open else R.string.explore_closed).localized()
        // isSelected carries the open state to the view, so state-dependent drawables or colors
        // can tell open from closed.
        vh.openClosedView.isSelected = open
        // The text is cleared as well as hidden when closed, so a recycled cell does not keep
        // another area's hours.
        vh.hoursView.text = hours ?: ""
        vh.hoursView.setHidden(!open)
        vh.logoView.load(area.logo ?: "")
        vh.imageView.load(area.image)
        vh.backgroundColorView.setBackgroundColor(area.backgroundColor)

        // The listener is set on every bind, so a recycled cell reports the area it now shows and
        // not an earlier one.
        vh.itemView.setOnClickListener {
            listener.onAreaSelected(area)
        }
    }
}
