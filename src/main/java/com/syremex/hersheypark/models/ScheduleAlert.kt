/*
 * Models a reminder for an entertainment show time: the show id, the show time in epoch
 * milliseconds, how many minutes early to alert, and a request code taken from the creation time.
 * It builds the broadcast intent that delivers the alert, gives a title and a styled subtitle for
 * alert lists, and removes itself through ScheduleAlertManager. toJSON and fromJSON round-trip
 * every stored field. The companion's array helpers save and load a whole list as one JSON string.
 */
package com.syremex.hersheypark.models

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import com.syremex.hersheypark.App
import com.syremex.hersheypark.R
import com.syremex.hersheypark.config.Config.Time
import com.syremex.hersheypark.extensions.CustomTypefaceSpan
import com.syremex.hersheypark.extensions.addText
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.fontFromResource
import com.syremex.hersheypark.extensions.asShowTime
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.toInstant
import com.syremex.hersheypark.fragments.TypeOfAlert
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.ScheduleAlertManager
import org.json.JSONArray
import org.json.JSONObject
import org.threeten.bp.ZonedDateTime
import java.util.Calendar
import java.util.Date

class ScheduleAlert() : TypeOfAlert {

    /**
     * These defaults hold only for the bare constructor; the show constructor and fromJSON
     * overwrite them.
     */
    var showId: Int = -1
    var timestamp: Long = -1L
    /**
     * Creation time in milliseconds, narrowed to Int for the notification id; fromJSON restores
     * the stored value, so a reloaded alert keeps the same id.
     */
    var requestCode: Long = Date().time
    var alertMessage = ""
    var adjustment = 0

    constructor(show: Entertainment, timestamp: Long, adjustment: Int) : this() {
        this.showId = show.id
        this.timestamp = timestamp
        // The message is formatted once with the show name and adjustment and then stored, so it
        // is not rebuilt from the show later.
        this.alertMessage = String.format(R.string.alert_message_text.localized(), show.name, adjustment)
        this.adjustment = adjustment
    }

    val attraction: Entertainment?
        get() = Info.currentIndex?.getAttraction(showId, AttractionType.ENTERTAINMENT) as? Entertainment

    fun getIntent(context: Context) : Intent {
        return Intent("com.syremex.hersheypark.service.NotificationFallback.NOTIFICATION_OR_INAPP_ALERT").also {
            it.`package` = App.instance.packageName
            it.putExtra("title", context.getString(R.string.notification_type_alert))
            it.putExtra("message", alertMessage)
            // Its own notification id, and a tap opens the show's details.
            it.putExtra("id", requestCode.toInt())
            // The action is a JSON string with code "details", the entertainment type code and the
            // show id.
            it.putExtra("action", JSONObject().put("code", "details").put("type", AttractionType.ENTERTAINMENT.code).put("id", showId).toString())
            it.`package` = context.applicationContext.packageName
        }
    }

    val realDate: ZonedDateTime
        get() = this.timestamp.toInstant().atZone(Time.zoneId)

    override val title: String
        get() = attraction?.name ?: ""

    override val subtitle: SpannableStringBuilder
        get() = SpannableStringBuilder().apply {
            this.addText(String.format(R.string.custom_showtime_text.localized(), realDate.asShowTime))
            // Only the "|" separator gets these spans: its own font and white color, set apart
            // from the two texts beside it.
            val spans : MutableList<CharacterStyle> = mutableListOf(
                    CustomTypefaceSpan(R.font.the_sans_b5_plain.fontFromResource()),
                    ForegroundColorSpan(R.color.white.colorFromResource()))

            this.addText("  |  ", spans)
            this.addText(String.format(R.string.adjusted_showtime_text.localized(), adjustment))
        }

    override fun removeSelf() {
        this.attraction?.let {
            // Hands the whole show to ScheduleAlertManager.cancelAlertsForShow; if the show can't
            // be resolved, nothing is cancelled.
            ScheduleAlertManager.cancelAlertsForShow(it)
        }
    }

    val isValid: Boolean
        get() {
            // Valid while the alert moment, the show time minus the adjustment in minutes, is
            // still in the future. Example: a 15:00 show with adjustment 10 stays valid until
            // 14:50.
            val alarm = Calendar.getInstance(Time.timeZone)
            alarm.time = Date(timestamp)
            alarm.add(Calendar.MINUTE, -1 * adjustment)
            return alarm.after(Calendar.getInstance(Time.timeZone))
        }

    // JSON serialization/deserialization
    fun toJSON() : JSONObject {
        return JSONObject().apply {
            put("showId", showId)
            put("timestamp", timestamp)
            put("adjustment", adjustment)
            put("requestCode", requestCode)
            put("alertMessage", alertMessage)
        }
    }

    companion object {
        /**
         * Every key is required: a missing key makes the get call throw JSONException, and in
         * fromJsonArray that fails the whole list.
         */
        fun fromJSON(json: JSONObject): ScheduleAlert {
            val alert = ScheduleAlert()
            alert.showId = json.getInt("showId")
            alert.timestamp = json.getLong("timestamp")
            alert.adjustment = json.getInt("adjustment")
            alert.requestCode = json.getLong("requestCode")
            alert.alertMessage = json.getString("alertMessage")
            return alert
        }

        fun fromJsonArray(jsonArray: String): ArrayList<ScheduleAlert> {
            val alerts = arrayListOf<ScheduleAlert>()
            // Throws JSONException if the string is not a JSON array of objects; alert order is
            // kept.
            val jsonAlerts = JSONArray(jsonArray)
            for (i in 0 until jsonAlerts.length()) {
                val jsonAlert = jsonAlerts.getJSONObject(i)
                val newAlert = fromJSON(jsonAlert)
                alerts.add(newAlert)
            }
            return alerts
        }

        fun toJson(alerts: List<ScheduleAlert>): String {
            val list = JSONArray()
            alerts.forEach { list.put(it.toJSON()) }
            return list.toString()
        }
    }
}
