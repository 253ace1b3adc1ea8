/*
 * Shows a bottom sheet where the user picks another account member to take over a band from the
 * member whose id arrives in the arguments. newInstance stores only that id. onCreate looks the
 * member up again in UserHelper.user, and onViewCreated lists every other member. Save does not
 * act at once: it replaces dismissCallback with a closure and then dismisses, so onDismiss runs
 * the reassignment on the HPGOEditBands screen after the sheet closes. Close, and any other
 * dismissal, runs whatever callback the caller set through setDismissCallback.
 */
package com.syremex.hersheypark.fragments.hpgo.account

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.databinding.FragmentHpgoReassignBandBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.models.UserMember
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.utils.Alerts
import com.syremex.hersheypark.views.FilteredMemberSelectionAdapter

class HPGOReassignBand : BottomSheetDialogFragment() {
    private val binding by FragmentViewBindingDelegate(
        FragmentHpgoReassignBandBinding::class.java, this
    )

    /**
     * Resolved in onCreate; stays null when the id is not among the signed-in user's members.
     */
    private var currentMember: UserMember? = null
    private var memberAdapter: FilteredMemberSelectionAdapter? = null

    /**
     * Invoked from onDismiss on every dismissal. onSaveClicked overwrites it, so a callback the
     * caller set does not run after a save.
     */
    private var dismissCallback: (() -> Unit)? = null

    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    private fun setupMemberList() {
        val members = UserHelper.user?.members ?: listOf()
        // Drops the member the band is being taken from; for example, ids 1, 2 and 3 with current
        // 2 leave 1 and 3. With no current member every member stays, and with no signed-in user
        // the list is empty.
        val eligibleMembers = members.filter { it.id != currentMember?.id }

        val adapter = FilteredMemberSelectionAdapter(eligibleMembers)
        memberAdapter = adapter
        binding.memberSelection.bindAdapter(adapter)

        val closeButton = binding.reassignBandCloseButton
        val saveButton = binding.reassignBandSaveButton

        closeButton.setOnClickListener { onCloseClicked(this, it) }
        saveButton.setOnClickListener { onSaveClicked(this, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_HPGO_BottomSheetDialog)

        // Missing arguments fall back to 0, and so does a missing key, so the lookup then only
        // finds a member whose id is 0.
        val currentMemberId = arguments?.getInt("currentMemberId") ?: 0

        currentMember = UserHelper.user?.member(currentMemberId)

        // Without a source member there is nothing to reassign, so the sheet asks to close itself.
        if (currentMember == null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_hpgo_reassign_band, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupMemberList()
    }

    companion object {
        fun newInstance(currentMember: UserMember): HPGOReassignBand {
            val fragment = HPGOReassignBand()

            val bundle = Bundle()
            bundle.putInt("currentMemberId", currentMember.id)

            fragment.arguments = bundle

            return fragment
        }

        private fun onCloseClicked(
            reassignBand: HPGOReassignBand,
            @Suppress("UNUSED_PARAMETER") view: View
        ) = reassignBand.dismiss()

        private fun onSaveClicked(
            reassignBand: HPGOReassignBand,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            // The cast yields null both when nothing is selected and when the selected item is not
            // a UserMember.
            val newMember = reassignBand.memberAdapter?.selectedItem as? UserMember

            if (newMember != null) {
                // Deferring the work to onDismiss makes it run after the sheet is gone rather than
                // while it is still showing.
                reassignBand.dismissCallback = {
                    applyReassignment(reassignBand, newMember)
                }

                reassignBand.dismiss()
            } else {
                // The sheet stays open so the user can still make a choice.
                Alerts.showResourceAlert(
                    reassignBand.context,
                    R.string.missing_selection,
                    R.string.missing_persons_selection
                )
            }
        }

        private fun applyReassignment(reassignBand: HPGOReassignBand, newMember: UserMember) {
            // If either cast fails, for example because another screen is current, the
            // reassignment does nothing.
            val editBands = (reassignBand.activity as? HomeActivity)?.currentBaseFragment as? HPGOEditBands
            editBands?.reassignBand(newMember.id)
        }
    }
}
