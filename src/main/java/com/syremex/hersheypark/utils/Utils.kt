package com.syremex.hersheypark.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import com.syremex.hersheypark.App
import com.syremex.hersheypark.R
import com.syremex.hersheypark.service.NewAnalytics
import com.syremex.hersheypark.service.NewPositionManager

object Utils {
    /**
     * Copy text to the system clipboard.
     * @param context the context used to reach the clipboard service.
     * @param label the string the clipped text will be labeled with.
     * @param text the string to copy.
     */
    fun copyToClipboard(context: Context, label: String, text: String) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.setPrimaryClip(
            ClipData.newPlainText(
                label, text
            )
        )
    }

    /**
     * Get the version code for this app.
     */
    fun getVersionCode(): Int {
        // Returns 0 when the package manager cannot find this app's own package.
        return try {
            App.appContext.packageManager.getPackageInfo(App.appContext.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0
        }
    }

    fun openAppSettings(context: Context) {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The settings screen picks the app from a package: URI built from this context's
            // package name.
            data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivity(intent)
    }

    /**
     * Shows an alert explaining why sorting by distance is disabled
     * and logs the cause.
     * @param context the activity from which we want to spawn an alert.
     */
    fun checkSortDistance(context: Context) {
        val manager = NewPositionManager

        // Checks run in order: missing permission first, then no location fix; any other case is
        // logged as out_of_park.
        if (!manager.hasLocationPermission(context)) {
            // All three branches log the same event and differ only in the type value.
            NewAnalytics.Builder.create("sort_distance_disabled_pressed").addString("type", "not_authorized").logEvent()
            // Only this branch offers a button, which opens this app's settings so the permission
            // can be granted.
            Alerts.showResourceDialog(
                context,
                R.string.location_not_authorized,
                R.string.location_not_authorized_message,
                R.string.open_settings,
                onPositive = {
                    openAppSettings(context)
                }
            )
        } else if (manager.getCurrentLocation() == null) {
            NewAnalytics.Builder.create("sort_distance_disabled_pressed").addString("type", "location_not_available").logEvent()
            Alerts.showResourceAlert(context, R.string.location_not_available, R.string.location_not_available_message)
        } else {
            NewAnalytics.Builder.create("sort_distance_disabled_pressed").addString("type", "out_of_park").logEvent()
            Alerts.showResourceAlert(context, R.string.not_sorting_with_distance_title, R.string.not_sorting_with_distance_message)
        }
    }
}
