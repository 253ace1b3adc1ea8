/*
 * Full-screen filter editor dialog working on a copy of the filters held by the activity-scoped
 * MapAndListViewModel. The adapter edits only that copy, so Cancel just dismisses and leaves the
 * model untouched, while Save pushes adapter.sections back through updateFilters and then
 * dismisses. The model is fetched in onCreate, before onViewCreated builds the adapter from it.
 */
package com.syremex.hersheypark.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.MapAndListFilterAdapter
import com.syremex.hersheypark.databinding.FragmentMapAndListFiltersBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.setStatusBarTextColor
import com.syremex.hersheypark.extensions.setSystemInsets
import com.syremex.hersheypark.models.filters.copy
import com.syremex.hersheypark.viewmodels.MapAndListViewModel

class MapAndListFilters: DialogFragment() {
    private val binding by FragmentViewBindingDelegate(FragmentMapAndListFiltersBinding::class.java, this)
    private lateinit var model: MapAndListViewModel
    private lateinit var adapter: MapAndListFilterAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FiltersThemeTop)
        initViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_map_and_list_filters, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarTextColor(true)
        binding.filtersToolbar.setSystemInsets()
        binding.mapListFilterCancel.setOnClickListener { onCancelClick(this, it) }
        binding.mapListFilterSave.setOnClickListener { onSaveClick(this, it) }

        // Copying keeps unsaved edits out of the shared model until Save is pressed.
        adapter = MapAndListFilterAdapter(model.getFilters().copy())
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        // View type 1 gets no recycled pool, so those rows are always created fresh rather than
        // reused.
        binding.list.recycledViewPool.setMaxRecycledViews(1, 0)
    }

    fun saveFilters() {
        // Replaces the model's filters with the edited sections; MapAndList shares this model and
        // refreshes from it.
        model.updateFilters(adapter.sections)
        dismiss()
    }

    fun initViewModel() {
        // Throws when the dialog has no activity, since the shared model cannot be reached without
        // one.
        activity?.let {
            model = ViewModelProvider(it).get(MapAndListViewModel::class.java)
        } ?: throw Exception("Couldn't get view model")
    }

    companion object {
        fun newInstance() = MapAndListFilters()

        private fun onCancelClick(filters: MapAndListFilters, view: View) {
            filters.dismiss()
        }

        private fun onSaveClick(filters: MapAndListFilters, view: View) {
            filters.saveFilters()
        }
    }
}
