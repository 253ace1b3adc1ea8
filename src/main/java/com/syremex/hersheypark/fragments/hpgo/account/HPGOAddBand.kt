/*
 * Links a wristband to a member of the signed-in account. The band id can be typed, scanned as a
 * barcode or read over NFC, and the field is kept in formatted form while a zip code and member
 * are also chosen. addBand validates the input, asks for confirmation when the member already has
 * a band for today, then submitAddBand calls APIClient.addWristband. On success the band is moved
 * to the chosen member in UserHelper's cached user and the user is refetched. Error code 1002 asks
 * again and re-enters addBand with takeOver set. Preselection arguments are read in onViewCreated
 * and used once by setUpViews.
 */
package com.syremex.hersheypark.fragments.hpgo.account

import android.app.AlertDialog
import android.content.Context
import android.nfc.NfcAdapter
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.GenericFragmentActivity
import com.syremex.hersheypark.databinding.FragmentHpgoAddBandBinding
import com.syremex.hersheypark.extensions.BarcodeType
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.barcodeReader
import com.syremex.hersheypark.extensions.asFormattedBandId
import com.syremex.hersheypark.extensions.digits
import com.syremex.hersheypark.extensions.isValidWristband
import com.syremex.hersheypark.extensions.ourMapper
import com.syremex.hersheypark.extensions.profile
import com.syremex.hersheypark.extensions.safeObject
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.toast
import com.syremex.hersheypark.fragments.hpgo.HPGOBaseFragment
import com.syremex.hersheypark.models.UserMember
import com.syremex.hersheypark.models.WristbandInfo
import com.syremex.hersheypark.service.APIClient
import com.syremex.hersheypark.service.NFCHelper
import com.syremex.hersheypark.service.NFCListener
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.utils.Alerts
import com.syremex.hersheypark.utils.logWarningArgs
import com.syremex.hersheypark.views.MemberSelectionAdapter

/**
 * Lets the user link a wristband to one of the members of their account.
 */
class HPGOAddBand : HPGOBaseFragment(), NFCListener {

    private val binding by FragmentViewBindingDelegate(FragmentHpgoAddBandBinding::class.java, this)
    private val memberAdapter = MemberSelectionAdapter(this, true)

    /**
     * Stays null when NfcAdapter.getDefaultAdapter finds no NFC hardware, which makes
     * isNfcAvailable false.
     */
    private var nfcAdapter: NfcAdapter? = null
    private var helpDialog: AlertDialog? = null
    private var preselectMemberId: Int? = null
    private var preselectBandId: String? = null

    override fun getScreenName(): String =
        "HPGO Add Band"

    /**
     * Needs both an adapter and NFC switched on. setUpViews reads it only when the view is built,
     * so turning NFC on later does not show the NFC button until the view is recreated.
     */
    val isNfcAvailable: Boolean
        get() = nfcAdapter.let { it != null && it.isEnabled }

    /**
     * Runs before onViewCreated, so the adapter is already known when setUpViews picks the hint
     * text, buttons and help dialog.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        nfcAdapter = NfcAdapter.getDefaultAdapter(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hpgo_add_band, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both arguments are read before setUpViews, which uses them once and then clears them.
        // Each new view reads them again from the arguments.
        preselectMemberId = arguments?.getInt("preselectMemberWithId")
        preselectBandId = arguments?.getString("preselectBandId")

        super.onViewCreated(view, savedInstanceState)
        setUpViews()

        (activity as? GenericFragmentActivity)?.setHomeAsUpEnabled(false)
        setActionBarTitleRes(R.string.hpgo_add_band_title)

        // Registers this fragment so tags read by NFCHelper arrive in onTagRead.
        NFCHelper.setListener(this)
    }

    /**
     * A null id empties the field. The help dialog opened by the NFC button is closed once a tag
     * is read.
     */
    override fun onTagRead(id: String?) {
        binding.addBandBandId?.setText(id ?: "")
        toast(R.string.hpgo_add_band_nfc_read_success)
        helpDialog?.dismiss()
    }

    /**
     * The scanned value is checked before it is formatted into the field; an invalid one leaves
     * the field unchanged.
     */
    override fun onBarcodeScanned(value: String, type: BarcodeType) {
        if (value.isValidWristband()) {
            binding.addBandBandId?.setText(value.asFormattedBandId)
        } else {
            Alerts.showResourceAlert(context, R.string.hpgo_take_over_band_invalid, R.string.hpgo_take_over_band_invalid_desc)
        }
    }

