/*
 * Parses a color string, falling back to default when parsing throws.
 */
package com.syremex.hersheypark.extensions

import android.graphics.Color

fun safeColorParse(color: String, default: Int): Int {
    return try {
        Color.parseColor(color)
    } catch (ex: Exception) {
        default
    }
}
