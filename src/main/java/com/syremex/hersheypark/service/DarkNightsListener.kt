/*
 * Callback interface that receives the new dark state each time it changes.
 */
package com.syremex.hersheypark.service

interface DarkNightsListener {
    fun onDarkChanged(isDark: Boolean)
}
