/*
 * Registers geofences with Play services each time Info reports a data sync. The init block
 * subscribes the object when it is first accessed, so syncs only cause updates after that first
 * access. Each update needs the current index and location permission. It then picks the
 * qualifying geofences nearest by distance, adds the park geofence and sends one request.
 * Transitions arrive at GeofenceBroadcastReceiver through one shared pending intent.
 */
package com.syremex.hersheypark.service

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.syremex.hersheypark.App
import com.syremex.hersheypark.interfaces.DataSyncListener
import com.syremex.hersheypark.models.Geofence
import com.syremex.hersheypark.utils.logDebug
import com.syremex.hersheypark.utils.logWarningArgs

object GeofenceManager : DataSyncListener {
    init {
        Info.addDataSyncListener(this)
    }
    
    /**
     * The sync key is ignored; every sync re-registers the full set.
     */
    override fun onDataSynced(syncKey: String) {
        updateGeofences()
    }
    
    fun updateGeofences() {
        val context = App.appContext
        val geofencingClient: GeofencingClient = LocationServices.getGeofencingClient(context)
        val index = Info.currentIndex ?: run {
            logDebug("Geofences", "Don't have index or access to location, not updating geofences.")
            return
        }
        
        // Check location permission
        if (!NewPositionManager.hasLocationPermission(context)) {
            logDebug("Geofences", "Don't have index or access to location, not updating geofences.")
            return
        }
        
        // Prepare geofences: take the 99 closest that report a transition on Android (the builder
        // refuses one with none) and add park geofence
        
        
        val geofencesToTrack = index.geofences.filter { it.enter || it.exit || it.dwell }.sortedWith { first, second -> Geofence.sortByDistance(first, second) }
            .take(99) + listOf(Geofence.parkGeofence)
        
        if (geofencesToTrack.isNotEmpty()) {
            // With 150 qualifying geofences, 99 are kept plus the park geofence, so 100 are
            // registered.
            val geofenceList = geofencesToTrack.map { it.buildGeofence() }
            
            // With INITIAL_TRIGGER_DWELL, geofences the device is already inside fire a dwell once
            // their loiter delay passes, not an enter.
            val geofencingRequest = GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL)
                .addGeofences(geofenceList)
                .build()
            
            try {
                // Geofences re-added with an existing request ID replace the registered one, so
                // repeated syncs update rather than pile up.
                geofencingClient.addGeofences(geofencingRequest, pendingIntent)
                    .addOnSuccessListener {
                        logDebug("Geofences", "Added/updated ${geofenceList.size} geofences")
                    }
                    .addOnFailureListener {
                        logWarningArgs("Failed to add geofences", it.localizedMessage)
                    }
            } catch (e: SecurityException) {
                // Location permissions not given
                logWarningArgs("Geofences", "No permission to add geofences", e.localizedMessage)
            }
        } else {
            logDebug("Geofences", "No geofences to track")
        }
    }
    
    /**
     * One lazily built broadcast intent with request code 0 is reused for every registration. It
     * is mutable from Android S onward so Play services can fill in the event extras.
     */
    private val pendingIntent: PendingIntent by lazy {
        val context = App.appContext
        val intent = Intent(context, GeofenceBroadcastReceiver::class.java)
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // FLAG_UPDATE_CURRENT | FLAG_MUTABLE
            PendingIntent.FLAG_UPDATE_CURRENT or 33554432
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        
        PendingIntent.getBroadcast(
            context,
            0,
            intent,
            flags
        )
    }
}
