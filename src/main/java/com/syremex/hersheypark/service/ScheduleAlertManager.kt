/*
 * Keeps the show-time alerts the user has set, stores them in SharedPreferences as one JSON
 * string, and schedules a one-shot AlarmManager broadcast for each. On first access the stored
 * list is loaded and entries whose isValid is false are dropped. addAlert first cancels every
 * alert for the show, so a show ends up with one alert. Each removal cancels the matching
 * PendingIntent and rewrites storage. bindAlertButton connects this state to detail-screen
 * buttons: tapping a set alert offers to remove it; otherwise the adapter's listener receives the
 * show.
 */
package com.syremex.hersheypark.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.view.View
import android.widget.Button
import com.syremex.hersheypark.App
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.AttractionDetailsAdapter
import com.syremex.hersheypark.extensions.asDBFormatWithTime
import com.syremex.hersheypark.extensions.asShowTime
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.models.Entertainment
import com.syremex.hersheypark.models.ScheduleAlert
import com.syremex.hersheypark.utils.Alerts
import com.syremex.hersheypark.utils.logDebug
import com.syremex.hersheypark.utils.logException
import java.util.Date

object ScheduleAlertManager {

    private val preferences = App.appContext.getSharedPreferences(App.appContext.packageName, Context.MODE_PRIVATE)
    private val alertsKey = "showTimeAlerts"

    private var alerts = mutableListOf<ScheduleAlert>()

    private fun onAlertsChanged() {
        saveAlerts()
    }
    private fun removeInvalidAlerts() {
        // Walks backwards so that removeAt doesn't shift entries not yet visited. Each removal
        // also cancels its alarm and saves the list.
        for (index in alerts.size - 1 downTo 0) {
            val alert = alerts[index]
            if (!alert.isValid) {
                logDebug("Removing old alert:" + alert.alertMessage)
                removeAlert(index)
            }
        }
    }

    private fun saveAlerts() {
        logDebug("Saving schedule alerts")
        // Failures are only logged, and the in-memory list keeps the change.
        try {
            preferences
                    .edit()
                    .putString(alertsKey, ScheduleAlert.toJson(alerts))
                    .apply()
        } catch (e:Exception) {
            logException(e)
        }
    }

    private fun scheduleAlarm(alert: ScheduleAlert) {
        val app = App
        val alarmManager = app.appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The request code and intent identify this PendingIntent; removeAlert rebuilds both to
        // find it again.
        val pendingIntent = PendingIntent.getBroadcast(
                app.appContext,
                alert.requestCode.toInt(),
                alert.getIntent(app.appContext),
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        // Fires adjustment minutes before the show: for timestamp T and adjustment 15, it fires at
        // T − 900,000 ms. setAndAllowWhileIdle may fire during Doze, but the exact time isn't
        // guaranteed.
        alarmManager.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                alert.timestamp - (alert.adjustment * 60 * 1000),
                pendingIntent
        )

        logDebug("Finished adding schedule alert notification for ${alert.showId}:${alert.timestamp}")
    }

    fun bindAlertButton(
            button: View,
            show: Entertainment,
            adapter: AttractionDetailsAdapter,
            disabledButton: Button? = null,
            fromStatusRow: Boolean = false,
    ) {
        // Read once at bind time, and the click handler uses this snapshot. The view must be
        // rebound to reflect changes, which is why removeShowAlert calls notifyDataSetChanged.
        val alerted = hasAlert(show.id)

        // In a status row the button stays visible but is disabled. Elsewhere it is hidden for
        // character shows or when alerts aren't offered.
        if (fromStatusRow) {
            button.isEnabled = show.shouldShowAlertOption
        } else {
            button.setHidden(show.isCharacters || !show.shouldShowAlertOption)
        }
        button.isSelected = alerted
        button.setOnClickListener { view ->
            onToggleClick(alerted, button, adapter, show, view)
        }

        disabledButton?.setOnClickListener { view ->
            showDisabledMessage(button, show, view)
        }
    }

    private fun onToggleClick(checked: Boolean, view: View, adapter: AttractionDetailsAdapter, entertainment: Entertainment, clickedView: View) {
        if (checked) {
            Alerts.showResourceDialog(
                view.context,
                R.string.title_remove_show_alert,
                R.string.message_remove_show_alert,
                R.string.text_remove_show_alert_confirm,
                R.string.cancel,
                { removeShowAlert(entertainment, adapter) }
            )
        } else {
            // No alert is added here; the show is handed to the adapter's listener.
            adapter.listener.onWaitTimeClicked(entertainment)
        }
    }

