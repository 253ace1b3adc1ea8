/*
 * Hides the map rotation button while the camera bearing, rounded to a whole degree, equals the
 * configured default bearing (0 when none), and otherwise turns the button to match the bearing.
 */
package com.syremex.hersheypark.fragments

import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.service.Info

import kotlin.math.round

class MapRotation(private val parent: MapView) {
    fun updateRotation() {
        val position = parent.map.cameraPosition
        // Returns quietly when the view binding or the button is gone.
        val binding = parent.binding ?: return
        val button = binding.mapRotation ?: return
        // Bearing 12.4 against a default of 12.0 rounds to 12 on both sides, so the button hides;
        // 12.6 rounds to 13 and shows it.
        val isHidden = round(position.bearing) == round(Info.currentIndex?.config?.map?.bearing ?: 0f)
        button.setHidden(isHidden)
        button.rotation = position.bearing
    }

    fun refresh() {
        updateRotation()
    }
}
