/*
 * Lets the user view, remove and reassign the wristbands of one member, whose id comes from the
 * navigation arguments. onCreate resolves the member from UserHelper.user, and each onResume calls
 * loadMemberBands. That method re-reads the member, turns its wristbands into WristbandRow items
 * and rebuilds the list with one EditBandRow per item. Row callbacks lead to showBandInfo, which
 * asks for confirmation before removeBand, or to selectBandForReassign. After a successful API
 * call, refreshUserData fetches the user again, reloads the list and then shows an alert; failures
 * go to showError.
 */
package com.syremex.hersheypark.fragments.hpgo.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavArgsLazy
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentHpgoEditBandsBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.asShortUSDate
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.reassignBand
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.fragments.hpgo.HPGOBaseFragment
import com.syremex.hersheypark.models.UserMember
import com.syremex.hersheypark.models.WristbandInfo
import com.syremex.hersheypark.service.APIClient
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.utils.Alerts
import com.syremex.hersheypark.utils.logWarningArgs
import com.syremex.hersheypark.views.hpgo.EditBandRow

class HPGOEditBands: HPGOBaseFragment() {
    private val bindingDelegate = FragmentViewBindingDelegate(FragmentHpgoEditBandsBinding::class.java, this)
    private val binding: FragmentHpgoEditBandsBinding by bindingDelegate
    /**
     * Replaced as a whole by each loadMemberBands call and read by updateBandList to build the
     * rows.
     */
    private var wristbandRows: List<WristbandRow> = mutableListOf()
    /**
     * Stays null if there is no user or no member with the argument id; the screen then shows an
     * empty name and zero bands.
     */
    private var member: UserMember? = null
    /**
     * Builds HPGOEditBandsArgs from the fragment's arguments bundle on first access; with no
     * arguments it throws, so getArgs in onCreate would fail.
     */
    private val navArgsLazy = NavArgsLazy(HPGOEditBandsArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Set by selectBandForReassign and read by reassignBand; it is never cleared, so a later
     * reassign reuses the last selected band.
     */
    private var selectedBand: WristbandInfo? = null

    override fun getScreenName(): String {
        return "HPGO Edit Bands"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolved once here; loadMemberBands looks the member up again after UserHelper's user
        // changes.
        member = UserHelper.user?.member(getArgs().memberId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_hpgo_edit_bands, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume keeps the list in step with the user cached in UserHelper when
        // the screen is shown again.
        loadMemberBands()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity is AppCompatActivity) {
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    fun getArgs() : HPGOEditBandsArgs {
        return navArgsLazy.value
    }

    private fun selectBandForReassign(band: WristbandInfo) {
        // Must be stored before the hand-off, because reassignBand reads the band from this field;
        // nothing happens if member is null.
        selectedBand = band
        member?.let { reassignBand(it) }
    }

    fun reassignBand(selectedMemberId: Int) {

        // make sure there is a band to be reassigned
        val selectedBand = selectedBand
        // The local copy allows a smart cast of the mutable field; with no band selected the
        // method returns without a request or a message.
        if (selectedBand == null) {
            return
        }

        showMessage(R.string.hpgo_edit_bands_reassign)
        APIClient.reassignWristband(selectedBand.zipcode, selectedBand.id, selectedMemberId.toString(), true, { response ->
            if (response != null && response.has("status")) {
                // A status other than "error" or "success" matches neither branch, so no callback
                // runs.
                when (response.optString("status")) {
                    "error" -> {
                        if (response.optInt("code") == 1003) {
                            // error code 1003 is handled as a successful reassignment
                            showReassignSuccess()
                        } else {
                            logWarningArgs("Unexpected error reassigning wristband: $response")
                            showError()
                        }
                    }
                    "success" -> {
                        showReassignSuccess()
                    }
                }
            } else {
                // Reached when the response is null or has no "status" key.
                logWarningArgs("Unexpected response: $response")
                showError()
            }
        }, { error ->
            logWarningArgs("Unexpected response reassigning wristband: $error")
            showError()
        })
    }

    private fun showReassignSuccess() {
        refreshUserData(R.string.hpgo_edit_bands_reassign_success_title, R.string.hpgo_edit_bands_reassign_success_message)
    }

    fun removeBand(band: WristbandInfo) {
        showMessage(R.string.hpgo_edit_bands_removing)

        // The success callback ignores its payload and only refreshes the user data.
        APIClient.removeWristband(band.id, member?.id?.toString() ?: "", {
            refreshAfterChange()
        }, { error ->
            logWarningArgs("Unexpected response removing wristband: $error")
            showError()
        })
    }

    private fun updateBandList() {
        // Both containers are hidden first so that exactly one of them ends up visible: withBands
        // when there are rows, emptyState otherwise.
        binding.emptyState.isHidden = true
        binding.withBands.isHidden = true

        if (wristbandRows.isNotEmpty()) {
            binding.withBands.isHidden = false
            val context = binding.bandsList.context

            // remove any current ones
            binding.bandsList.removeAllViews()

            for (item in wristbandRows) {
                val hpgoEditBandRow = EditBandRow(context)
                // Passing updateBandList lets a row trigger a rebuild from the current
                // wristbandRows without refetching the user.
                hpgoEditBandRow.bind(item, ::updateBandList, ::showBandInfo, ::selectBandForReassign)
                binding.bandsList.addView(hpgoEditBandRow)
            }
        } else {
            binding.emptyState.isHidden = false
        }
    }

    fun showBandInfo(band: WristbandInfo) {
        // The band's created date, formatted by asShortUSDate, is inserted into the localized
        // "created" string to form the dialog title.
        val formattedString = String.format(R.string.hpgo_my_bands_created.localized(), band.created.asShortUSDate)
        Alerts.showDialog(context, formattedString, R.string.hpgo_my_bands_remove_message.localized(),
            R.string.yes.localized(), R.string.no.localized(), {
            removeBand(band)
        })
    }

    private fun showError() {
        // Ends the loading state started by showMessage before the generic error alert is shown.
        hideLoading()
        Alerts.showResourceAlert(context, R.string.error_title, R.string.error_general)
    }

    private fun refreshAfterChange() {
        refreshUserData(R.string.hpgo_edit_bands_changed_title, R.string.hpgo_edit_bands_changed_message)
    }

    /**
     * Shared by the reassign and remove success paths, which differ only in the alert title and
     * message.
     */
    private fun refreshUserData(@StringRes titleResourceId: Int, @StringRes messageResourceId: Int) {
        UserHelper.fetchUser({
            // The list is rebuilt from the newly fetched user before the alert, so the alert
            // appears over updated data.
            hideLoading()
            loadMemberBands()

            Alerts.showResourceAlert(
                context,
                titleResourceId,
                messageResourceId
            )
        }, {
            hideLoading()
            showError()
        })
    }

    private fun loadMemberBands() {
        // refresh the user from the "cache" in UserHelper once they have been reloaded
        UserHelper.user?.let {
            // The member is replaced only when the refreshed user still contains it; otherwise the
            // earlier member object is kept.
            it.member(getArgs().memberId)?.let { m -> member = m}
        }

        // A null member gives an empty list, so bandCount is 0 and the empty state is shown.
        val wristbands = member?.wristbands ?: listOf()
        val bandCount = wristbands.size

        binding.memberName.text = member?.actualName ?: ""
        // The count is localized with separate singular and plural string resources.
        binding.numberOfBands.text = bandCount.localized(R.string.hpgo_my_bands_count_singular, R.string.hpgo_my_bands_count_plural)

        member?.let { m -> binding.memberAvatar.bind(m) }

        wristbandRows = wristbands.map { wristband ->
            WristbandRow(wristband)
        }.toMutableList()

        updateBandList()
    }
}
