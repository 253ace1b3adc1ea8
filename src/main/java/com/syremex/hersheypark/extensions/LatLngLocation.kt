/*
 * Converts between a Maps LatLng and an Android Location, and opens a LatLng as the destination of
 * a Google Maps directions URL through an ACTION_VIEW intent.
 */
package com.syremex.hersheypark.extensions

import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import com.google.android.gms.maps.model.LatLng
import com.syremex.hersheypark.utils.logException
import java.util.Locale

fun LatLng.openInMaps(context: Context?) {
    try {
        val location = this
        // Locale.US keeps the decimal separator a dot, and %f writes six decimal places.
        val uri: Uri =
            Uri.parse(
                java.lang.String.format(Locale.US, "https://www.google.com/maps/dir/?api=1&destination=%f,%f", location.latitude, location.longitude)
            )
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // A null context does nothing. Any exception, such as no app being able to handle the
        // intent, is logged rather than thrown.
        context?.startActivity(intent)
    } catch (exception: Exception) {
        logException(exception, "open maps")
    }
}

fun Location.toLatLng() = LatLng(latitude, longitude)

/**
 * Only latitude and longitude are set; every other Location field keeps its default.
 */
fun LatLng.toLocation() = Location("").also {
    it.latitude = latitude
    it.longitude = longitude
}
