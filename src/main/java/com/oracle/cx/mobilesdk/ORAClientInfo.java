/*
 * Gathers device, app, network and location details into one static map of tracking keys that is
 * shared across calls. populateStaticInfo creates and fills that map once, on the first call
 * through init or getClientInfo. On every call it also refreshes or removes the location entries,
 * depending on REPORT_LOCATION_ENABLED. getClientInfo then overwrites the country code and
 * orientation and adds or removes the Android ID, and it returns the shared map object itself.
 * Most lookups catch RuntimeException, log it and fall back to "unknown"; getConnectionType is
 * computed separately and is never stored in the map.
 */
package com.oracle.cx.mobilesdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.oracle.cx.mobilesdk.utils.ORALogger;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Support methods for fetching device information.
 */
final class ORAClientInfo {

    /**
     * Stays null until populateStaticInfo first runs; updateLocation and clearLocationInfo write
     * to it without a null check, so they are only reached through populateStaticInfo.
     */
    private static Map<String, String> infoMap;

    /**
     * Built lazily with the context of the first location update and reused afterwards.
     */
    private static ORALocationManager locationManager;

    private static void updateLocation(Context ctx) {
        // Init locationManager if not done already
        if (locationManager == null) {
            locationManager = new ORALocationManager(ctx);
        }

        // A null location makes all three location entries "unknown", because each string helper
        // checks for null.
        Location location = locationManager.getBestLocation();
        // Add updated location details
        infoMap.put("wt.g_lat", getLatitudeString(location));
        infoMap.put("wt.g_long", getLongitudeString(location));
        infoMap.put("wt.gc", getCoordinatesString(location));
    }

    private static String formatCoordinate(double coG) {
        // Locale.US keeps '.' as the decimal separator whatever the device locale; for example
        // 51.5 becomes "51.500000" and -0.1276 becomes "-0.127600".
        return String.format(Locale.US, "%.6f", coG);
    }

    /**
     * Determines the application name, firstly using {@link ORABaseConfigSettings#APP_NAME},
     * then the application label resource, finally falling back
     * to the label from the package manager.
     */
    static String getAppName(Context ctx) {
        // Precedence is the configured label, then the labelRes string, then the package manager
        // label; if the labelRes lookup throws, the catch skips the package manager step and the
        // result is "unknown".
        String appName = ORABaseConfigSettings.APP_NAME.getLabel();
        try {
            if (TextUtils.isEmpty(appName)) {
                ApplicationInfo applicationInfo = ctx.getApplicationInfo();
                appName = ctx.getString(applicationInfo.labelRes);
                if (TextUtils.isEmpty(appName)) {
                    appName = ctx.getPackageManager().getApplicationLabel(applicationInfo).toString();
                }
            }
        } catch (RuntimeException r) {
            ORALogger.errorWithThrowable("ORAClientInfo", "RuntimeException determining application name", r);
        }
        return TextUtils.isEmpty(appName) ? "unknown" : appName;
    }

    private static String getAppVersion(Context ctx) {
        String appVersion = ORABaseConfigSettings.APP_VERSION.getLabel();
        // The configured version label wins; ORAUtils.getVersionCode is only tried when that label
        // is empty.
        if (TextUtils.isEmpty(appVersion)) {
            try {
                appVersion = ORAUtils.getVersionCode(ctx);
            } catch (RuntimeException r) {
                ORALogger.errorWithThrowable("ORAClientInfo", "RuntimeException determining application version from label resource: ", r);
            }
        }
        return TextUtils.isEmpty(appVersion) ? "unknown" : appVersion;
    }

    /**
     * Synchronized on the class so concurrent callers do not interleave writes to the shared map;
     * populateStaticInfo must come first because it creates the map.
     */
    static synchronized Map<String, String> getClientInfo(Context ctx) {
        populateStaticInfo(ctx);

        infoMap.put("wt.g_co", getCountryCode(ctx));
        infoMap.put("wt.i_ornt", getOrientation(ctx));
        // The id is removed when the setting is off, so an id added on an earlier call does not
        // stay in the shared map.
        if (ORABaseConfigSettings.SEND_UNIQUE_ID_ENABLED.isEnabled()) {
            infoMap.put("wt.d_id", getAndroidId(ctx));
        } else if (infoMap.containsKey("wt.d_id")) {
            infoMap.remove("wt.d_id");
        }

        return infoMap;
    }

