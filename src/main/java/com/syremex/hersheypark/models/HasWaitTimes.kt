package com.syremex.hersheypark.models

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.syremex.hersheypark.App
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.fontFromResource
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.utils.UIUtils
import java.util.Date

/**
 * Represents an item whose wait times can be put on a map marker.
 */
interface HasWaitTimes {

    /**
     * The wait time of the item.
     */
    var wait: Int?

    /**
     * The timestamp of when the wait time was registered.
     */
    var waitTimeRegistered: Long?

    /**
     * Whether the attraction is a Fast Track line or not.
     */
    var fasttrack: Boolean

    /**
     * The resource id of the base map marker to put the wait time on.
     * @param selected If the map marker is the selected marker.
     */
    fun waitTimesMarkerBase(selected: Boolean): Int

    /**
     * The attraction with the wait times to use to create the map marker base.
     */
    val attractionWithWaitTimes: Attraction

    /**
     * The color of the text shown on the map marker base.
     * @param selected If the map marker is the selected marker.
     */
    fun waitTimePinFontColor(selected: Boolean): Int

}

val HasWaitTimes.alertsDisabledMessage: String
    get() {
        return if (waitTimeValue == null) {
            R.string.alerts_disabled_no_wait_time.localized()
        } else {
            R.string.wait_time_not_in_alerts.localized()
        }
    }

/**
 * Markers are cached per attraction type code and wait time, with separate caches for selected and
 * normal pins, so each bitmap is drawn only once.
 */
fun HasWaitTimes.getMarkerForWaitTime(waitTime: Int, selected: Boolean): BitmapDescriptor {
    val key = "${this.attractionWithWaitTimes.attractionType.code}_${waitTime}"

    if (!selected) {
        val cached = WaitTimesMarkersCache.normal[key]
        if (cached != null) {
            return cached
        }
    }

    if (selected) {
        val cached = WaitTimesMarkersCache.selected[key]
        if (cached != null) {
            return cached
        }
    }

    val context = App.appContext

    val baseResource = waitTimesMarkerBase(selected)
    val baseDrawable = context.resources.getDrawable(baseResource, null)
    val baseBitmap = UIUtils.drawableToBitmap(baseDrawable)

    val waitTimeBitmap = UIUtils.drawTextOnBitmap(context,
        baseBitmap,
        waitTime.toString(),
        waitTimePinFontColor(selected),
        14f,
        R.font.gotham_bold.fontFromResource()!!,
        1, 0, 0)

    // If drawing the text fails, the plain base pin is used so a marker is still returned.
    var finalBitmap = waitTimeBitmap
    if (finalBitmap == null) {
        finalBitmap = baseBitmap
    }

    val descriptor = BitmapDescriptorFactory.fromBitmap(finalBitmap!!)

    if (selected) {
        WaitTimesMarkersCache.selected[key] = descriptor
    } else {
        WaitTimesMarkersCache.normal[key] = descriptor
    }

    return descriptor
}

val HasWaitTimes.shouldShowAlertOption: Boolean
    get() {
        // A missing or expired wait time counts as 0, so the option is hidden.
        val waitTime = waitTimeValue ?: 0

        // Uses the first configured alert interval as the minimum; with no config, 999 keeps the
        // option hidden for realistic waits.
        val minInterval: Long = Info.currentIndex?.config?.waitTimeAlerts?.firstOrNull() ?: 999

        return waitTime > minInterval.toInt()
    }

val HasWaitTimes.validWaitTimeAlertIntervals: List<Long>
    get() {
        val waitTime = waitTimeValue
        if (waitTime != null) {
            // Only intervals strictly below the current wait are offered, e.g. a wait of 30 with
            // intervals 15, 30, 45 gives just 15.
            return Info.currentIndex?.config?.waitTimeAlerts
                ?.filter { waitTime > it } ?: listOf()
        }
        return listOf()
    }

val HasWaitTimes.waitTimeAttractionIndexKey: String
    get() {
        return "${attractionWithWaitTimes.attractionType.code}_${attractionWithWaitTimes.id}"
    }

val HasWaitTimes.waitTimeValue: Int?
    get() {
        // Without a registration time the wait is never reported.
        waitTimeRegistered?.let {
            val now = Date()
            // Drop a wait time that is older than the allowed status age
            if (now.time - it > Index.statusMaxAge) {
                // Clears the stored wait itself, so later reads return null even if the age limit
                // changes.
                wait = null
            }

            return wait
        }

        return null
    }
