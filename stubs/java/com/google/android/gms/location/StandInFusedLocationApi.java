package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/** Part of the Play services Location stand-in: the {@link LocationServices#FusedLocationApi} object. */
final class StandInFusedLocationApi implements FusedLocationProviderApi {
    /**
     * Updates always run on the main looper, whereas Play services delivers them on the looper of
     * the thread that requested them and throws when that thread has none.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<LocationListener, Runnable> updates = new HashMap<>();

    @Override
    public void requestLocationUpdates(final GoogleApiClient client, final LocationRequest request,
                                       final LocationListener listener) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        final Context context = client.getContext();
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission"
                    + " to request location updates.");
        }
        Runnable previous = updates.remove(listener);
        if (previous != null) {
            mainHandler.removeCallbacks(previous);
        }
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (!client.isConnected()) {
                    // Disconnecting the client ends the updates requested through it.
                    updates.remove(listener);
                    return;
                }
                Location location = StandInLocation.current(context);
                if (location != null) {
                    listener.onLocationChanged(location);
                }
                mainHandler.postDelayed(this, Math.max(1L, request.getInterval()));
            }
        };
        updates.put(listener, tick);
        mainHandler.post(tick);
    }
}
