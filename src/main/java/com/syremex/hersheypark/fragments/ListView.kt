/*
 * Shows park attractions as cards in a RecyclerView, fed by a MapAndListViewModel shared at
 * activity scope. onCreate must run first: it sets the model and builds the adapter. onViewCreated
 * then attaches that adapter to the list. Changes to the attractions LiveData, and the current
 * sort key, are pushed into the adapter. Position updates re-sort the list or redraw it. A
 * pull-to-refresh forces a status sync, throttled by a time limit. Card taps open a URL, the
 * details, the user's list or directions, and a dark-status listener recolors the list background.
 */
package com.syremex.hersheypark.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.adapters.ListViewAdapter
import com.syremex.hersheypark.config.Config
import com.syremex.hersheypark.databinding.FragmentListViewBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingOptionalDelegate
import com.syremex.hersheypark.extensions.addToList
import com.syremex.hersheypark.extensions.browser
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.hideKeyboard
import com.syremex.hersheypark.extensions.webView
import com.syremex.hersheypark.interfaces.CardViewListener
import com.syremex.hersheypark.interfaces.PositionListener
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.DynamicButtonActionType
import com.syremex.hersheypark.service.DarkNightsListener
import com.syremex.hersheypark.service.DarkNightsManager
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.NewAnalytics
import com.syremex.hersheypark.service.NewPositionManager
import com.syremex.hersheypark.utils.MyLog
import com.syremex.hersheypark.viewmodels.MapAndListViewModel
import com.syremex.hersheypark.viewmodels.MapViewModel
import com.syremex.hersheypark.views.MainTabBarItem
import java.util.Date

