/*
 * Persists the user's wait time alerts as JSON in Prefs and keeps them both as a list and as a map
 * keyed by cacheKey for lookup by attraction. It listens for data syncs. On each "status" sync it
 * drops invalid alerts and removes every alert that should now be shown, sending one ordered
 * broadcast that carries a combined message. Every removal, and every addition, saves the list and
 * reschedules a repeating alarm that starts WaitTimeBackgroundCheckService, or cancels the alarm
 * when no alerts remain. The list and the map must change together, as addAlert and removeAlert
 * do. It also binds the alert toggle button on the attraction details screen.
 */
package com.syremex.hersheypark.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.widget.Button
import com.fasterxml.jackson.core.JsonProcessingException
import com.syremex.hersheypark.App
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.AttractionDetailsAdapter
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.ourMapper
import com.syremex.hersheypark.interfaces.DataSyncListener
import com.syremex.hersheypark.models.HasWaitTimes
import com.syremex.hersheypark.models.Index
import com.syremex.hersheypark.models.WaitTimeAlert
import com.syremex.hersheypark.models.alertsDisabledMessage
import com.syremex.hersheypark.models.shouldShowAlertOption
import com.syremex.hersheypark.models.waitTimeAttractionIndexKey
import com.syremex.hersheypark.utils.Alerts
import com.syremex.hersheypark.utils.logDebug
import com.syremex.hersheypark.utils.logException
import com.syremex.hersheypark.utils.logWarningArgs
import org.json.JSONObject
import java.io.IOException

/**
 * Helper class for saving/loading wait time alerts, and providing functionality for the alerts list
 */
object WaitTimeAlertManager : DataSyncListener {

    /**
     * Source of truth for saving; alertsByKey indexes the same objects by cacheKey.
     */
    private var alerts = mutableListOf<WaitTimeAlert>()
    private var alertsByKey: MutableMap<String, WaitTimeAlert> = mutableMapOf()
    private var pendingIntent: PendingIntent? = null

    init {
        alerts = loadAlerts()

        // For quicker lookup by attraction
        alertsByKey = hashMapOf()
        alerts.forEach {
            alertsByKey[it.cacheKey] = it
        }

        // Alerts that became invalid while stored are dropped before the alarm is set up, so an
        // emptied list cancels the alarm.
        removeInvalidAlerts()

        // Registers for sync callbacks; onDataSynced then drives checkAlerts.
        Info.addDataSyncListener(this)
        updateBackgroundService()
    }

    private fun saveAndReschedule() {
        saveAlerts()
        updateBackgroundService()
    }

    private fun checkAlerts() {
        removeInvalidAlerts()

        val alertsToShow = arrayListOf<WaitTimeAlert>()
        // Walks backwards because removeAlert deletes from alerts inside the loop; a forward walk
        // would skip the element after each removal. alertsToShow therefore ends up in reverse
        // list order, and each removal saves and reschedules.
        for (i in alerts.indices.reversed()) {
            if (alerts[i].shouldShowAlert()) {
                logDebug("Will show alert for ${alerts[i].name}")
                alertsToShow.add(alerts[i])
                removeAlert(alerts[i].cacheKey)
            }
        }

        if (alertsToShow.size > 0) {
            val title = R.string.wait_time_alert_title.localized()
            val message = buildAlertMessage(alertsToShow)
            val context = App.appContext
            if (context != null) {
                // Sent as an ordered broadcast limited to this app's package, so only its own
                // receivers get the title, message, id and action.
                val intent = Intent("com.syremex.hersheypark.service.NotificationFallback.NOTIFICATION_OR_INAPP_ALERT")
                intent.putExtra("title", title)
                intent.putExtra("message", message)
                // Its own notification id; a tap opens the attraction's details, or the list of its
                // type when several alerts fire together.
                intent.putExtra("id", System.currentTimeMillis().toInt())
                val first = alertsToShow.first()
                // With one alert the action code is "details", otherwise "list"; in both cases
                // type and id come from the first element of alertsToShow.
                intent.putExtra("action", JSONObject().put("code", if (alertsToShow.size == 1) "details" else "list")
                    .put("type", first.type.code).put("id", first.id).toString())
                intent.setPackage(context.packageName)
                context.sendOrderedBroadcast(intent, null)
                return
            }
            logWarningArgs("app context null in wait time alert manager")
        }
    }

