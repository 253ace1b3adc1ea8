/*
 * Shows a bottom sheet where the user picks alert options for one attraction and, on save,
 * registers the alert with ScheduleAlertManager or WaitTimeAlertManager. newInstance stores only
 * the attraction's id and type. onCreate looks the attraction up in Info.currentIndex and
 * dismisses if that fails, and onViewCreated builds the views only when the lookup succeeded. The
 * adapter's showMode decides which manager is used and which option groups are read. Every
 * dismissal passes through onDismiss, which runs the optional callback.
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
import com.syremex.hersheypark.adapters.AddAlertAdapter
import com.syremex.hersheypark.databinding.FragmentAddAlertBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.AttractionType
import com.syremex.hersheypark.models.Entertainment
import com.syremex.hersheypark.models.HasWaitTimes
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.ScheduleAlertManager
import com.syremex.hersheypark.service.WaitTimeAlertManager
import com.syremex.hersheypark.utils.Alerts

class AddAlert: BottomSheetDialogFragment(), AddAlertAdapter.AddAlertListener {

    private val binding by FragmentViewBindingDelegate(FragmentAddAlertBinding::class.java, this)

    /**
     * Set through setDismissCallback and invoked from onDismiss, so it runs on any dismissal,
     * whether from the close button, after a confirmed save, or otherwise.
     */
    private var dismissCallback: (() -> Unit)? = null

    /**
     * Assigned only when the lookup in onCreate succeeds; otherwise it stays uninitialized, which
     * is why onViewCreated checks isInitialized before calling setupViews.
     */
    private lateinit var attraction: Attraction

    private lateinit var adapter: AddAlertAdapter

    private fun setupViews() {
        binding.alertsList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Inside apply the bare name adapter resolves to the RecyclerView's property, so the
            // fragment's field is qualified here and the next line hands that same instance to the
            // list.
            this@AddAlert.adapter = AddAlertAdapter(attraction, this@AddAlert)
            adapter = this@AddAlert.adapter
        }

        binding.alertCloseButton.setOnClickListener {  dismissAlert() }
        binding.alertSaveButton.setOnClickListener { saveAlert() }
    }

    private fun dismissAlert() {
        dismiss()
    }

    private fun saveAlert() {
        this.scheduleAlert()
    }

    private fun scheduleAlert() {
        // showMode selects the entertainment path, which reads a date group and a time group;
        // otherwise the wait-time path reads a single group.
        if (adapter.showMode) {
            scheduleEntertainmentAlert()
        } else {
            scheduleWaitTimeAlert()
        }
    }

    private fun scheduleEntertainmentAlert() {
        val entertainment = attraction as? Entertainment ?: return

        // Group 0 holds date options and group 1 holds time options; if either group is missing or
        // has no selected option, the method returns without scheduling or showing anything.
        val alertDate = adapter.groups.getOrNull(0)?.options?.find { it.selected }?.alertDate ?: return
        val text = adapter.groups.getOrNull(1)?.options?.find { it.selected }?.alertTime ?: return

        // The selected alertTime text is both stored with the alert and formatted into the
        // confirmation message below.
        ScheduleAlertManager.addAlert(entertainment, alertDate.time, text)

        Alerts.showTextAlertWithButton(
            binding.alertSaveButton.context,
            R.string.alert_scheduled_alert_title.localized(),
            String.format(R.string.alert_scheduled_alert_message.localized(), text),
            R.string.ok.localized()
        ) {
            // The sheet closes only after the user taps OK on the confirmation, and that dismissal
            // then reaches onDismiss and the callback.
            dismissAfterEntertainmentAlert()
        }
    }

    private fun scheduleWaitTimeAlert() {
        val hasWaitTimes = attraction as? HasWaitTimes ?: return

        // Wait-time alerts use only the first group; with no selection, save does nothing visible.
        val text = adapter.groups.getOrNull(0)?.options?.find { it.selected }?.alertTime ?: return

        WaitTimeAlertManager.addAlert(hasWaitTimes, text)

        Alerts.showTextAlertWithButton(
            binding.alertSaveButton.context,
            R.string.alert_wait_time_alert_title.localized(),
            String.format(R.string.alert_wait_time_alert_message.localized(), text),
            R.string.ok.localized()
        ) {
            dismissAfterWaitTimeAlert()
        }
    }

    private fun dismissAfterEntertainmentAlert() {
        dismiss()
    }

    private fun dismissAfterWaitTimeAlert() {
        dismiss()
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    companion object {
        fun newInstance(attraction: Attraction): AddAlert {
            val fragment = AddAlert()
            val args = Bundle()
            // Only the id and type go into the arguments; onCreate resolves them back into an
            // Attraction through Info.currentIndex.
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

        // The 0 fallback applies only when arguments is null; Bundle.getInt also yields 0 for a
        // missing key.
        val attractionId = arguments?.getInt("attractionId") ?: 0
        val attractionType = arguments?.getSerializable("attractionType") as? AttractionType ?: let {
            // Calling dismiss and then returning leaves attraction uninitialized, and
            // onViewCreated relies on that to skip setupViews.
            dismiss()
            return
        }
        attraction = Info.currentIndex?.getAttraction(attractionId, attractionType) ?: let {
            dismiss()
            return
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_alert, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (::attraction.isInitialized) setupViews()
    }
}
