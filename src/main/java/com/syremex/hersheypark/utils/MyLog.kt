/*
 * Writes debug, warning and error lines through android.util.Log under one private tag; the
 * top-level helpers join their arguments with spaces.
 */
package com.syremex.hersheypark.utils

import android.util.Log

private const val TAG = "Hersheypark"

/**
 * Log lines for the app, all under one tag.
 */
object MyLog {
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun logWarning(message: String?) {
        // A null message is logged as the text null.
        Log.w(TAG, message.toString())
    }
}

/**
 * The message and any further arguments are joined with spaces into one debug line.
 */
fun logDebug(message: String, vararg args: Any?) {
    // For example, logDebug("tile", 3, null) logs tile 3 null.
    Log.d(TAG, (listOf(message) + args).joinToString(" "))
}

fun logWarningArgs(vararg args: Any?) {
    Log.w(TAG, args.joinToString(" "))
}

fun logException(t: Throwable, message: String? = null) {
    Log.e(TAG, message ?: t.toString(), t)
}
