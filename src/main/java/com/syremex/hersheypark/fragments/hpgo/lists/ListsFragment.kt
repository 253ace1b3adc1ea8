/*
 * Shows the user's lists in a vertical RecyclerView and offers a create-list entry in the options
 * menu. Tapping a row passes that list to the list() navigation extension. Once setupRecyclerView
 * has run, ListManager change callbacks reach onListsChanged, which makes the shared adapter
 * reload its lists. setEmptyState switches the screen between the empty-state view and the list.
 */
package com.syremex.hersheypark.fragments.hpgo.lists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.ListsListAdapter
import com.syremex.hersheypark.databinding.FragmentListsBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.createList
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.list
import com.syremex.hersheypark.fragments.hpgo.HPGOBaseFragment
import com.syremex.hersheypark.models.HPList
import com.syremex.hersheypark.service.ListManager

class ListsFragment : HPGOBaseFragment(), ListsListAdapter.ListsListListener, ListManager.ListsChangedListener {

    override fun getScreenName() = "HPGO Lists"

    /**
     * Built when the fragment is constructed, with this fragment as its row-click listener, so the
     * same adapter instance is attached again whenever the view is rebuilt.
     */
    private val adapter = ListsListAdapter(this)
    private val binding by FragmentViewBindingDelegate(FragmentListsBinding::class.java, this)

    override fun onListClicked(list: HPList) {
        this.list(list)
    }

    /**
     * The adapter rereads the lists itself; the callback carries no data.
     */
    override fun onListsChanged() {
        adapter.reloadLists()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call onCreateOptionsMenu is never invoked, so the create-list entry would
        // not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_lists, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.hpgo_lists, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true consumes the tap; any other item falls through to the superclass.
        if (item.itemId == R.id.create_list) {
            createList()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun setEmptyState(isEmpty: Boolean) {
        binding.emptyState.isHidden = !isEmpty
        // Keeps the two views mutually exclusive: isEmpty true shows emptyState and hides
        // listsList, and isEmpty false does the reverse.
        binding.listsList.isHidden = !binding.emptyState.isHidden
    }

    fun setupRecyclerView() {
        binding.listsList.layoutManager = LinearLayoutManager(
            binding.listsList.context,
            RecyclerView.VERTICAL,
            false
        )
        binding.listsList.adapter = adapter
        // Registering only after the adapter is attached means every change callback finds the
        // adapter already in place.
        ListManager.addListsChangedListener(this)
    }
}
