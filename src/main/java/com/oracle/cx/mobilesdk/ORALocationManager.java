/*
 * Returns the device's last known location, trying the GPS provider first and the network provider
 * second. No updates are requested, so the result may be old or null.
 */
package com.oracle.cx.mobilesdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.oracle.cx.mobilesdk.utils.ORALogger;

class ORALocationManager {

    private final LocationManager locationManager;

    ORALocationManager(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * A disabled provider yields null without a query. A SecurityException from missing location
     * permission is logged and also yields null.
     */
    @SuppressLint("MissingPermission")
    private Location getLocationFromProvider(String providerName) {
        try {
            if (locationManager.isProviderEnabled(providerName)) {
                return locationManager.getLastKnownLocation(providerName);
            }
            return null;
        } catch (SecurityException e) {
            ORALogger.errorWithThrowable("ORALocationManager", "Permissions required android.permission.ACCESS_COARSE_LOCATION or android.permission.ACCESS_FINE_LOCATION", null);
            return null;
        }
    }

    /**
     * Returns null when neither provider is enabled or has a cached fix. The GPS fix wins whenever
     * one exists, whatever its age.
     */
    Location getBestLocation() {
        Location bestLocation = getLocationFromProvider(LocationManager.GPS_PROVIDER);
        if (bestLocation == null) {
            bestLocation = getLocationFromProvider(LocationManager.NETWORK_PROVIDER);
        }
        return bestLocation;
    }
}
