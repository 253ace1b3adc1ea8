/*
 * Shows a bottom sheet that displays one attraction's card above the user's lists, adding the
 * attraction to a list when that list is tapped. As in the alert sheet, only the attraction's id
 * and type travel in the arguments, and onCreate resolves them or dismisses the sheet. Taps on
 * lists go through onListClicked, which asks for confirmation when the list already holds the
 * attraction and then refreshes the adapter. The adapter reports emptiness through setEmptyState,
 * which swaps the list for a login-dependent message. The save button replaces the dismiss
 * callback, so navigation to list creation or to the HPGO management screen happens in onDismiss,
 * after the sheet has closed.
 */
package com.syremex.hersheypark.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.adapters.AddToListAdapter
import com.syremex.hersheypark.databinding.FragmentAddToListBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.createList
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.fragments.hpgo.HPGOMenuItem
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.AttractionType
import com.syremex.hersheypark.models.HPList
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.ListManager
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.utils.Alerts
import com.syremex.hersheypark.interfaces.CardViewListener
import com.syremex.hersheypark.views.CardViewHolder

class AddToListFragment: BottomSheetDialogFragment(), AddToListAdapter.AddToListListener {

    private val binding by FragmentViewBindingDelegate(FragmentAddToListBinding::class.java, this)

    /**
     * Invoked from onDismiss; saveAndDismiss overwrites it, so a callback set through
     * setDismissCallback does not run when the sheet closes through save.
     */
    private var dismissCallback: (() -> Unit)? = null

    private lateinit var attraction: Attraction
    private lateinit var adapter: AddToListAdapter

    private fun setupViews() {
        val addToListList = binding.addToListList
        val cardViewContainer = binding.includedCardView
        // Despite its name, this is the close button.
        val emptyNextText = binding.addToListCloseButton
        val saveButton = binding.addToListSaveButton

        addToListList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            this@AddToListFragment.adapter = AddToListAdapter(attraction, this@AddToListFragment)
            this.adapter = this@AddToListFragment.adapter
        }

        val signedIn = UserHelper.isLoggedIn
        // The same button leads to list creation when the user is signed in, and to the HPGO
        // manage screen otherwise; see openListsOrManage.
        saveButton.text = if (signedIn) { R.string.manage_lists.localized() } else { R.string.add_to_a_list_header.localized() }

        emptyNextText.setOnClickListener { dismissFragment() }
        saveButton.setOnClickListener { saveAndDismiss() }
        // The card is display-only here, so its actions do nothing
        CardViewHolder(cardViewContainer, object : CardViewListener {
            override fun onDetailsTapped(attraction: Attraction) {}

            override fun onShareTapped(attraction: Attraction) {}

            override fun onMapTapped(attraction: Attraction) {}

            override fun onDirectionsTapped(attraction: Attraction) {}
        }).bind(attraction)
    }

    private fun dismissFragment() {
        dismiss()
    }

    private fun saveAndDismiss() {
        // Navigation is deferred to onDismiss so it runs once the sheet is gone, not while it is
        // still on screen.
        dismissCallback = {
            openListsOrManage()
        }

        dismiss()
    }

    private fun openListsOrManage() {
        // Needs the hosting activity to be a HomeActivity; under any other host, saving just
        // closes the sheet.
        val activity = activity as? HomeActivity ?: return

        if (UserHelper.isLoggedIn) {
            // currentBaseFragment may be null, in which case nothing opens.
            activity.currentBaseFragment?.createList(attraction)
        } else {
            activity.selectHPGOMenuItem(HPGOMenuItem.manageHPGO)
        }
    }

    /**
     * Runs only from the overwrite confirmation in onListClicked; refreshLists redraws the rows so
     * they reflect ListManager's current state.
     */
    private fun addAttractionToList(hpList: HPList) {
        ListManager.removeFromList(hpList, attraction)
        adapter.refreshLists()
    }

    override fun onListClicked(hpList: HPList) {
        // Without a context no dialog can be shown, so the tap is ignored entirely.
        val ctx = context ?: return

        // An attraction already in the list needs confirmation first, while a new one is added at
        // once; both paths end with refreshLists.
        if (hpList.contains(attraction)) {
            val description = String.format(R.string.add_attraction_to_list_alert_description.localized(), attraction.name, hpList.name)
            Alerts.showDialog(
                ctx,
                R.string.add_attraction_to_list_alert_overwrite_title.localized(),
                description,
                R.string.add_to_list_overwrite_list.localized(),
                R.string.add_to_list_cancel.localized(),
                onPositive = { addAttractionToList(hpList) }
            )
        } else {
            ListManager.addToList(hpList, attraction)
            adapter.refreshLists()
        }
    }

    override fun setEmptyState(isEmpty: Boolean) {
        // The messages depend on login state, so a signed-out user with no lists is asked to log
        // in rather than shown the default-list text.
        if (UserHelper.isLoggedIn) {
            binding.emptyStateTitle.text = R.string.default_list_header.localized()
            binding.emptyStateText.text = R.string.default_list_description.localized()
        } else {
            binding.emptyStateTitle.text = R.string.login_required_header.localized()
            binding.emptyStateText.text = R.string.login_required_description.localized()
        }

        // The two views always have opposite visibility: with isEmpty true, emptyState.isHidden
        // becomes false and the list's isHidden becomes true.
        binding.emptyState.isHidden = !isEmpty
        binding.addToListList.isHidden = !binding.emptyState.isHidden
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    companion object {
        fun newInstance(attraction: Attraction): AddToListFragment {
            val fragment = AddToListFragment()
            val args = Bundle()
            args.putInt("attractionId", attraction.id)
            args.putSerializable("attractionType", attraction.attractionType)
            fragment.arguments = args
            return fragment
        }
    }

    /****************************************
     * Life Cycle
     ****************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than in a later callback.
        this.setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppTheme_HPBottomSheetStyle)

        val attractionId = arguments?.getInt("attractionId") ?: 0
        // A missing or wrong-typed type closes the sheet and leaves attraction uninitialized;
        // onViewCreated checks for that.
        val attractionType = arguments?.getSerializable("attractionType") as? AttractionType ?: let {
            dismiss()
            return
        }
        attraction = Info.currentIndex?.getAttraction(attractionId, attractionType) ?: let {
            dismiss()
            return
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_to_list, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs after every dismissal, including the deferred navigation set by saveAndDismiss.
        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (::attraction.isInitialized) setupViews()
    }
}
