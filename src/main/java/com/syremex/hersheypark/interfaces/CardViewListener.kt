/*
 * Receives taps on an attraction card's map, directions, details and share buttons, and supplies a
 * default way to explain why directions can't be given. showDirectionsUnavailable checks
 * conditions in a fixed order, logs one analytics event whose type names the reason, and shows a
 * single matching dialog.
 */
package com.syremex.hersheypark.interfaces

import android.content.Context
import com.syremex.hersheypark.R
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.service.NewAnalytics
import com.syremex.hersheypark.service.NewPositionManager
import com.syremex.hersheypark.utils.Alerts
import com.syremex.hersheypark.utils.Utils

interface CardViewListener {
    fun onMapTapped(attraction: Attraction)

    fun onDirectionsTapped(attraction: Attraction)

    fun onDetailsTapped(attraction: Attraction)

    fun onShareTapped(attraction: Attraction)

    /**
     * Exactly one branch runs. Permission is tested before the current location because without
     * permission there is no location to read, and any remaining case is reported as being outside
     * the park.
     */
    fun showDirectionsUnavailable(context: Context) {
        val sharedInstance = NewPositionManager
        if (!sharedInstance.hasLocationPermission(context)) {
            NewAnalytics.Builder.create("directions_disabled_tapped")
                .addString("type", "not_authorized")
                .logEvent()
            // Only this case offers a button, which sends the user to the app's system settings to
            // grant location access.
            Alerts.showResourceDialog(
                context,
                R.string.ar_alert_location_disabled_title,
                R.string.ar_alert_location_disabled_body_place,
                R.string.alerts_button_open_settings,
                onPositive = { openSettings(context) }
            )

            return
        } else if (sharedInstance.getCurrentLocation() == null) {
            NewAnalytics.Builder.create("directions_disabled_tapped")
                .addString("type", "location_not_available")
                .logEvent()
            Alerts.showResourceAlert(
                context,
                R.string.directions_location_not_available_title,
                R.string.directions_location_not_available_body_place
            )
            return
        } else {
            NewAnalytics.Builder.create("directions_disabled_tapped")
                .addString("type", "out_of_park")
                .logEvent()
            Alerts.showResourceAlert(
                context,
                R.string.ar_directions_out_of_park_title,
                R.string.ar_directions_out_of_park_body_place
            )
            return
        }
    }

    private fun openSettings(context: Context) {
        Utils.openAppSettings(context)
    }
}
