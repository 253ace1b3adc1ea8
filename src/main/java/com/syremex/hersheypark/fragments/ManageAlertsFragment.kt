/*
 * Lists the user's wait-time and schedule alerts as rows, or shows an empty state when there are
 * none. reloadAlerts pulls fresh lists from both managers, wait-time alerts first, and rebuilds
 * the rows. It runs on every resume and again after each row removes its alert.
 */
package com.syremex.hersheypark.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentManageAlertsBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.fragments.hpgo.HPGOBaseFragment
import com.syremex.hersheypark.service.ScheduleAlertManager
import com.syremex.hersheypark.service.WaitTimeAlertManager
import com.syremex.hersheypark.views.AlertsRow

class ManageAlertsFragment : HPGOBaseFragment() {
    private val binding: FragmentManageAlertsBinding by FragmentViewBindingDelegate(
        FragmentManageAlertsBinding::class.java, this
    )
    /**
     * Replaced with a new list on each reload, never edited in place.
     */
    private var alerts: MutableList<TypeOfAlert> = mutableListOf()

    /**
     * Hides both containers, then shows exactly one. When the list is empty, old rows stay in
     * alertsList but their container remains hidden.
     */
    private fun updateAlertsList() {
        binding.emptyState.setHidden(true)
        binding.withAlerts.setHidden(true)
        if (alerts.isNotEmpty()) {
            binding.withAlerts.setHidden(false)
            val context = binding.alertsList.context
            // Cleared first so repeated reloads do not stack duplicate rows.
            binding.alertsList.removeAllViews()
            for (alert in alerts) {
                val row = AlertsRow(context)
                // The row passes back its alert; once that alert removes itself, everything is
                // reloaded from the managers, so the rows match their state.
                row.bind(alert) { toRemove ->
                    toRemove.removeSelf()
                    reloadAlerts()
                }
                binding.alertsList.addView(row)
            }
        } else {
            binding.emptyState.setHidden(false)
        }
    }

    private fun reloadAlerts() {
        alerts = mutableListOf()
        alerts.addAll(WaitTimeAlertManager.getAlerts())
        alerts.addAll(ScheduleAlertManager.getAlerts())
        updateAlertsList()
    }

    override fun getScreenName(): String = "HPGO Manage Alerts"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_manage_alerts, container, false)
    }

    override fun onResume() {
        super.onResume()
        reloadAlerts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
