/*
 * Explore list screen. onViewCreated gives the list a vertical layout and an ExploreAdapter with
 * this fragment as its listener. A selected area comes back through onAreaSelected, which hands it
 * to the exploreArea extension.
 */
package com.syremex.hersheypark.fragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.ExploreAdapter
import com.syremex.hersheypark.databinding.FragmentExploreBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.exploreArea
import com.syremex.hersheypark.models.ExploreArea

/**
 * The park's main explore areas with their hours today; a tap opens the area.
 */
class ExploreHomeFragment : HomeBaseFragment(), ExploreAdapter.ExploreAdapterListener {
    /**
     * Usable only while the view exists; both uses are in onViewCreated.
     */
    private val binding by FragmentViewBindingDelegate(FragmentExploreBinding::class.java, this)

    override fun getScreenName(): String = "Explore"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_explore, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is given no list here, only the listener.
        binding.exploreList.layoutManager = LinearLayoutManager(binding.exploreList.context, RecyclerView.VERTICAL, false)
        binding.exploreList.adapter = ExploreAdapter(this)
    }

    override fun onAreaSelected(area: ExploreArea) {
        exploreArea(area)
    }
}
