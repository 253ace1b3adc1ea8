package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google Play services Location's FusedLocationProviderApi: location updates through a connected
 * {@link GoogleApiClient}. The locations come from the setting read by {@link StandInLocation}.
 */
public interface FusedLocationProviderApi {
    /**
     * Delivers the location to {@code listener} on the main looper now and then every
     * {@link LocationRequest#getInterval()} ms while the client stays connected (nothing while no location is
     * set). Requires a connected client and location permission, as the real one does.
     */
    void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener);
}
