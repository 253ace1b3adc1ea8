package com.google.android.gms.location;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play services Location's GeofencingClient (geofences are watched by the Play services app,
 * which isn't here). It records, for the whole process, the geofences added (a geofence with the request id of
 * one already added replaces it, as in the real API) and the PendingIntent their transitions go to. It watches
 * no location itself: {@link #sendTransition} sends that PendingIntent a transition, as Play services would.
 */
public final class GeofencingClient {
    private static final String TAG = "Geofencing";
    private static final Map<String, Geofence> GEOFENCES = new LinkedHashMap<>();
    private static PendingIntent transitionsIntent;

    private final Context context;

    GeofencingClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Fails (as the real API does) without location permission, else records the geofences. */
    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return Tasks.forException(new SecurityException(GeofenceStatusCodes.getStatusCodeString(
                    GeofenceStatusCodes.GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION)));
        }
        synchronized (GEOFENCES) {
            // The request's initial trigger is not acted on: nothing is sent for a device already
            // inside a geofence, as Play services would send ENTER or DWELL; only sendTransition
            // sends transitions.
            for (Geofence geofence : request.getGeofences()) {
                GEOFENCES.put(geofence.getRequestId(), geofence);
            }
            if (GEOFENCES.size() > 100) {
                for (Geofence geofence : request.getGeofences()) {
                    GEOFENCES.remove(geofence.getRequestId());
                }
                return Tasks.forException(new IllegalStateException(GeofenceStatusCodes.getStatusCodeString(
                        GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES)));
            }
            // One PendingIntent serves every recorded geofence, so the intent from the last
            // successful call receives transitions even for geofences added earlier with another,
            // whereas Play services keeps each geofence's own intent.
            transitionsIntent = pendingIntent;
            Log.i(TAG, "Recorded " + request.getGeofences().size() + " geofences (" + GEOFENCES.size() + " in all)");
        }
        return Tasks.forResult(null);
    }

    static Geofence recordedGeofence(String requestId) {
        synchronized (GEOFENCES) {
            Geofence geofence = GEOFENCES.get(requestId);
            return geofence != null ? geofence : new StandInGeofence(requestId, 0, 0.0, 0.0, 0f);
        }
    }

    /** Stand-in only: the geofences added so far (by this process, through any client). */
    public static List<Geofence> getRecordedGeofences() {
        synchronized (GEOFENCES) {
            return new ArrayList<>(GEOFENCES.values());
        }
    }

    /**
     * Stand-in only: reports {@code transition} (a {@code Geofence.GEOFENCE_TRANSITION_*}) of the geofences with
     * {@code requestIds} to the PendingIntent they were added with, as Play services would.
     */
    public static void sendTransition(Context context, int transition, String... requestIds)
            throws PendingIntent.CanceledException {
        PendingIntent target;
        synchronized (GEOFENCES) {
            target = transitionsIntent;
        }
        if (target == null) {
            throw new IllegalStateException("No geofences have been added");
        }
        ArrayList<String> ids = new ArrayList<>();
        for (String id : requestIds) {
            ids.add(id);
        }
        Intent fillIn = new Intent()
                .putExtra(GeofencingEvent.EXTRA_TRANSITION, transition)
                .putStringArrayListExtra(GeofencingEvent.EXTRA_GEOFENCE_IDS, ids);
        target.send(context, 0, fillIn);
    }
}
