/*
 * Binds a collapsible height-requirements chart. It has a title that toggles the chart, one
 * RideHeight view per height from Info.currentIndex, an optional asterisk note, and a tiled bar
 * placed under the selected heights. The expanded flag comes in as the bind data, is flipped by
 * title clicks and is written back to adapter.extras at the row's index. After layout,
 * alignBarMargins positions the bar from the x positions of the first and last selected RideHeight
 * children. The dark theme, when requested, is applied last so that it also reaches the children
 * just added.
 */
package com.syremex.hersheypark.viewholders.details

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.AttractionDetailsAdapter
import com.syremex.hersheypark.databinding.RowDetailsRideHeightChartBinding
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.doOnLayout
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.Game
import com.syremex.hersheypark.models.HeightInfo
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.views.CurvedAndTiled
import com.syremex.hersheypark.views.RideHeight

class RideHeightChartViewHolder(itemView: View): AttractionDetailsViewHolder(itemView) {

    val binding by lazy { bindView(itemView) }

    /**
     * Changed only through setExpanded, which keeps the chart's visibility and the title's
     * selected state in step with it.
     */
    private var expanded: Boolean = false
    private var heights = listOf<HeightInfo>()

    private fun applyDarkTheme() {

        binding.rideHeightChartTitle.apply {
            setBackgroundResource(R.drawable.shape_rounded_rectangle_black)
            setTextColor(Color.WHITE)
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_white_down, 0)
        }

        binding.rideHeightChartHolderWithBars.setBackgroundColor(R.color.black.colorFromResource())

        binding.rideHeightChartAsterisk.apply {
            setTextColor(Color.WHITE)
            setBackgroundColor(R.color.dark_gray2.colorFromResource())
            TextViewCompat.setCompoundDrawableTintList(this, Color.WHITE.toColorStateList())
        }

        binding.rightHeightChartLine.setBackgroundColor(Color.WHITE)

        // Only RideHeight children are recolored; the safe cast skips any other child type.
        binding.rideHeightChartHolder.children.forEach { (it as? RideHeight)?.resetColors() }
    }

    override fun bind(adapter: AttractionDetailsAdapter, attraction: Attraction, data: Any?, index: Int) {

        val holder = binding.rideHeightChartHolder
        val bar = binding.rideHeightChartBar
        val title = binding.rideHeightChartTitle

        val barHeight = itemView.context.resources.getDimensionPixelSize(R.dimen.ride_height_chart_bar_height).toFloat()
        val bitmap = BitmapFactory.decodeResource(itemView.context.resources, R.drawable.cup_small)
        val drawable = CurvedAndTiled(bitmap, 50F, barHeight, Color.BLACK)
        bar.background = drawable

        // Clearing first keeps a rebind from appending a second set of height views.
        holder.removeAllViews()

        this.heights = attraction.heights

        // Anything other than a Boolean, including null, starts the chart collapsed.
        setExpanded((data as? Boolean) ?: false)

        title.setText(if (attraction is Game) R.string.team_height_requirements else R.string.height_requirements)
        title.isSelected = expanded

        Info.currentIndex?.heights?.forEach {
            // Each child gets the whole attraction height list plus one entry from
            // Info.currentIndex; if currentIndex is null, no children are added.
            holder.addView(RideHeight(itemView.context).apply { showHeight(heights, it) })
        }

        // Only the first entry with a non-null add supplies the asterisk text. Without such an
        // entry the asterisk is hidden and its text cleared.
        val heightAdd = heights.firstOrNull { it.add != null }
        binding.rideHeightChartAsterisk.setHidden(heightAdd == null)
        binding.rideHeightChartAsterisk.text = heightAdd?.add ?: ""

        title.setOnClickListener { onTitleClicked(this, adapter, index, it) }

        val barBaseMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.ride_height_chart_bar_base_margin)

        // Child x positions are only meaningful after layout, so bar alignment waits for it.
        itemView.doOnLayout {
            alignBarMargins(holder, barBaseMargin, this, bar, it)
        }

        if (attraction.shouldDisplayDarkTheme) { applyDarkTheme() }
    }

    private fun updateVisibility() {

        binding.rideHeightChartHolderWithBars.setHidden(!expanded)
        binding.rideHeightChartTitle.isSelected = expanded
    }

    private fun setExpanded(newValue: Boolean) {

        expanded = newValue

        updateVisibility()
    }

    companion object {

        fun bindView(view: View) = RowDetailsRideHeightChartBinding.bind(view)

        private fun onTitleClicked(
            holder: RideHeightChartViewHolder, adapter: AttractionDetailsAdapter,
            index: Int, view: View) {

            holder.setExpanded(!holder.expanded)

            // Remembers the expand/collapse state for this position
            adapter.extras[index] = holder.expanded
        }

        // Stretches the bar from the first to the last selected height
        private fun alignBarMargins(
            holder: LinearLayout, barBaseMargin: Int, viewHolder: RideHeightChartViewHolder,
            bar: View, view: View): Boolean {

            // With no selected child, both offsets fall back to 0 and x1 and x2 both equal the
            // holder's x.
            val selectedItem1: RideHeight? = holder.children
                .firstOrNull { it is RideHeight && it.isSelected } as? RideHeight

            val selectedItem2: RideHeight? = holder.children
                .lastOrNull { it is RideHeight && it.isSelected } as? RideHeight

            val selectedOffset1 = selectedItem1?.x?.toInt() ?: 0
            val selectedOffset2 = selectedItem2?.x?.toInt() ?: 0

            // Example: holder.x is 20, the first selected child is at x 10, and the last is at x
            // 110 with width 40. That gives x1 30 and x2 170. With barBaseMargin 8 and an item
            // width of 300, the start margin becomes 22 and the end margin 122.
            val x1 = holder.x.toInt() + selectedOffset1
            val x2 = holder.x.toInt() + selectedOffset2 + (selectedItem2?.width ?: 0)

            with(bar) {
                val startMargin = x1 - barBaseMargin
                val endMargin = viewHolder.itemView.width - x2 - barBaseMargin

                val params = this.layoutParams as? RelativeLayout.LayoutParams
                // Layout params are reassigned only when a margin actually changes, because
                // reassigning them requests a new layout even when the bar is already in place.
                if (params != null &&
                    (params.marginStart != startMargin || params.marginEnd != endMargin)) {

                    params.marginStart = startMargin
                    params.marginEnd = endMargin
                    this.layoutParams = params
                }
            }

            return false
        }
    }
}
