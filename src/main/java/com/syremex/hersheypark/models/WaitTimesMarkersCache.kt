/*
 * Shared map-marker bitmaps keyed by string, in normal and selected variants.
 */
package com.syremex.hersheypark.models

import com.google.android.gms.maps.model.BitmapDescriptor

object WaitTimesMarkersCache {
    var normal = mutableMapOf<String, BitmapDescriptor>()
    var selected = mutableMapOf<String, BitmapDescriptor>()
}