class ListView : Fragment(), SwipeRefreshLayout.OnRefreshListener, CardViewListener, PositionListener,
    ListViewAdapterListener {
    /**
     * Nullable, so each use goes through a safe call and does nothing while the fragment has no
     * view.
     */
    private val binding: FragmentListViewBinding? by FragmentViewBindingOptionalDelegate(
        FragmentListViewBinding::class.java, this
    )
    /**
     * Set in onCreate; reading it before then throws.
     */
    lateinit var model: MapAndListViewModel
    private var adapter: ListViewAdapter? = null
    /**
     * Epoch milliseconds of the last manual refresh that was allowed. Starting at 0 lets the first
     * pull always pass the throttle.
     */
    private var lastRefreshTime: Long = 0

    /**
     * Does nothing when there is no view. Relies on the adapter already built in onCreate.
     */
    private fun setupRecyclerView() {
        binding?.let {
            it.listView.layoutManager = LinearLayoutManager(it.listView.context)
            it.listView.adapter = adapter
            it.swipeToRefresh?.setColorSchemeResources(R.color.colorSecondary)
            it.swipeToRefresh?.setOnRefreshListener(this)
            NewPositionManager.addListener(this)
        } ?: return
    }

    /**
     * Skipped when attractions has no value yet; otherwise passes the list together with the
     * current sort key.
     */
    private fun updateAdapterList() {
        this.model.attractions.value?.let { adapter?.setActivities(it, this.model.sortBy.value) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NewPositionManager.addListener(this)
        // Scoped to the activity so other fragments of the same activity share this model; throws
        // if the fragment is not attached.
        activity?.let { activity ->
            model = ViewModelProvider(activity).get(MapAndListViewModel::class.java)
        } ?: throw Exception("Unable to fetch view model")

        // Built from a snapshot: an empty list and ALPHA stand in when the LiveData holds nothing
        // yet, and later values arrive through the observer below.
        adapter = ListViewAdapter(
            model,
            model.attractions.value ?: listOf(),
            model.sortBy.value ?: MapAndListViewModel.SortBy.ALPHA,
            this,
            this
        )

        // Observed with the fragment as owner, not its view, so this also runs while no view
        // exists; updateAdapterList never touches binding.
        model.attractions.observe(this) {
            updateAdapterList()
        }

        // The listener property is declared further down, but property initializers run during
        // construction, so it is set by now.
        DarkNightsManager.addListener(darkNightsListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_list_view, container, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Posted to the list's message queue so the refresh runs later rather than inside the current
     * call; nothing happens without a view.
     */
    override fun notifyAdapterChanged() {
        binding?.listView?.post {
            binding?.listView?.adapter?.notifyDataSetChanged()
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.let { it.hideKeyboard() }
    }

    /**
     * Example: with a limit of 30 and a pull 12 s after the last one, 12000 < 30000, so the
     * refresh is blocked and only the spinner is stopped.
     */
    override fun onRefresh() {
        val currentTime = Date().time
        // Manual refreshes are throttled; the configured limit is in seconds
        val timeout = Config.List.waitTimeManualRefreshLimit
        if (currentTime - lastRefreshTime < timeout * 1000) {
            MyLog.debug(
                "Not refreshing wait times, refreshed " +
                    (currentTime - lastRefreshTime) / 1000 + " seconds ago")
            NewAnalytics.Builder.create("manual_wait_times_refresh_blocked").logEvent()
            // The layout starts its spinner on the gesture, so it must be stopped here too or it
            // keeps spinning.
            binding?.swipeToRefresh?.isRefreshing = false
            return
        }

        NewAnalytics.Builder.create("wait_times_refresh").addString("type", "manual").logEvent()

        // lastRefreshTime takes the time of the request, whatever the success value, so the
        // throttle window counts from when the pull began.
        Info.forceStatusSync { success: Boolean ->
            lastRefreshTime = currentTime
            binding?.swipeToRefresh?.isRefreshing = false
        }
    }

    override fun onResume() {
        super.onResume()
        adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // Applies the current status at once so the new view does not wait for the next
        // dark-status change.
        darkNightsListener.onDarkChanged(DarkNightsManager.currentStatus)
    }

    override fun onShareTapped(attraction: Attraction) {
        // Browser opens the URL outside the app; any other action type uses the in-app web view
        // with the button title.
        if (attraction.buttonAction == DynamicButtonActionType.Browser) {
            browser(attraction.buttonUrl)
        } else {
            webView(attraction.buttonUrl, attraction.buttonTitle)
        }
    }

    override fun onDetailsTapped(attraction: Attraction) {
        openAttractionDetails(attraction)
    }

    override fun onMapTapped(attraction: Attraction) {
        // The adapter is redrawn in the callback, after the add completes, so cards reflect the
        // change.
        addToList(attraction) {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun openHoursTab() {
        (activity as? HomeActivity)?.selectMainTabBarItem(MainTabBarItem.Hours)
    }

    override fun showDirectionsUnavailable(context: Context) {
        // Calls the default body from CardViewListener explicitly.
        super<CardViewListener>.showDirectionsUnavailable(context)
    }

    /**
     * Fetches the map model from activity scope and throws if the fragment is not attached.
     * Progress is hidden before directions start.
     */
    override fun onDirectionsTapped(attraction: Attraction) {
        activity?.let { activity ->
            ViewModelProvider(activity).get(MapViewModel::class.java)
        }?.let { mapViewModel: MapViewModel ->
            model.hideProgress()
            mapViewModel.startDirections(attraction.attractionForDirections, true)
        } ?: throw Exception("Couldn't get view model")
    }

    override fun onSortChanged(newSortBy: MapAndListViewModel.SortBy) {
        model.sortBy.value = newSortBy
        model.sortAttractions()
    }

    /**
     * While sorting by distance, leaving the park switches the sort to ALPHA before re-sorting,
     * and inside the park every update re-sorts. Other sorts only redraw.
     */
    override fun onPositionChanged(location: Location) {
        if (model.sortBy.value == MapAndListViewModel.SortBy.DISTANCE) {
            if (!NewPositionManager.isCurrentlyInPark) {
                model.sortBy.value = MapAndListViewModel.SortBy.ALPHA
            }
            model.sortAttractions()
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Black background when dark, otherwise the background color resource; nothing happens without
     * a view.
     */
    private val darkNightsListener: DarkNightsListener = object : DarkNightsListener {
        override fun onDarkChanged(isDark: Boolean) {
            binding?.listView?.background = ColorDrawable(
                if (isDark) Color.BLACK else R.color.background.colorFromResource()
            )
        }
    }

    companion object {
        /**
         * retainInstance keeps this instance across configuration changes, so the adapter and
         * lastRefreshTime survive them.
         */
        fun create(): ListView = ListView().apply { retainInstance = true }
    }
}
