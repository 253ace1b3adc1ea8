package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;
import android.util.Log;

/**
 * Part of the Play services Location stand-in: where the device is. There is no Play services app here to
 * ask, so the location comes from a setting, read afresh each time:
 * <ul>
 *   <li>the system property {@value #KEY}, e.g. {@code -Dhersheypark.location=40.2888,-76.6547}, or else</li>
 *   <li>the string {@value #KEY} in the SharedPreferences file {@value #PREFS} of the app.</li>
 * </ul>
 * The value is "latitude,longitude" (decimal degrees). With neither set there is no location.
 */
final class StandInLocation {
    static final String KEY = "hersheypark.location";
    static final String PREFS = "play_services_stand_in";
    private static final String TAG = "FusedLocation";

    private StandInLocation() {
    }

    static Location current(Context context) {
        String value = System.getProperty(KEY);
        if (value == null && context != null) {
            value = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        }
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] parts = value.split(",");
        try {
            if (parts.length != 2) {
                throw new NumberFormatException("expected \"latitude,longitude\"");
            }
            Location location = new Location("fused");
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            // Every reading gets a fixed 5 m accuracy and the current time, with no altitude,
            // speed or bearing, unlike a fix from a real provider.
            location.setAccuracy(5f);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            return location;
        } catch (NumberFormatException e) {
            Log.w(TAG, "Ignoring " + KEY + "=\"" + value + "\": " + e.getMessage());
            return null;
        }
    }
}
