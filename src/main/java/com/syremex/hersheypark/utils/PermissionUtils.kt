/*
 * Records which runtime permissions were already requested in a private SharedPreferences file
 * keyed by permission name. It combines that flag with the system rationale check to judge a
 * permanent denial, and offers a dialog that sends the user to this app's system settings page.
 */
package com.syremex.hersheypark.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.annotation.StringRes

import com.syremex.hersheypark.R

object PermissionUtils {

    fun wasPermissionRequested(context: Context, permission: String): Boolean {
        val sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A permission that was never marked reads as false.
        return sharedPreferences.getBoolean(permission, false)
    }

    /**
     * Returns true if the stored "requested" flag differs from whether the system would show a rationale.
     * Used to check if the user has permanently denied a permission.
     */
    fun isPermissionPermanentlyDenied(activity: Activity, permission: String): Boolean {
        val requested = wasPermissionRequested(activity, permission)
        val shouldShowRationale = activity.shouldShowRequestPermissionRationale(permission)

        // Example: requested and no rationale gives true; never requested and no rationale gives
        // false.
        return requested != shouldShowRationale
    }

    fun markPermissionRequested(context: Context, permission: String) {
        val sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        editor.putBoolean(permission, true)
        // apply writes to disk in the background, so the flag is visible in memory at once but may
        // not be persisted yet.
        editor.apply()
    }

    fun showSettingsDialog(activity: Activity, @StringRes message: Int) {
        val builder = AlertDialog.Builder(activity)

        builder.setMessage(message)
        // Non-cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.settings) { dialog, _ -> openAppSettings(activity, dialog) }
        builder.setNegativeButton(R.string.cancel, null)
        builder.show()
    }

    private fun openAppSettings(activity: Activity, dialog: DialogInterface) {
        dialog.dismiss()

        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }

    private const val PREFS_NAME = "permissionPreferences"
}
