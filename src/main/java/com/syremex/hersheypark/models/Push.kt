/*
 * Models a push and decides whether it qualifies by geofence, comparing NewPositionManager
 * distances to each location's radius. The outside flag selects whether being inside or outside
 * the fences qualifies.
 */
package com.syremex.hersheypark.models

import com.google.android.gms.maps.model.LatLng
import com.syremex.hersheypark.service.NewPositionManager
import com.syremex.hersheypark.utils.logDebug

class Push {
    var id: Int = 0
    var name: String = ""
    var description: String = ""
    var outside: Boolean = false
    var locations: List<PushLocation> = listOf()
    var action: Action? = null
    var limitLocation: Boolean = true

    fun meetsGeofenceRestrictions(location: LatLng): Boolean {
        // With limitLocation false, outside and locations are ignored.
        if (!limitLocation) {
            logDebug("No geofence restrictions configured")
            return true
        }

        var isInside = false

        // An empty locations list leaves isInside false, so only outside pushes qualify.
        for (pushLocation in locations) {
            val distance = NewPositionManager.distanceFromLocation(pushLocation.location)
            // A null distance counts as not inside, and a distance equal to the radius is not
            // inside.
            if (distance != null && distance < pushLocation.radius) {
                logDebug("Is inside fence:", pushLocation.name)
                isInside = true
                break
            }
        }

        // "outside" inverts the check: the push targets users outside all fences
        if (isInside && !outside || !isInside && outside) {
            logDebug("Meets geofence restrictions")
            return true
        }

        logDebug("Doesn't meet geofence restrictions")
        return false
    }

    fun meetsRestrictions(location: LatLng): Boolean {
        return meetsGeofenceRestrictions(location)
    }
}
