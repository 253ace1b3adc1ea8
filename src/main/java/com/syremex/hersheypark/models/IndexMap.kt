/*
 * Holds map display settings: a center, zoom levels for several contexts, bounds, bearing, tile
 * sources and a minimum directions distance. Each one is nullable and defaults to null.
 */
package com.syremex.hersheypark.models

data class IndexMap(
        val center: List<Double>? = null,
        val inparkZoom: Float? = null,
        val offparkZoom: Float? = null,
        val directionsZoom: Float? = null,
        val minZoom: Float? = null,
        val maxZoom: Float? = null,
        val bearing: Float? = null,
        val miniMarkers: Float? = null,
        val bounds: List<Double>? = null,
        val tiles: String? = null,
        val tilesDarkNights: String? = null,
        val directionsMinDistance: Long? = null
)
