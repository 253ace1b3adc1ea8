/*
 * Shows one saved HPGO list as a vertical RecyclerView driven by ListDetailsAdapter, and handles
 * callbacks from both the adapter and the attraction cards. onViewCreated looks the list up in
 * ListManager.listsById by the listId argument; only after it is found are the adapter and
 * recycler created, otherwise the screen navigates up. The toolbar edit item starts an action mode
 * whose callback is owned by the adapter, and onPause ends it. Deleting asks for confirmation,
 * shows progress and navigates up once ListManager reports success. Card taps open details,
 * directions, or a browser or in-app web page.
 */
package com.syremex.hersheypark.fragments.hpgo.lists

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.BaseActivity
import com.syremex.hersheypark.adapters.ListDetailsAdapter
import com.syremex.hersheypark.databinding.FragmentListDetailsBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.attraction
import com.syremex.hersheypark.extensions.browser
import com.syremex.hersheypark.extensions.directions
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.webView
import com.syremex.hersheypark.fragments.hpgo.HPGOBaseFragment
import com.syremex.hersheypark.interfaces.CardViewListener
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.DynamicButtonActionType
import com.syremex.hersheypark.models.HPList
import com.syremex.hersheypark.service.ListManager
import com.syremex.hersheypark.utils.Alerts

class ListDetailsFragment : HPGOBaseFragment(), ListDetailsAdapter.ListDetailsListener, CardViewListener {
    override fun getScreenName() = "HPGO List Details"
    private val binding by FragmentViewBindingDelegate(FragmentListDetailsBinding::class.java, this)
    val args: ListDetailsFragmentArgs by navArgs()
    lateinit var list: HPList
    /**
     * Stays uninitialized when the list lookup fails, which is why onPause checks isInitialized
     * before touching it.
     */
    private lateinit var adapter: ListDetailsAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked and the edit item does not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_list_edit,menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit -> {
                // Returning true marks the tap as handled, so it is not passed on to the
                // superclass.
                startEditMode()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * The qualified super call runs CardViewListener's own implementation of this method.
     */
    override fun showDirectionsUnavailable(context: Context) = super<CardViewListener>.showDirectionsUnavailable(context)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_list_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // let returns Unit here, so the run block runs only when the id is not in listsById; it
        // navigates up and returns before an adapter exists.
        ListManager.listsById.get(args.listId)?.let { list = it } ?: run {
            findNavController().navigateUp()
            return
        }

        adapter = ListDetailsAdapter(list, this, this)
        setupRecycler()
    }

    override fun onPause() {
        super.onPause()

        // Ends an open edit mode before the screen is left.
        if (::adapter.isInitialized) adapter.finishActionMode()
    }

    fun setupRecycler() = binding.listList.run{
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The qualified this is needed because inside run a plain adapter would mean the
        // RecyclerView's own adapter property.
        adapter = this@ListDetailsFragment.adapter
    }
    fun startEditMode() {
        // If the activity is not a BaseActivity or has no toolbar, the adapter's actionMode is set
        // to null.
        adapter.actionMode = (activity as? BaseActivity)?.toolbar?.startActionMode(adapter.actionModeCallback)
    }
    override fun invalidateMenu() {
        activity?.invalidateOptionsMenu()
    }

    /**
     * The two views are always opposites: isEmpty true shows emptyState and hides listList, while
     * false does the reverse.
     */
    override fun setEmptyState(isEmpty: Boolean) {
        binding.emptyState.isHidden = !isEmpty
        binding.listList.isHidden = !binding.emptyState.isHidden
    }

    override fun confirmDelete() {
        // Returns silently when the fragment is no longer attached, so no dialog is shown.
        val context = context ?: return
        // Only the positive button deletes; the loading message is hidden on both outcomes, and
        // the failure error is shown using the context captured above.
        Alerts.showResourceDialog(context,
            R.string.HPGO_Lists_Delete_Confirmation_Title,
            R.string.HPGO_Lists_Delete_Confirmation_Body,
            onPositive = {
                showMessage(R.string.HPGO_Lists_Delete_Progress_Title)
                ListManager.deleteList(list,
                    success = {
                        hideLoading()
                        findNavController().navigateUp()
                    },
                    failure = {
                        hideLoading()
                        it.show(context)
                    }
                )
            })
    }
    override fun onDetailsTapped(attraction: Attraction) = attraction(attraction, "HPGO Lists")
    /**
     * Map taps are ignored on this screen.
     */
    override fun onMapTapped(attraction: Attraction) {}
    override fun onDirectionsTapped(attraction: Attraction) {
        directions(attraction, "HPGO Lists")
    }
    override fun onShareTapped(attraction: Attraction) {
        // A Browser action opens the URL outside the app; any other action type opens it in the
        // in-app web view titled with buttonTitle.
        if (attraction.buttonAction == DynamicButtonActionType.Browser) {
            browser(attraction.buttonUrl)
        } else {
            webView(attraction.buttonUrl, attraction.buttonTitle)
        }
    }

}
