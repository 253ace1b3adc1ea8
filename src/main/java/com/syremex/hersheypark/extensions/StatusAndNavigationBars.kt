package com.syremex.hersheypark.extensions

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

private fun setNavigationBarColor(window: Window?, @ColorInt color: Int) {
    // From Android 15 (API 35) this colour is no longer applied, so nothing is set there. A null
    // window is a no-op.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM)
        window?.navigationBarColor = color
}

private fun setStatusBarBgColor(window: Window?, @ColorInt color: Int) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM)
        window?.statusBarColor = color
}

private fun setStatusBarTextColor(window: Window?, dark: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // On API 30 and above, the mask limits the change to the light-status-bar flag, so other
        // appearance flags are kept.
        window?.insetsController?.setSystemBarsAppearance(
            if (dark) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    } else {
        // Before API 30 the whole systemUiVisibility is overwritten, which clears any other flags
        // set on the decor view.
        @Suppress("DEPRECATION")
        window?.decorView?.systemUiVisibility = if (dark)
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
    }
}

/**
 * Sets the view's parent navigation bar color.
 *
 * @param color int color to be set as navigation bar color
 */
fun View.setNavigationBarColor(@ColorInt color: Int) {
    // Only a view whose context is itself an Activity changes anything. A wrapped context gives a
    // null window.
    setNavigationBarColor((context as? Activity)?.window, color)
}

/**
 * Sets the fragment's activity status bar color.
 *
 * @param color int color to be set as status bar color
 */
fun Fragment.setStatusBarBgColor(@ColorInt color: Int) {
    setStatusBarBgColor(activity?.window, color)
}

/**
 * Sets the dialog fragment parent navigation bar color.
 *
 * @param color int color to be set as navigation bar color
 */
fun DialogFragment.setNavigationBarColor(@ColorInt color: Int) {
    // Before the dialog exists, its window is null and nothing changes.
    setNavigationBarColor(dialog?.window, color)
}

/**
 * Sets the dialog fragment parent status bar color.
 *
 * @param color int color to be set as status bar color
 */
fun DialogFragment.setStatusBarBgColor(@ColorInt color: Int) {
    setStatusBarBgColor(dialog?.window, color)
}

/**
 * Sets the status bar text color depending on [Boolean] provided.
 *
 * @param dark [Boolean] parameter that defines if status bar text must be black.
 */
fun Fragment.setStatusBarTextColor(dark: Boolean) {
    // true requests dark status bar icons, for use over a light background.
    setStatusBarTextColor(activity?.window, dark)
}

fun DialogFragment.setStatusBarTextColor(dark: Boolean) {
    setStatusBarTextColor(dialog?.window, dark)
}
