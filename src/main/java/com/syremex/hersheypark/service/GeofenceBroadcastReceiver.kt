/*
 * Receives geofence broadcasts from Play services location and drops events that carry an error or
 * an unknown transition. Each triggering geofence is logged to analytics. Its region ID, the
 * prefix of the request ID, is either only logged when it is the park geofence or reported through
 * APIClient with a per-receiver session hash.
 */
package com.syremex.hersheypark.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import com.syremex.hersheypark.extensions.asDBFormat
import com.syremex.hersheypark.extensions.md5Hash
import com.syremex.hersheypark.utils.logDebug
import com.syremex.hersheypark.utils.logWarningArgs
import java.util.Date

class GeofenceBroadcastReceiver : BroadcastReceiver() {
    /**
     * Computed on first use for each receiver instance: the MD5 of the stored UUID plus today's
     * DB-format date, so the hash stays the same across one day for the same UUID.
     */
    val sessionHash by lazy {
        val salted = Prefs.getUuid() + Date().asDBFormat
        salted.md5Hash()
    }
    
    override fun onReceive(context: Context?, intent: Intent?) {
        val safeIntent = intent ?: return
        val geofencingEvent = GeofencingEvent.fromIntent(safeIntent) ?: return
        
        if (geofencingEvent.hasError()) {
            logWarningArgs("Geofences", "Error with geofence event", 
                GeofenceStatusCodes.getStatusCodeString(geofencingEvent.errorCode))
            return
        }
        
        val geofenceTransition = geofencingEvent.geofenceTransition
        // The Enter fallback only covers transitions that the check below rejects, so accepted
        // events always keep their exact mapping.
        val geofenceEvent = GeofenceEvent.fromTransition(geofenceTransition) ?: GeofenceEvent.Enter
        
        when (geofenceTransition) {
            Geofence.GEOFENCE_TRANSITION_ENTER,
            Geofence.GEOFENCE_TRANSITION_EXIT,
            Geofence.GEOFENCE_TRANSITION_DWELL -> {
                // Valid transition, continue processing
            }
            else -> {
                logWarningArgs("Geofences", "Geofence event is none of the known types")
                return
            }
        }
        
        // A null list of triggering geofences means nothing is logged or sent.
        geofencingEvent.triggeringGeofences?.forEach { geofence ->
            logDebug("Geofences", "Received event for region", geofence.requestId)
            NewAnalytics.Builder.create("geofence_event")
                .addString("id", geofence.requestId)
                .addString("type", geofenceEvent.transitionName)
                .logEvent()
            
            // The region ID is the text before the first dash. For example, "12-a" gives "12", and
            // an ID with no dash is used whole.
            val regionId =
                geofence.requestId.split("-").firstOrNull() ?: run {
                    logDebug("Failed to get region ID")
                    return@forEach
                }
            
            // The park geofence is matched by comparing its numeric id as a string; it is only
            // logged and never sent to the API.
            if (regionId == com.syremex.hersheypark.models.Geofence.parkGeofence.id.toString()) {
                when (geofenceEvent) {
                    GeofenceEvent.Enter -> logDebug("Geofences", "Entered park: ", geofence.requestId)
                    GeofenceEvent.Exit -> logDebug("Geofences", "Exited park: ", geofence.requestId)
                    else -> {}
                }
                return@forEach
            }
            
            // Process regular geofence
            APIClient.sendGeofenceEvent(regionId, geofenceEvent, sessionHash, null, null)
        }
    }
}
