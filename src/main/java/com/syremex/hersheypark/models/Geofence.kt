package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.google.android.gms.maps.model.LatLng
import com.syremex.hersheypark.service.NewPositionManager

/**
 * Represents a geofence (a particular, individual region that is being monitored).
 */
class Geofence {

    /**
     * The id of the geofence.
     */
    var id: Int = 0

    var lat: Double = 0.toDouble()

    var lon: Double = 0.toDouble()

    /**
     * The radius of the geofence.
     */
    var radius: Int = 0

    /**
     * Whether the geofence should trigger a notification when a user enters the region.
     */
    @JsonProperty("android_enter")
    var enter: Boolean = false

    /**
     * Whether the geofence should trigger a notification when a user exits the region.
     */
    @JsonProperty("android_exit")
    var exit: Boolean = false

    /**
     * Whether the geofence should trigger a notification when a user stays in the region for the
     * delay specified by [loiteringDelay]. Default value is false.
     */
    @JsonProperty("android_dwell")
    var dwell: Boolean = false

    /**
     * The notification responsiveness passed to the geofence builder.
     */
    @JsonProperty("notification_responsiveness")
    var notificationResponsiveness: Int = 0

    /**
     * Amount of time in milliseconds to delay before triggering a dwell notification. Default value
     * is 20000 ms (20 seconds).
     */
    @JsonProperty("loitering_delay")
    var loiteringDelay: Int = 20000

    /**
     * The lat, lon coordinate of the geofence.
     */
    val coordinate: LatLng
        get() = LatLng(this.lat, this.lon)

    /**
     * The region id of a Geofence.
     */
    val regionId: String
        get() = "${this.id}-${this.enter}_${this.exit}"

    /**
     * Builds a geofence.
     *
     * @return a geofence.
     */
    fun buildGeofence(): com.google.android.gms.location.Geofence {
        // Each enabled flag ORs its transition bit in; with none enabled the mask stays 0.
        var transitionTypes = 0
        if (this.enter) {
            transitionTypes = transitionTypes or com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_ENTER
        }
        if (this.dwell) {
            transitionTypes = transitionTypes or com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_DWELL
        }
        if (this.exit) {
            transitionTypes = transitionTypes or com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_EXIT
        }

        // The builder takes a float radius; a zero or negative value is replaced by 1 metre so the
        // region is never empty.
        var radius = this.radius.toFloat()
        if (radius <= 0) {
            radius = 1f // Fall back to 1 when the radius is not positive.
        }

        // The request id is regionId, so two geofences with the same id and enter/exit flags share
        // a request id even if dwell differs. An expiration of -1 means the region never expires.
        return com.google.android.gms.location.Geofence.Builder()
            .setRequestId(this.regionId)
            .setCircularRegion(this.lat, this.lon, radius)
            .setExpirationDuration(-1)
            .setLoiteringDelay(this.loiteringDelay)
            .setNotificationResponsiveness(this.notificationResponsiveness)
            .setTransitionTypes(transitionTypes).build()
    }

    companion object {

        /**
         * Sorting function to sort by geofence distance based on the current location.
         */
        val sortByDistance = fun(a1: Geofence, a2: Geofence): Int {
            val distance1: Int
            val distance2: Int
            // Without a current location the comparator falls back to ordering by id, so sorting
            // stays deterministic.
            val positionManager = NewPositionManager
            if (positionManager.getCurrentLocation() != null) {
                distance1 = positionManager.getRoundedDistance(a1.coordinate, true)
                distance2 = positionManager.getRoundedDistance(a2.coordinate, true)
            } else {
                distance1 = a1.id
                distance2 = a2.id
            }
            // Subtraction is used as the comparison result; negative means a1 sorts first.
            return distance1 - distance2
        }

        /**
         * Built-in park region with a 587 m radius that notifies on both entry and exit but not
         * dwell.
         */
        val parkGeofence: Geofence = run {
            val result = Geofence()
            result.id = 1

            result.lat = 40.289839634765805
            result.lon = -76.65669896032716
            result.radius = 587
            result.enter = true
            result.exit = true

            result
        }
    }

}
