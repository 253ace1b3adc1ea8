/*
 * Holds one animation length, 300 ms, which views read as HPTheme.Duration.durationMs.
 */
package com.syremex.hersheypark.utils

/**
 * Values shared by the app's custom views.
 */
object HPTheme {
    object Duration {
        /**
         * Length of the views' own animations (bottom bar, toggles).
         */
        const val durationMs: Long = 300L
    }
}
