package com.syremex.hersheypark.extensions

import android.app.Activity

/**
 * Returns the window's own brightness override; a negative value means the window follows the
 * system setting.
 */
fun Activity.getScreenBrightness(): Float {
        return window.attributes.screenBrightness
}

/**
 * Reassigning window.attributes is what makes the new brightness take effect.
 */
fun Activity.setBrightness(brightness: Float) {
        // Get the window attributes
        val layoutParams = window.attributes
        // Set the brightness of this window
        layoutParams.screenBrightness = brightness
        // Apply attribute changes to this window
       window.attributes = layoutParams
}
