/*
 * Maps Play services transition constants to three events and gives each a lowercase name used in
 * analytics and geofence reports.
 */
package com.syremex.hersheypark.service

import com.google.android.gms.location.Geofence

enum class GeofenceEvent {
    Enter,
    Dwell,
    Exit;
    
    val transitionName: String
        get() = when (this) {
            Enter -> "enter"
            Exit -> "exit"
            Dwell -> "dwell"
        }
    
    companion object {
        /**
         * Unknown codes give null, and callers choose their own fallback.
         */
        fun fromTransition(transition: Int): GeofenceEvent? = when (transition) {
            Geofence.GEOFENCE_TRANSITION_ENTER -> Enter
            Geofence.GEOFENCE_TRANSITION_DWELL -> Dwell
            Geofence.GEOFENCE_TRANSITION_EXIT -> Exit
            else -> null
        }
    }
}
