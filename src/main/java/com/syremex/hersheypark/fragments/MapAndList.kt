/*
 * Hosts a header with a map/list toggle, a search button and a filters button, plus a horizontal
 * quick-filter strip, and switches between a MapView and a ListView child fragment that share one
 * container. The activity-scoped MapAndListViewModel is the hub: the toggle posts to
 * progressVisible, whose observer swaps which child is shown, and filter LiveData changes refresh
 * the quick-filter strip. Wait-time and status syncs reapply the current filters, and dark-night
 * status changes recolor the action bar, header controls and strip background. The model must
 * exist before onResume, getScreenName and the header callbacks run, which onCreate ensures.
 */
package com.syremex.hersheypark.fragments

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.QuickFiltersAdapter
import com.syremex.hersheypark.databinding.FragmentMapAndListBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingOptionalDelegate
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.dimenToPixelSize
import com.syremex.hersheypark.extensions.search
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.interfaces.DataSyncListener
import com.syremex.hersheypark.models.filters.QuickFilter
import com.syremex.hersheypark.service.DarkNightsListener
import com.syremex.hersheypark.service.DarkNightsManager
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.Prefs
import com.syremex.hersheypark.utils.MyLog
import com.syremex.hersheypark.viewmodels.MapAndListViewModel
import com.syremex.hersheypark.views.Toggle

class MapAndList: BaseFragment(), DataSyncListener {
    /**
     * The optional delegate can yield null when no view is bound, so each use below goes through a
     * null check or a safe call.
     */
    private val binding by FragmentViewBindingOptionalDelegate(FragmentMapAndListBinding::class.java, this)
    /**
     * toggle, searchButton and filtersButton stay null until headerView is first read and inflates
     * the header, which is why code touching them uses safe calls.
     */
    var toggle: Toggle? = null
        private set
    private var customHeaderView: View? = null
    var searchButton: ImageButton? = null
        private set
    var filtersButton: Button? = null
        private set

    private var mapView: MapView? = null
    private var listView: ListView? = null
    private lateinit var model: MapAndListViewModel
    lateinit var quickFiltersAdapter: QuickFiltersAdapter

    /**
     * Inflates the header on first read and returns the cached view after that.
     */
    override val headerView: View
        get() = customHeaderView ?: initHeaderView()

    /**
     * progressVisible true means the list child is showing (see updateViewSelection), so that case
     * reports ListView.
     */
    override fun getScreenName(): String =
        if (model.progressVisible.value == true) "ListView" else "MapView"