    private fun cancelAlarm() {
        val alarmManager = App.appContext.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        val pendingIntent = getPendingIntent()
        if (pendingIntent != null) {
            alarmManager?.cancel(pendingIntent)
        }
    }

    private fun scheduleAlarm() {
        val alarmManager = App.appContext.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        // Without a PendingIntent nothing is scheduled. Cancelling first replaces any earlier
        // alarm; the first run fires one statusRefresh interval from now, then repeats at that
        // interval, waking the device.
        val pendingIntent = getPendingIntent() ?: return
        alarmManager?.cancel(pendingIntent)
        alarmManager?.setRepeating(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + Index.Cache.statusRefresh,
            Index.Cache.statusRefresh,
            pendingIntent
        )
    }

    /**
     * One alert gives a single formatted sentence; several give a header plus one line per alert
     * joined by newlines, e.g. three lines for two alerts. Each alert shown is logged to analytics
     * once.
     */
    private fun buildAlertMessage(alertsToShow: List<WaitTimeAlert>): String {
        if (alertsToShow.size == 1)
        {
            val alert = alertsToShow.first()
            NewAnalytics.Builder.create("showed_wait_time_alert").addInt("id", alert.id)
                .addString("title", alert.name).logEvent()
            return String.format(
                R.string.wait_time_alert_single_message.localized(),
                alert.name,
                alert.alertValue
            )
        }
        else {
            val strings = mutableListOf<String>()
            strings.add(R.string.wait_time_alert_multiple_header.localized())
            alertsToShow.forEach {
                strings.add(
                    String.format(
                        R.string.wait_time_alert_multiple_line.localized(), it.name, it.alertValue
                    )
                )
                NewAnalytics.Builder.create("showed_wait_time_alert").addInt("id", it.id)
                    .addString("title", it.name).logEvent()
            }
            return strings.joinToString("\n")
        }
    }

