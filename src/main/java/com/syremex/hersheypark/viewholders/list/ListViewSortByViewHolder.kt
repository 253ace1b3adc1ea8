/*
 * Builds the list's sort-by header, made of distance, alphabetical and wait-time radios plus a
 * dark-theme hours banner. applyTheme swaps drawables, text colors and the alphabetical label. In
 * dark mode it also fills the banner title from the current Info index. bind wires the hours
 * button and calls setupSortOptions, which syncs the radios with the adapter's sort, reports a new
 * choice to the listener and then calls the adapter's notifyListener. Distance is enabled only
 * while NewPositionManager reports the user in the park; otherwise a separate button is shown
 * whose click goes to Utils.checkSortDistance.
 */
package com.syremex.hersheypark.viewholders.list

import android.view.View
import android.widget.Button
import android.widget.RadioButton
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.ListViewAdapter
import com.syremex.hersheypark.databinding.CellListSortbyBinding
import com.syremex.hersheypark.extensions.colorStateListFromResource
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.NewPositionManager
import com.syremex.hersheypark.utils.Utils
import com.syremex.hersheypark.viewmodels.MapAndListViewModel

class ListViewSortByViewHolder(v: View, adapter: ListViewAdapter) : ListViewViewHolder(v, adapter) {
    val binding: CellListSortbyBinding by lazy { createBinding() }
    private fun createBinding() = CellListSortbyBinding.bind(itemView)

    /**
     * These fields read binding in the initializer, so the lazy binding is created while the
     * holder is constructed.
     */
    private val distanceRadio: RadioButton = binding.listSortByDistance
    private val alphaRadio: RadioButton = binding.listSortByAlpha
    private val waitTimesRadio: RadioButton = binding.listSortByWaitTimes
    private val distanceDisabledFakeButton: Button = binding.listSortByDistanceDisabledFakeButton
    private val sortOptions: View = binding.listSortByOptions

    override fun applyTheme(shouldBeDark:Boolean) {
        sortOptions.setBackgroundResource(if (shouldBeDark) R.drawable.background_sort_options_dark else R.drawable.background_sort_options)
        listOf(distanceRadio, alphaRadio, waitTimesRadio).forEach {
            it.setTextColor((if (shouldBeDark) R.color.listSortBySelectedDark else R.color.listSortBySelected).colorStateListFromResource())
            it.setBackgroundResource(if (shouldBeDark) R.drawable.card_view_border_selectable_dark else R.drawable.card_view_border_selectable)
        }

        // The hours banner is hidden unless the theme is dark.
        binding.darkNightsHours.setHidden(!shouldBeDark)

        binding.listSortByAlpha.setText((if (shouldBeDark) R.string.list_sortby_alpha_darknights else R.string.list_sortby_alpha).localized())
        if (shouldBeDark) {
            // Hours of the first Dark Nights entry that has any
            val statusHours = Info.currentIndex?.darkNights?.firstNotNullOfOrNull { it.statusHours }
            // If the index is null or no entry has hours, the upcoming text is used instead.
            val text = statusHours?.let {
                String.format(R.string.list_view_dark_nights_hours.localized(), it.asDarkNightsHours)
            } ?: R.string.list_view_dark_nights_upcoming.localized()
            binding.darkNightsHoursTitle.setText(text)
        }
    }

    override fun bind(adapter: ListViewAdapter, item: ListViewRow, position: Int) {
        // Each bind sets the click listeners again, replacing those from the holder's previous
        // bind.
        binding.darkNightsHoursButton.setOnClickListener {
            adapter.listViewListener.openHoursTab()
        }

        setupSortOptions(distanceRadio, alphaRadio, waitTimesRadio, distanceDisabledFakeButton, adapter.sortBy, {
            adapter.listViewListener.onSortChanged(it)
        }) {
            adapter.notifyListener()
        }
        super.bind(adapter, item, position)
    }

    companion object {
        /**
         * Kept in the companion so it needs no holder instance; the caller supplies the radios,
         * the current sort and both callbacks.
         */
        fun setupSortOptions(distance: RadioButton, alpha: RadioButton, waitTimes: RadioButton, distanceDisabledFakeButton: Button, currentSortBy: MapAndListViewModel.SortBy, updateSort: (MapAndListViewModel.SortBy) -> Unit, updateAdapter: () -> Unit) {
            val radios = listOf(distance, alpha, waitTimes)

            // At most one radio starts checked: the one matching currentSortBy.
            distance.isChecked = currentSortBy == MapAndListViewModel.SortBy.DISTANCE
            alpha.isChecked = currentSortBy == MapAndListViewModel.SortBy.ALPHA
            waitTimes.isChecked = currentSortBy == MapAndListViewModel.SortBy.WAIT_TIMES

            distance.isEnabled = NewPositionManager.isCurrentlyInPark
            distanceDisabledFakeButton.setHidden(distance.isEnabled)
            radios.forEach { rb ->
                rb.setOnClickListener {
                    // Clearing every radio first means only the clicked radio ends up checked.
                    radios.forEach {
                        it.isChecked = false
                    }
                    // The view id maps the clicked radio to its sort. Any other id gives null,
                    // which leaves all radios unchecked and skips updateSort.
                    val sortByToUse = when (it.id) {
                        R.id.listSortByAlpha -> {
                            alpha.isChecked = true
                            MapAndListViewModel.SortBy.ALPHA
                        }
                        R.id.listSortByDistance -> {
                            distance.isChecked = true
                            MapAndListViewModel.SortBy.DISTANCE
                        }
                        R.id.listSortByWaitTimes -> {
                            waitTimes.isChecked = true
                            MapAndListViewModel.SortBy.WAIT_TIMES
                        }
                        else -> null
                    }
                    sortByToUse?.let {
                        updateSort(it)
                    }

                    // The adapter refresh runs on every click, even when no sort was chosen.
                    updateAdapter()
                }

            }

            distanceDisabledFakeButton.setOnClickListener {
                Utils.checkSortDistance(it.context)
            }
        }
    }
}
