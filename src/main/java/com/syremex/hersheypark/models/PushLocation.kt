/*
 * A named circle read from JSON: a centre in latitude and longitude and a radius. Unknown JSON
 * fields are ignored, and the fields default to an empty name and zeros.
 */
package com.syremex.hersheypark.models

import android.location.Location
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.android.gms.maps.model.LatLng
import com.syremex.hersheypark.extensions.toLocation

/**
 * A circular area a push is limited to: its centre and its radius in metres.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class PushLocation {
    var name: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var radius: Float = 0f

    /**
     * location is excluded from JSON and rebuilt from latitude and longitude on every read, so
     * each call returns a new Location.
     */
    @get:JsonIgnore
    val location: Location
        get() = LatLng(latitude, longitude).toLocation()
}
