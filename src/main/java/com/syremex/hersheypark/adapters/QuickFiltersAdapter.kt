package com.syremex.hersheypark.adapters

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.QuickFilterBinding
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.models.filters.QuickFilter
import com.syremex.hersheypark.models.filters.getDefaultQuickFilters
import com.syremex.hersheypark.service.DarkNightsListener
import com.syremex.hersheypark.service.DarkNightsManager
import com.syremex.hersheypark.service.Prefs
import com.syremex.hersheypark.viewmodels.MapAndListViewModel

/**
 * Shows the default quick filters followed by one trailing "More" tile. A tap reports the tapped
 * filter, or null for the More tile.
 */
class QuickFiltersAdapter(
    val model: MapAndListViewModel,
    val onQuickFilterTap: (QuickFilter?) -> Unit
) : RecyclerView.Adapter<QuickFiltersAdapter.ViewHolder>() {
    private val quickFilters = QuickFilter.getDefaultQuickFilters()

    // listen for dark/nights mode changes
    private val darkNightsListener = object : DarkNightsListener {
        // Every cell's colors depend on the dark/nights status, so the whole list is rebound
        // rather than individual items.
        @SuppressLint("NotifyDataSetChanged")
        override fun onDarkChanged(isDark: Boolean) {
            // when the mode changes, rebind all of the cells
            notifyDataSetChanged()
        }
    }

    /**
     * Each adapter instance registers its own listener as soon as it is constructed.
     */
    init {
        // add the listener
        DarkNightsManager.addListener(darkNightsListener)
    }

    // ---------- RECYCLER VIEW HOOKS ----------

    override fun getItemCount(): Int {
        // The extra slot is the More tile. For example, 4 default filters give 5 items, and
        // position 4 is More.
        return quickFilters.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = QuickFilterBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull yields null only for the final extra position, which sends that position to
        // the More tile.
        val quickFilter = quickFilters.getOrNull(position)
        if (quickFilter != null) {
            holder.bind(quickFilter)
        } else {
            // not one of the defined quickFilters...so display the "More..." tile
            holder.bindMoreTile()
        }
    }

    // ---------- VIEW HOLDER ----------

    inner class ViewHolder(private val binding: QuickFilterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val icon: ImageView = binding.quickFilterIcon
        private val text: TextView = binding.quickFilterText
        private val closeButton: ImageButton = binding.quickFilterClose
        private val tab: FrameLayout = binding.quickFilterTab
        private val divider: View = binding.quickFilterDivider

        fun bind(filter: QuickFilter) {
            val cell = binding.root

            // get the current state
            val filterState = model.getFilters()
            // The status is read at bind time, and mode changes reach visible cells through the
            // listener's full rebind.
            val isDark = DarkNightsManager.currentStatus
            val on = filter.isOn(filterState)

            // choose to display the icon/icon'
            icon.setImageResource(if (on) filter.iconOn else filter.icon)

            // set the text
            text.setText(filter.name)

            // if the tile is filtered on, show the close button
            closeButton.isVisible = on

            val black = Color.BLACK
            val white = Color.WHITE

            // detect the colors
            val tabColor = if (isDark) black else white
            val closeColor = if (isDark) white else black
            val dividerColor =
                if (isDark) R.color.quick_filter_divider else R.color.quick_filter_divider_off_black

            // set the tints
            closeButton.imageTintList = closeColor.toColorStateList()
            // Both tile kinds share one view type, so a holder reused from a dark-mode More tile
            // would otherwise keep its white icon tint.
            icon.imageTintList = null

            if (on) {
                // if the filter is ON...
                // get the color stateList for the filter's mainColor
                val tintList = ColorStateList.valueOf(
                    ResourcesCompat.getColor(cell.context.resources, filter.mainColor, null)
                )

                // give the cell the "on" background
                val layout = ResourcesCompat.getDrawable(
                    cell.context.resources,
                    R.drawable.quick_filter_on_background,
                    null
                )

                // set the layout to have the filter's mainColor
                cell.background = layout
                // The "on" drawable takes its color from this tint, so any filter can reuse one
                // background shape.
                cell.backgroundTintList = tintList

                // make the close button background the filter's mainColor as well
                closeButton.backgroundTintList = tintList

                // hide the tab & divider
                tab.background = null
                // The off branch and bindMoreTile show the divider again, so a recycled holder
                // never keeps it hidden.
                divider.isVisible = false
            } else {
                // the filter is OFF
                // set the tab's background to tab color
                tab.background = ColorDrawable(tabColor)

                // remove the cell background
                cell.background = null

                // show the divider
                divider.isVisible = true
            }

            // set the text, divider colors
            text.setTextColor(if (isDark) white else R.color.quick_filter_divider.colorFromResource())
            // dividerColor is a resource id and is resolved to a color only here.
            divider.backgroundTintList = dividerColor.colorFromResource().toColorStateList()

            // set the click listener to call the shared onQuickFilterTap
            cell.setOnClickListener { view ->
                onQuickFilterTap(filter)
            }
        }

        /**
         * This resets every view that bind() touches, because holders move between filter tiles
         * and the More tile. Every bind also stores the quickFiltersMoreSeen flag, so the flag is
         * set once the tile is bound, not when it is tapped.
         */
        fun bindMoreTile() {
            val cell = binding.root
            val isDark = DarkNightsManager.currentStatus
            val black = Color.BLACK
            val white = Color.WHITE

            val tabColor = if (isDark) black else white
            val dividerColor =
                if (isDark) R.color.quick_filter_divider else R.color.quick_filter_divider_off_black

            // set the resources
            icon.setImageResource(R.drawable.quick_filter_chevron)

            // hide the close button
            closeButton.isVisible = false

            // set the text
            text.setText(R.string.MenuMenu_More)

            // Null is the signal to onQuickFilterTap that the More tile was tapped rather than a
            // filter.
            cell.setOnClickListener { view ->
                // user tapped the "More" tile
                onQuickFilterTap(null)
            }

            // remove the cell background
            cell.background = null

            // set the tab background
            tab.background = ColorDrawable(tabColor)

            // show the divider
            divider.isVisible = true
            divider.backgroundTintList = dividerColor.colorFromResource().toColorStateList()

            // if it's DARK, tint the image WHITE, else leave as-is
            icon.imageTintList = if (isDark) white.toColorStateList() else null

            // mark the More tile as seen
            Prefs.putBoolean("quickFiltersMoreSeen", true)
        }
    }
}
