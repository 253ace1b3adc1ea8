/*
 * Reports whether this context currently holds the given permission, turning
 * ContextCompat.checkSelfPermission into a Boolean.
 */
package com.syremex.hersheypark.extensions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

    fun Context.checkSinglePermission(permission: String): Boolean {
        return (ContextCompat.checkSelfPermission(
            this,
            permission
        ) == PackageManager.PERMISSION_GRANTED)
    }
