/*
 * Decides whether the device is fit to send data: the battery must be at or above the configured
 * minimum percentage, and a network must be connected, and that network must be Wi-Fi when
 * Wi-Fi-only sending is enabled. The battery result is cached in batteryOk. isAvailableForSend
 * re-reads it at most once per BATTERY_CHECK_MILLIS, and the config observer re-reads it at once
 * when BATTERY_MIN_CHG_PERCENT changes. The network is checked on every call, through NetworkInfo
 * before Android Q and through Network and NetworkCapabilities from Q on.
 */
package com.oracle.cx.mobilesdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;

import com.oracle.cx.mobilesdk.contracts.ORAConfigSettings;
import com.oracle.cx.mobilesdk.utils.ORALogger;

import java.util.Observable;
import java.util.Observer;

class ORAHealthStatus {

    /**
     * Volatile because the config observer writes both fields without taking this object's lock,
     * while isAvailableForSend reads them under it. Starting at zero makes the first call see the
     * whole epoch time as elapsed, so it reads the battery.
     */
    private volatile long lastCheckTime;
    private volatile boolean batteryOk;

    private final Context context;

    ORAHealthStatus(Context context, ORABaseConfig config) {
        this.context = context;
        // The observer casts arg to ORAConfigSettings and compares it by identity, so only a
        // notification carrying the BATTERY_MIN_CHG_PERCENT constant refreshes the cached result;
        // a non-settings argument would throw ClassCastException.
        config.addObserver(new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                if (((ORAConfigSettings) arg) == ORABaseConfigSettings.BATTERY_MIN_CHG_PERCENT) {
                    batteryOk = isBatteryLevelSufficient();
                    lastCheckTime = System.currentTimeMillis();
                }
            }
        });
    }

    /**
     * Passing a null receiver returns the current sticky battery intent without registering
     * anything. A missing intent or an unknown level counts as insufficient.
     */
    private boolean isBatteryLevelSufficient() {
        // Get the last sticky broadcast of the ACTION_BATTERY_CHANGED action
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) {
            return false;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        // A level of 0 is treated the same as a missing extra (-1) and fails the check.
        if (level <= 0) {
            ORALogger.error("ORAHealthStatus", "Unable to determine battery level.");
            return false;
        }
        // Held as a double so the division is not integer division: level 45 and scale 100 give 45
        // / 100.0 * 100 = 45.0. A missing scale (-1) gives -4500.0.
        double scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        double batteryPercentage = level / scale * 100;
        ORALogger.debug("ORAHealthStatus", "Battery level: " + batteryPercentage);
        return batteryPercentage >= ORABaseConfigSettings.BATTERY_MIN_CHG_PERCENT.getLimit();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return isConnectedLegacy(cm);
        } else {
            return isConnectedModern(cm);
        }
    }

    /**
     * A null manager, a missing active network, or any RuntimeException from the system service
     * all report not connected. A network that is still connecting counts as available.
     */
    private boolean isConnectedLegacy(ConnectivityManager cm) {
        try {
            NetworkInfo activeNetwork = (cm != null) ? cm.getActiveNetworkInfo() : null;
            boolean connected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
            // Wi-Fi-only mode narrows the same test to networks of TYPE_WIFI.
            if (ORABaseConfigSettings.ONLY_SEND_OVER_WIFI.isEnabled()) {
                connected = (activeNetwork != null && activeNetwork.isConnectedOrConnecting() && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI);
            }
            return connected;
        } catch (RuntimeException e) {
            ORALogger.errorWithThrowable("ORAHealthStatus", "Unable to determine network connectivity: ", e);
            return false;
        }
    }

    /**
     * Any active network counts as connected; transport is only checked when Wi-Fi-only mode is
     * on.
     */
    private boolean isConnectedModern(ConnectivityManager cm) {
        Network active = cm.getActiveNetwork();
        if (active == null) {
            return false;
        }
        if (ORABaseConfigSettings.ONLY_SEND_OVER_WIFI.isEnabled()) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(active);
            return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        }
        return true;
    }

    /**
     * Synchronized so that concurrent callers cannot both pass the interval test and read the
     * battery twice. The timestamp is set before the read, so a slow read still starts a new
     * interval.
     */
    synchronized boolean isAvailableForSend() {
        // debounce the battery check, re-reading the level only once the check interval has passed
        if (System.currentTimeMillis() - lastCheckTime >= ORABaseConfigSettings.BATTERY_CHECK_MILLIS.getLimit()) {
            lastCheckTime = System.currentTimeMillis();
            batteryOk = isBatteryLevelSufficient();
        }
        return batteryOk && isNetworkConnected();
    }
}
