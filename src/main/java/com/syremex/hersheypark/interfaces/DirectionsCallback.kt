/*
 * Receives the result of a directions request: either the loaded route information or an error
 * message.
 */
package com.syremex.hersheypark.interfaces

import com.syremex.hersheypark.models.directions.DirectionsInformation

interface DirectionsCallback {
    fun onDirectionsLoaded(directionsInfo: DirectionsInformation)
    fun onDirectionsError(message: String)
}