    /**
     * Built once and cached; request code 0 with FLAG_UPDATE_CURRENT keeps later lookups on the
     * same PendingIntent, so cancelAlarm matches what scheduleAlarm set. From Android 12 (API S) a
     * mutability flag is required, here FLAG_MUTABLE.
     */
    private fun getPendingIntent(): PendingIntent? {
        if (pendingIntent != null) {
            return pendingIntent
        }

        val backgroundIntent = Intent(App.appContext, WaitTimeBackgroundCheckService::class.java)
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getService(
                App.appContext,
                0,
                backgroundIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getService(
                App.appContext,
                0,
                backgroundIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return pendingIntent
    }

    private fun loadAlerts(): MutableList<WaitTimeAlert> {
        val value = Prefs.getString("waitTimeAlerts")
        // An empty stored string means nothing was saved; a parse failure is logged and also
        // yields an empty list instead of failing init.
        if (value.isEmpty()) {
            return mutableListOf()
        }

        try {
            val mapper = ourMapper()
            val javaType = mapper.typeFactory.constructCollectionType(
                MutableList::class.java, WaitTimeAlert::class.java
            )
            val savedAlerts: MutableList<WaitTimeAlert> = mapper.readValue(value, javaType)
            return savedAlerts
        } catch (e: IOException) {
            logWarningArgs("Error parsing wait time alerts")
            logException(e)
        }

        return mutableListOf()
    }

    /**
     * Writes the whole list each time; a serialization failure is only logged, leaving the
     * previous saved value in Prefs.
     */
    private fun saveAlerts() {
        logDebug("Saving wait time alerts")
        try {
            val mapper = ourMapper()
            val alertsString: String = mapper.writeValueAsString(alerts)
            Prefs.putString("waitTimeAlerts", alertsString)
        } catch (e: JsonProcessingException) {
            logException(e)
        }
    }

    override fun onDataSynced(syncKey: String) {
        // Only the wait time status sync triggers a check.
        if (syncKey == "status") {
            logDebug("Got sync notification for wait times, checking wait time alerts")
            if (alerts.isNotEmpty()) {
                checkAlerts()
            }
            else {
                logDebug("No alerts to check")
            }
        }
    }

    /**
     * Saving and rescheduling happen before logging, so adding the first alert starts the
     * repeating background check.
     */
    fun addAlert(attraction: HasWaitTimes, waitTime: Int) {
        val alert = WaitTimeAlert(attraction, waitTime)
        alerts.add(alert)
        alertsByKey[alert.cacheKey] = alert
        saveAndReschedule()
        NewAnalytics.Builder.create("set_wait_time_alert").addInt("id", alert.id)
            .addString("type", alert.type.toString())
            .addString("title", alert.name).logEvent()
    }

    /**
     * Returns the internal list itself; callers that modify it bypass alertsByKey and the saving
     * done by removeAlert.
     */
    fun getAlerts(): MutableList<WaitTimeAlert> {
        return alerts
    }

    /**
     * Looked up by the attraction's index key, which has to equal the alert's cacheKey. An alert
     * that is found but no longer valid is removed on the spot, so this check can write Prefs and
     * reschedule.
     */
    fun hasActiveAlert(attraction: HasWaitTimes): Boolean {
        val alert = alertsByKey[attraction.waitTimeAttractionIndexKey]
        alert?.let {
            if (it.isValid) {
                return true
            }
            else {
                removeAlert(attraction.waitTimeAttractionIndexKey)
            }
        }
        return false
    }

    /**
     * Searches from the end and removes only the last match; an unknown key changes and saves
     * nothing.
     */
    fun removeAlert(cacheKey: String) {
        for (i in alerts.indices.reversed()) {
            if (alerts[i].cacheKey == cacheKey) {
                val alert = alerts.removeAt(i)
                alertsByKey.remove(alert.cacheKey)
                logDebug("Removing alert:${alert.id}:${alert.name}:${alert.created?.time}")
                saveAndReschedule()
                return
            }
        }
    }

    fun removeInvalidAlerts() {
        // Iterate over a copy, since removeAlert modifies the list
        alerts.toList().forEach {
            if (!it.isValid) {
                removeAlert(it.cacheKey)
            }
        }
    }

    /**
     * Skipped when no app context exists; otherwise the alarm follows the list: cancelled when
     * empty, rescheduled otherwise.
     */
    fun updateBackgroundService() {
        if (App.appContext == null) {
            logWarningArgs("App context in wait time check instance is null")
            return
        }

        if (alerts.size == 0) {
            logDebug("Disabling background service for wait time alerts")
            cancelAlarm()
        } else {
            logDebug("(Re)enabling background service for wait time alerts")
            scheduleAlarm()
        }
    }

    fun bindAlertButton(
        btnAlert: View,
        attraction: HasWaitTimes,
        adapter: AttractionDetailsAdapter,
        btnAlertDisabled: Button?
    ) {
        // Captured once when binding; the click handler uses this value, so after a removal the
        // adapter is refreshed to rebind with the new state.
        val activeAlert = hasActiveAlert(attraction)
        btnAlert.isEnabled = attraction.shouldShowAlertOption
        btnAlert.isSelected = activeAlert
        btnAlert.setOnClickListener {
            if (activeAlert) {
                Alerts.showResourceDialog(
                    btnAlert.context,
                    R.string.delete_wait_time_alert,
                    R.string.wait_time_alert_message_remove,
                    R.string.yes,
                    R.string.no,
                    {
                        removeAlert(attraction.waitTimeAttractionIndexKey)
                        adapter.notifyDataSetChanged()
                    }
                )
            } else {
                // Choosing a threshold is handed to the adapter's listener; no alert is added
                // here.
                adapter.listener.onWaitTimeClicked(attraction.attractionWithWaitTimes)
            }
        }
        // Only bound when the layout has a separate disabled button; tapping it explains why
        // alerts are unavailable.
        btnAlertDisabled?.setOnClickListener {
            Alerts.showTextAlert(
                btnAlert.context,
                R.string.wait_time_alert_disabled_title.localized(),
                attraction.alertsDisabledMessage
            )
        }
    }
}
