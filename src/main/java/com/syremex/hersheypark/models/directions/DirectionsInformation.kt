/*
 * Holds a route's map points and its length in meters. It converts that length into walking time
 * at a fixed speed and into display labels for distance and time.
 */
package com.syremex.hersheypark.models.directions

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.syremex.hersheypark.R
import com.syremex.hersheypark.utils.LocationUtils

class DirectionsInformation(var points: List<LatLng>,
                            internal var distance: Double) {
    var interactive: Boolean = false

    /**
     * Divides the already truncated seconds, so any fractional second is lost before the
     * conversion.
     */
    fun getTimeInMinutes(): Double {
        return getTimeInSeconds().toDouble() / 60
    }

    fun getTimeInSeconds(): Int {
        // Truncates toward zero; for example, 100 m / 1.4 gives 71.4, which becomes 71 s.
        return (distance / WALKING_SPEED).toInt()
    }

    fun getDistanceLabel(c: Context): String {
        val metersToMiles = LocationUtils.metersToMiles(distance)
        val metersToFeet = LocationUtils.metersToFeet(distance)

        // Above 1000 feet (about 305 m) the label switches to miles; at 1000 feet or less it stays
        // in feet.
        return if (metersToFeet > 1000) {
            c.getString(R.string.distance_miles).format(metersToMiles)
        } else {
            c.getString(R.string.distance_feet).format(metersToFeet)
        }
    }

    fun getTimeLabel(c: Context): String {
        val seconds = getTimeInSeconds()

        // Under 60 s shows a fixed less-than-a-minute string. Longer times round to the nearest
        // minute, so 89 s becomes 1 and 90 s becomes 2.
        return if (seconds < 60) {
            c.getString(R.string.time_less_than_min)
        } else {
            val minutes = Math.round(seconds.toDouble() / 60).toInt()
            c.getString(R.string.time_minutes).format(minutes)
        }
    }

    companion object {
        /**
         * Units are meters per second, because meters divided by it yield seconds.
         */
        val WALKING_SPEED = 1.4
    }

}
