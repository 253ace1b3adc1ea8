/*
 * Reports whether any line of the text view's current layout is cut short by an ellipsis. It
 * returns false in marquee mode, with no ellipsize setting, or before a layout exists.
 */
package com.syremex.hersheypark.extensions

import android.text.TextUtils
import android.widget.TextView

fun TextView.isEllipsized(): Boolean {
    var isEllipsized = false
    if (ellipsize != null && TextUtils.TruncateAt.MARQUEE != ellipsize && layout != null) {
        val lineCount = layout.lineCount
        for (i in 0 until lineCount) {
            if (layout.getEllipsisCount(i) > 0) {
                isEllipsized = true
            }
            if (isEllipsized) {
                break
            }
        }
    }
    return isEllipsized
}