    private fun removeShowAlert(entertainment: Entertainment, adapter: AttractionDetailsAdapter) {
        cancelAlertsForShow(entertainment)

        adapter.notifyDataSetChanged()
    }


    private fun showDisabledMessage(view: View, entertainment: Entertainment, clickedView: View) {
        Alerts.showTextAlert(view.context, R.string.time_alert_disabled_title.localized(), entertainment.alertsDisabledMessage)
    }


    fun addAlert(
            show: Entertainment,
            time: Long,
            adjustment: Int
    ) {
        // Any existing alert for this show is removed and its alarm cancelled first, so the new
        // one replaces it.
        cancelAlertsForShow(show)

        logDebug("About to add schedule alert notification")
        NewAnalytics.Builder.create("set_show_time_alert")
                .addInt("id", show.id)
                .addString("name", show.name)
                .addString("datetime", Date(time).asDBFormatWithTime)
                .addString("time", Date(time).asShowTime)
                .logEvent()


        val alert = ScheduleAlert(show, time, adjustment)
        alerts.add(alert)
        // Saved before the alarm is scheduled.
        onAlertsChanged()

       scheduleAlarm(alert)
    }

    fun getAlerts() : List<ScheduleAlert> {
        // Returns the live list, not a copy, so later adds and removals show through.
        return alerts
    }

    fun findAlerts(showId: Int, time: Long) : MutableList<ScheduleAlert> {
        val alertsArray = mutableListOf<ScheduleAlert>()
        for (index in alerts.size - 1 downTo 0) {
            val alert = alerts[index]
            // A time of -1 matches any time for the show. Matching invalid alerts are removed
            // (alarm cancelled, list saved) instead of returned, so this lookup can change state.
            if (alert.showId == showId && (time == -1L || alert.timestamp == time)) {
                if (alert.isValid) {
                    alertsArray.add(alert)
                } else {
                    removeAlert(index)
                    logDebug("Removed alert at index: $index")
                }
            }
        }
        return alertsArray
    }

    fun loadAlerts() : MutableList<ScheduleAlert> {
        // The default is "", so a missing key yields an empty list, and so does unparsable JSON.
        val json = preferences.getString(alertsKey, "")!!
        if (json.isEmpty()) {
            return mutableListOf()
        }

        try {
            return ScheduleAlert.fromJsonArray(json)
        } catch (e:Exception) {
            logException(e)
            return mutableListOf()
        }
    }

    fun hasAlert(showId: Int, time: Long = -1): Boolean {
        return findAlerts(showId, time).isNotEmpty()
    }

    fun removeAlert(index: Int) {
        val alert = alerts.removeAt(index)
        logDebug("Removing alert ${alert.showId}")

        val app = App
        val alarmManager = app.appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // FLAG_NO_CREATE returns null instead of creating an intent when none matches, such as
        // after the one-shot alarm has fired; nothing is cancelled then.
        val pendingIntent = PendingIntent.getBroadcast(
                app.appContext,
                alert.requestCode.toInt(),
                alert.getIntent(app.appContext),
                // FLAG_ONE_SHOT as in scheduleAlarm: the flags are part of what identifies it.
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent)
            pendingIntent.cancel()
        }
        onAlertsChanged()
    }

    /**
     * Returns the request codes of the removed alerts in reverse list order.
     */
    fun cancelAlertsForShow(show: Entertainment): MutableList<Long> {
        val requestCodes = mutableListOf<Long>()
        for (index in alerts.size - 1 downTo 0) {
            val alert = alerts[index]
            if (alert.showId == show.id) {
                requestCodes.add(alert.requestCode)
                removeAlert(index)
            }
        }
        return requestCodes
    }

    fun rescheduleAlerts() {
        // Schedules every stored alert again. The same request code and intent match the existing
        // PendingIntent, so AlarmManager replaces that alarm.
        alerts.forEach {
            logDebug("Resetting alarms")
            scheduleAlarm(it)
        }
    }

    init {
        // Runs on first access, so the list is loaded before any other member is used. Pruning
        // then saves each removal.
        alerts = loadAlerts()
        removeInvalidAlerts()
    }
}