    private fun setUpViews() {
        val context = view?.context ?: return

        // Fill the band id field if requested to preselect a band id
        preselectBandId?.let {
            // The preselected id fills the field only if it is empty, so text the user already
            // typed is not overwritten.
            if (binding.addBandBandId.value.isEmpty()) {
                binding.addBandBandId.value = it.asFormattedBandId
            }

            preselectBandId = null
        }

        binding.addBandZipCode.field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
        binding.addBandBandId.field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        binding.addBandBandId.field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // setText here fires this watcher again. The equality check ends that second pass only
            // when formatting already-formatted text returns it unchanged.
            override fun afterTextChanged(s: Editable) {
                with(binding.addBandBandId.value.trim()) {
                    if (this != this.asFormattedBandId) {
                        binding.addBandBandId.field.setText(this.asFormattedBandId)
                        // setText resets the cursor, so it is moved to the end to keep typing
                        // natural.
                        binding.addBandBandId.field.setSelection(binding.addBandBandId.value.length)
                    }
                }
            }
        })

        // The hint mentions NFC only when a tag can actually be read.
        binding.addBandBandIdInfo.setText(if (isNfcAvailable) R.string.hpgo_take_over_band_hint_barcode_and_nfc else R.string.hpgo_take_over_band_hint_barcode)

        // If the device does not have NFC, hide the scan with NFC button
        with(binding.addBandScanNFC) { isHidden = !isNfcAvailable }

        // Set proper barcode button background
        binding.addBandScanBarcode.setBackgroundResource(if (isNfcAvailable) R.drawable.range_hidden_left else R.drawable.range)
        binding.addBandScanBarcode.setOnClickListener { barcodeReader(BarcodeType.band) }

        // The field's own button opens the same band barcode reader as the scan button.
        binding.addBandBandId.onButtonClick = { barcodeReader(BarcodeType.band) }
        binding.addBandScanNFC.setOnClickListener { showHelpDialog() }

        // Without NFC no dialog is built and helpDialog stays null, so showHelpDialog does
        // nothing; its button is hidden in that case anyway.
        if (isNfcAvailable) {
            helpDialog = AlertDialog.Builder(context).apply {
                setView(LayoutInflater.from(context).inflate(R.layout.dialog_hpgo_take_over_nfc, null, false))
                setCancelable(true)
            }.create()
        }

        binding.addBandSaveButton.setOnClickListener { addBand(false) }

        // Preselect a member after another view has requested a band to be added with a specific member id
        preselectMemberId?.let {
            // The id is cleared only when the member is found in the cached user; otherwise it is
            // kept.
            UserHelper.user?.member(it)?.let { member ->
                memberAdapter.selectedItem = member
                preselectMemberId = null
            }
        }

        // Bound after the preselection so the adapter already holds the selected member.
        binding.addBandMember.bindAdapter(memberAdapter)
    }

    private fun showHelpDialog() {
        helpDialog?.show()
    }

    /**
     * Triggered when the save button is pressed, or again with [takeOver] set once the user
     * confirmed taking over a band that is already in use.
     *
     * Checks the band id, zip code and member before submitting. If the member already has a band
     * for today, a confirmation is asked first.
     */
    private fun addBand(takeOver: Boolean) {
        // Returns silently if the fragment is no longer attached to an activity.
        val activity = activity ?: return

        // Only the digits are kept, so the separators added by asFormattedBandId never reach
        // validation or the API.
        val bandId = binding.addBandBandId.value.trim().digits
        // The checks below run in order and the first failure shows its alert and stops. For
        // example, an empty band id with an empty zip code reports only the missing band id.
        val zipCode = binding.addBandZipCode.value.trim()
        val userMember = memberAdapter.selectedItem as? UserMember

        if (bandId.isEmpty()) {
            Alerts.showResourceAlert(activity, R.string.hpgo_take_over_band_missing_info, R.string.hpgo_take_over_band_missing_band_id_desc)
            return
        }

        if (!bandId.isValidWristband()) {
            Alerts.showResourceAlert(activity, R.string.hpgo_band_invalid, R.string.hpgo_band_invalid_desc)
            return
        }

        if (zipCode.isEmpty()) {
            Alerts.showResourceAlert(activity, R.string.hpgo_take_over_band_missing_info, R.string.hpgo_take_over_band_missing_zip_code_desc)
            return
        }

        if (userMember == null) {
            Alerts.showResourceAlert(activity, R.string.hpgo_take_over_band_missing_info, R.string.hpgo_take_over_band_missing_member_desc)
            return
        }

        val memberId = userMember.itemId
        // The confirmation dialog passes takeOver through unchanged. After a 1002 retry it can
        // therefore appear a second time.
        if (userMember.hasBandForToday) {
            Alerts.showResourceDialog(activity, R.string.hpgo_take_over_band_confirm_title, R.string.hpgo_take_over_band_confirm_message, onPositive = {
                submitAddBand(zipCode, bandId, memberId, takeOver)
            })
        } else {
            submitAddBand(zipCode, bandId, memberId, takeOver)
        }
    }

    /**
     * Shows the wait message. Both the response and the failure callbacks hide it before showing
     * any alert.
     */
    fun submitAddBand(vZipCode: String, vBandId: String, vMember: Int, takeOver: Boolean) {
        val context = context ?: return

        showMessage(R.string.please_wait_title)

        // The member id is sent as a string.
        APIClient.addWristband(vZipCode, vBandId, vMember.toString(), takeOver, {
            hideLoading()

            // A null response or one without status gets the unknown-error alert. A status other
            // than error or success hides the loading view and shows nothing.
            if (it != null && it.has("status")) {
                val status = it.optString("status")

                if (status == "error") {
                    when (it.optInt("code")) {
                        1001 -> Alerts.showResourceAlert(context, R.string.hpgo_take_over_band_error, R.string.hpgo_take_over_band_error_desc)
                        // 1002 asks for confirmation and then runs addBand(true), which reads the
                        // fields again and repeats every check.
                        1002 -> Alerts.showResourceDialog(context, R.string.hpgo_take_over_band_error_confirm, R.string.hpgo_take_over_band_error_confirm_desc, onPositive = { addBand(true) })
                        // 1003 shows the success alert only. Local members are not updated and the
                        // screen stays open.
                        1003 -> Alerts.showResourceAlert(context, R.string.hpgo_take_over_band_success, R.string.hpgo_take_over_band_success_desc)
                        else -> {
                            Alerts.showResourceAlert(context, R.string.unknown_error, R.string.error_unknown_desc)
                            logWarningArgs("Unexpected response: $it")
                        }
                    }
                } else if (status == "success") {
                    // Without a data object the local update is skipped, but the user is still
                    // refetched and success is shown.
                    val data = it.safeObject("data")
                    if (data != null) {
                        // The response data is mapped to a WristbandInfo with the app's shared
                        // mapper.
                        val bandInfo = ourMapper().readValue(data.toString(), WristbandInfo::class.java)

                        // Delete the existing band info from users that were using it
                        if (takeOver) {
                            (UserHelper.user?.members ?: emptyList()).forEach { member ->
                                if (member.wristband?.id.equals(bandInfo?.id)) {
                                    // When taking over, every cached member whose band id matches
                                    // the new band loses it. The band is then set on the chosen
                                    // member below, so it ends up on one member only.
                                    member.setWristband(null)
                                }
                            }
                        }

                        // Assign the band info to the new user
                        UserHelper.user?.member(vMember)?.let { member ->
                            member.setWristband(bandInfo)
                        }
                    }

                    // Results and errors are ignored here, the local data have already been updated
                    UserHelper.fetchUser({ }, { })

                    // The action runs when the alert's button is pressed.
                    Alerts.showResourceAlertWithButton(context, R.string.hpgo_take_over_band_success, R.string.hpgo_take_over_band_success_desc) {
                        // If it was shown in its own activity, close it
                        (activity as? GenericFragmentActivity)?.finish() ?: run {
                            // Otherwise open the profile of the member the band was assigned to
                            (UserHelper.user?.member(vMember))?.let { member ->
                                profile(member, true)
                            }
                        }
                    }
                }
            } else {
                logWarningArgs("Unexpected response: $it")
                Alerts.showResourceAlert(context, R.string.unknown_error, R.string.error_unknown_desc)
            }
        }, {
            // Network or API failures hide the loading view and let the error object show itself.
            hideLoading()

            it.show(context)
        })
    }

    /**
     * The argument keys here must match the ones read in onViewCreated.
     */
    companion object {
        /**
         * Prepares the arguments to pre-select a member in the add band view.
         */
        fun createArgsForMember(member: UserMember): Bundle {
            val args = Bundle()
            // Stores member.id, which setUpViews looks up through UserHelper.user.member when the
            // view is built.
            args.putInt("preselectMemberWithId", member.id)
            return args
        }

        /**
         * Prepares the arguments to pre-select a band in the add band view.
         */
        fun createArgsForBand(bandId: String): Bundle {
            val args = Bundle()
            // The id may be formatted or raw. setUpViews passes it through asFormattedBandId
            // before filling the field.
            args.putString("preselectBandId", bandId)
            return args
        }
    }
}