    override val backgroundColor: Int
        get() = R.color.primary_light.colorFromResource()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model is fetched here, before any view exists, so it is ready for onResume,
        // onViewCreated and getScreenName.
        initViewModel()
        Info.addDataSyncListener(this)
        DarkNightsManager.addListener(darkNightsListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A closed screen's filters would otherwise be stored again on each later sync.
        Info.removeDataSyncListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_map_and_list, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The scroll hint runs only while the quickFiltersMoreSeen preference is false;
        // model.isLoading is set first so later resumes don't post it again while that flag stays
        // true. The hint starts 1000 ms after resume.
        if (!model.isLoading && !Prefs.getBoolean("quickFiltersMoreSeen")) {
            model.isLoading = true
            Handler(Looper.getMainLooper()).postDelayed({ scrollQuickFiltersHint() }, 1000)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return

        quickFiltersAdapter = QuickFiltersAdapter(model) { onQuickFilterSelected(this, it) }
        binding.quickFilters.apply {
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = quickFiltersAdapter
        }

        // After recreation the child fragment manager restores its children, so existing MapView
        // and ListView instances are reused instead of adding duplicates.
        mapView = (childFragmentManager.fragments.firstOrNull { it is MapView } as? MapView) ?: run {
            MapView.newInstance()
        }
        listView = (childFragmentManager.fragments.firstOrNull { it is ListView } as? ListView) ?: run {
            ListView.create()
        }

        childFragmentManager.beginTransaction().run {
            val mapView = mapView ?: return
            val listView = listView ?: return
            // A null progressVisible counts as false, so the map is shown by default.
            val isListView = model.progressVisible.value ?: false
            // Only children not yet added are put into the shared container; both then stay added,
            // and visibility is switched with show and hide.
            if (!listView.isAdded) add(R.id.map_and_list_container, listView)
            if (!mapView.isAdded) add(R.id.map_and_list_container, mapView)
            show(if (isListView) listView else mapView)
            hide(if (isListView) mapView else listView)
            commit()
        }
        // Applies the current dark-night status now rather than waiting for the next change
        // notification.
        darkNightsListener.onDarkChanged(DarkNightsManager.currentStatus)
    }

    private fun initViewModel() {
        // Scoping to the activity gives MapAndListFilters the same model instance, which is how
        // saved filters reach this screen.
        val activity =  getActivity() ?: throw Exception("Invalid Activity")
        model = ViewModelProvider(activity).get(MapAndListViewModel::class.java).apply {
            // These observers are bound to the fragment's own lifecycle, not its view's.
            progressVisible.observe(this@MapAndList) { updateViewSelection(this@MapAndList, it) }
            getFiltersLiveData().observe(this@MapAndList) { onListChanged(this@MapAndList, it) }
        }
    }

    @SuppressLint("InflateParams")
    private fun initHeaderView(): View {
        customHeaderView = LayoutInflater.from(requireContext()).inflate(R.layout.map_and_list_header, null, false).apply {
            toggle = findViewById(R.id.toggle)
            searchButton = findViewById(R.id.map_and_list_search)
            filtersButton = findViewById(R.id.map_and_list_filters)

            findViewById<Button>(R.id.map_and_list_filters)?.apply {
                setOnClickListener { onFiltersButtonClick(this@MapAndList, it) }
            }
            findViewById<ImageButton>(R.id.map_and_list_search)?.apply {
                setOnClickListener { onSearchButtonClick(this@MapAndList, it) }
            }
            // Toggle changes go through the model rather than swapping children directly, so the
            // progressVisible observer is the one place that switches views.
            toggle?.toggleChanged = { onToggleChanged(this@MapAndList, it) }
        }
        // customHeaderView was assigned just above, so the assertion cannot fail here.
        return customHeaderView!!
    }

    /**
     * Dark mode gives the action bar a primary_text background with white text; light mode uses
     * this fragment's backgroundColor with primary_text text.
     */
    private val darkNightsListener = object: DarkNightsListener{
        override fun onDarkChanged(isDark: Boolean) {
            (activity as? AppCompatActivity)?.run {
                val backgroundColor = if (isDark) R.color.primary_text.colorFromResource() else this@MapAndList.backgroundColor
                val textColor = if (isDark) Color.WHITE else R.color.primary_text.colorFromResource()
                supportActionBar?.setBackgroundDrawable(ColorDrawable(backgroundColor))
                filtersButton?.setTextColor(textColor)
                searchButton?.imageTintList = textColor.toColorStateList()

                // Toggle colors are assigned as color resource ids, unlike the resolved color ints
                // used above.
                toggle?.lineColor = if (isDark) R.color.card_background_dark else R.color.fill_lines_buttons
                toggle?.trackColor = if (isDark) R.color.dnDarkGrey else R.color.primary_light
                toggle?.toogleBackground = if (isDark) R.color.card_background else R.color.dnDarkGrey
                toggle?.textOnColor = if (isDark) R.color.card_background else R.color.primary_text
                toggle?.textOffColor = if (isDark) R.color.color_darkPrimary else R.color.primary_text

                binding?.quickFiltersTabSpace?.setBackgroundColor(if (isDark) Color.BLACK else Color.WHITE)
            }
        }
    }

    override fun onDataSynced(syncKey: String) {
        // Only the status and index sync keys affect what the map and list show; any other key is
        // ignored.
        if (syncKey != "status" && syncKey != "index") return
        MyLog.debug("Got sync notification for wait times / closed status, refreshing map/list view")
        // Reapplies the unchanged current filters so the children pick up new wait times and
        // closed status.
        model.applyFilters(model.getFilters(), null)
    }

    private fun showFilters() {
        activity?.run {
            MapAndListFilters.newInstance().show(supportFragmentManager, "filters")
        }
    }

    /**
     * Scrolls the strip right by quick_filters_scroll_hint pixels, then one second later snaps it
     * back to the first item.
     */
    private fun scrollQuickFiltersHint() {
        binding?.quickFilters?.smoothScrollBy(R.dimen.quick_filters_scroll_hint.dimenToPixelSize(), 0)
        Handler(Looper.getMainLooper()).postDelayed({ resetQuickFiltersScroll() }, 1000)
    }

    private fun resetQuickFiltersScroll() {
        binding?.quickFilters?.scrollToPosition(0)
    }

    /**
     * Callbacks take the fragment as an explicit argument instead of capturing it.
     */
    companion object {
        private fun onFiltersButtonClick(list: MapAndList, view: View) = list.showFilters()
        private fun onSearchButtonClick(list: MapAndList, view: View) = list.search()
        /**
         * postValue delivers on the main thread later, where the progressVisible observer calls
         * updateViewSelection.
         */
        private fun onToggleChanged(list: MapAndList, isOn: Boolean) {list.model.progressVisible.postValue(isOn)}
        private fun onQuickFilterSelected(list: MapAndList, filter: QuickFilter?) {
            // A null filter opens the full filters dialog; any other filter is toggled in the
            // model.
            if (filter != null)  list.model.toggleQuickFilter(filter) else list.showFilters()
        }
        /**
         * Does nothing until both children exist. It re-stores the current filters, shows the list
         * when isOn is true and the map otherwise, then aligns the header toggle with isOn, which
         * matters when the value came from somewhere other than the toggle.
         */
        private fun updateViewSelection(list: MapAndList, isOn: Boolean) {
            val mapView = list.mapView ?: return
            val listView = list.listView ?: return
            list.model.updateFilters(list.model.getFilters())
            list.childFragmentManager.beginTransaction().run {
                show(if (isOn) listView else mapView)
                hide(if (isOn) mapView else listView)
                commit()
            }
            list.toggle?.setSelectedIfDifferent(isOn)
        }
        private fun onListChanged(list: MapAndList, it: List<*>) {
            // Any filter change redraws the whole quick-filter strip.
            list.quickFiltersAdapter.notifyDataSetChanged()
        }
    }
}