    static String getConnectionType(Context ctx) {
        // Below API 29 the NetworkInfo type and subtype are used; from API 29 on, the active
        // network's transport capabilities are used.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return getLegacyConnectionType(ctx);
        } else {
            return getModernConnectionType(ctx);
        }
    }

    private static String getLegacyConnectionType(Context ctx) {
        String connectionType;
        // Stays "unknown" when there is no active network, when the type is neither Wi-Fi nor
        // mobile, or when a lookup throws.
        connectionType = "unknown";
        try {
            ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
            if (networkInfo == null) {
                ORALogger.debug("ORAClientInfo", "Network is not available. Will return: \"unknown\"");
                return connectionType;
            }
            int conType = networkInfo.getType();
            if (conType == ConnectivityManager.TYPE_WIFI) {
                connectionType = "WiFi";
            } else if (conType == ConnectivityManager.TYPE_MOBILE) {
                connectionType = getNetworkGeneration(networkInfo.getSubtype());
            } else {
                ORALogger.error("ORAClientInfo", "Error determining connection type. unknown network type. Unidentified network connected");
            }
        } catch (RuntimeException r) {
            ORALogger.errorWithThrowable("ORAClientInfo", "RuntimeException determining connection type. unknown network type: ", r);
        }
        ORALogger.verbose("ORAClientInfo", "Network connection type found: \"" + connectionType + "\"");
        return connectionType;
    }

    @SuppressLint("MissingPermission")
    private static String getModernConnectionType(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The Q-and-later path has no try/catch. Here a null ConnectivityManager throws to the
        // caller.
        Network activeNetwork = connectivityManager.getActiveNetwork();
        // If not connected then return "unknown"
        if(activeNetwork == null){
            ORALogger.debug("ORAClientInfo", "Network is not available. Will return: \"unknown\"");
            return "unknown";
        }
        // If connected then fetch network capabilities
        NetworkCapabilities nwCap = connectivityManager.getNetworkCapabilities(activeNetwork);
        if (nwCap == null) {
            ORALogger.debug("ORAClientInfo", "Network is not available. Will return: \"unknown\"");
            return "unknown";
        }
        // Wi-Fi is checked first, so a network that reports both Wi-Fi and cellular transports is
        // labelled "WiFi".
        if (nwCap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            // connected to Wi-Fi
            return "WiFi";
        } else if (nwCap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            // check if the permission is granted
            if(ContextCompat.checkSelfPermission( ctx, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // if the permission granted, get the data network type
                TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                return getNetworkGeneration(telephonyManager.getDataNetworkType());
            } else return "mobile-data";
        }
        ORALogger.verbose("ORAClientInfo","Network transport type Unknown");
        return "unknown";
    }

    private static String getCountryCode(Context ctx) {
        String cc = null;
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing TelephonyManager raises a NullPointerException here, which the catch logs
            // before falling back to "unknown".
            cc = mTelephonyManager.getNetworkCountryIso();
        } catch (RuntimeException r) {
            ORALogger.errorWithThrowable("ORAClientInfo", "RuntimeException determining country code: ", r);
        }
        return TextUtils.isEmpty(cc) ? "unknown" : cc;
    }

    private static String getDeviceModel() {
        String model = null;
        try {
            model = Build.MODEL;
            if (TextUtils.isEmpty(model)) {
                return "unknown";
            }
            String manufacturer = Build.MANUFACTURER;
            // The manufacturer text is removed from the model and then prefixed in upper case; for
            // example "Pixel 7" from "Google" gives "GOOGLE Pixel 7", and "samsung SM-G991B" from
            // "samsung" gives "SAMSUNG SM-G991B".
            model = model.replaceAll(manufacturer, "").trim();
            model = manufacturer.toUpperCase(Locale.US) + " " + model;
        } catch (RuntimeException r) {
            ORALogger.errorWithThrowable("ORAClientInfo", "RuntimeException fetching device model: ", r);
        }
        return !TextUtils.isEmpty(model) ? model : "unknown";
    }

    private static String getLatitudeString(Location l) {
        return l == null ? "unknown" : formatCoordinate(l.getLatitude());
    }

    private static String getCoordinatesString(Location l) {
        if (l == null) return "unknown";
        // Produces "latitude,longitude" from the two six-decimal strings, for example
        // "51.500000,-0.127600".
        return String.format("%s,%s", getLatitudeString(l), getLongitudeString(l));
    }

    private static String getLongitudeString(Location l) {
        return l == null ? "unknown" : formatCoordinate(l.getLongitude());
    }

    private static String getUserCountry() {
        String country = null;
        try {

            Locale locale = Locale.getDefault();
            // The display name is given in the default locale's language, for example "United
            // States" for en_US; language below follows the same pattern, for example "English".
            country = locale.getDisplayCountry();
        } catch (RuntimeException r) {
            ORALogger.errorWithThrowable("ORAClientInfo", "RuntimeException determining user locale country: ", r);
        }
        return TextUtils.isEmpty(country) ? "unknown" : country;
    }

    private static String getUserLanguage() {
        String language = null;
        try {
            Locale locale = Locale.getDefault();
            language = locale.getDisplayLanguage();
        } catch (RuntimeException r) {
            ORALogger.errorWithThrowable("ORAClientInfo", "RuntimeException determining user locale language: ", r);
        }
        return TextUtils.isEmpty(language) ? "unknown" : language;
    }

    private static String getNetworkGeneration(int connType) {
        String result = "unknown";
        // Network codes not listed here, including the unknown type, leave the result as
        // "unknown"; LTE maps to "4G" and NR to "5G".
        switch (connType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                result = "2G";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                result = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_NR:
                result = "5G";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                result = "4G";
                break;
            default:
                break;
        }
        return result;
    }

    private static String getOrientation(Context ctx) {
        // Orientation comes from rotation relative to the display's natural orientation, with 0
        // and 180 reported as portrait and 90 and 270 as landscape, not from width and height.
        int ornt = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        switch (ornt) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                return "portrait";
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                return "landscape";
            default:
                return "unknown";
        }
    }

    private static String getOsVersion() {
        String osVer = null;
        try {
            osVer = Build.VERSION.RELEASE;
        } catch (RuntimeException r) {
            ORALogger.errorWithThrowable("ORAClientInfo", "RuntimeException fetching OS version: ", r);
        }
        return TextUtils.isEmpty(osVer) ? "unknown" : osVer;
    }

    private static String getScreenResolution(Context ctx) {
        String screenSize = null;
        try {
            WindowManager mWindowMgr = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
            // From API 30 the maximum window bounds are used; older versions read the real display
            // metrics and accept them only when both sides are positive, for example "1080x2400".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Rect bounds = mWindowMgr.getMaximumWindowMetrics().getBounds();
                screenSize = bounds.width() + "x" + bounds.height();
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                mWindowMgr.getDefaultDisplay().getRealMetrics(metrics);
                if (metrics.widthPixels > 0 && metrics.heightPixels > 0) {
                    screenSize = metrics.widthPixels + "x" + metrics.heightPixels;
                }
            }
        } catch (RuntimeException r) {
            ORALogger.errorWithThrowable("ORAClientInfo", "RuntimeException determining screen resolution: ", r);
        }
        return TextUtils.isEmpty(screenSize) ? "unknown" : screenSize;
    }

    private static String getCarrierName(Context ctx) {
        String carName = null;
        try {
            TelephonyManager tManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            // The SIM operator name is preferred, and the network operator name is used only when
            // it is empty.
            carName = tManager.getSimOperatorName();
            if (TextUtils.isEmpty(carName)) {
                carName = tManager.getNetworkOperatorName();
            }
        } catch (RuntimeException r) {
            ORALogger.errorWithThrowable("ORAClientInfo", "RuntimeException getting SIM operator: ", r);
        }
        return TextUtils.isEmpty(carName) ? "unknown" : carName;
    }

    @SuppressLint("HardwareIds")
    private static String getAndroidId(Context ctx) {
        // Unlike the other getters, this result is not replaced with "unknown" when it is empty.
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static void populateStaticInfo(Context ctx) {
        // Filled once per process, so app name, carrier, language and the other values here keep
        // their first-seen values on later calls.
        if (infoMap == null) {
            // Static device and app info, collected once when first needed.
            infoMap = new HashMap<String, String>();
            infoMap.put("wt.co", "true");
            infoMap.put("wt.dm", getDeviceModel());
            infoMap.put("wt.os", getOsVersion());
            infoMap.put("wt.av", getAppVersion(ctx));
            infoMap.put("wt.a_nm", getAppName(ctx));
            infoMap.put("wt.a_dc", getCarrierName(ctx));
            infoMap.put("wt.ul", getUserLanguage());
            infoMap.put("wt.uc", getUserCountry());
            infoMap.put("wt.sr", getScreenResolution(ctx));
            infoMap.put("wt.sdk_v", "2.1.4");
        }

        // Runs on every call, so coordinates are refreshed while reporting is enabled, and the
        // three entries are dropped as soon as it is disabled.
        if (ORABaseConfigSettings.REPORT_LOCATION_ENABLED.isEnabled()) {
            updateLocation(ctx);
        } else {
            clearLocationInfo();
        }
    }

    static void init(Context ctx) {
        // A null context skips population, so the map stays null until getClientInfo is called
        // with a valid context.
        if (ctx != null) {
            populateStaticInfo(ctx);
        }

    }

    private static void clearLocationInfo() {
        // Removing a key that was never added does nothing, so this works whether or not location
        // was reported before.
        infoMap.remove("wt.g_lat");
        infoMap.remove("wt.g_long");
        infoMap.remove("wt.gc");
    }
}
