/*
 * Callbacks that AttractionDetailsAdapter exposes as its public listener for photo, map, back,
 * dismissal, attraction, wait-time and refresh events.
 */
package com.syremex.hersheypark.adapters

import com.syremex.hersheypark.models.Attraction

interface AttractionDetailsListener {
    fun onPhotosClicked()
    fun onMapClicked()
    fun onBackClicked()
    fun onDetailsDismissed()
    fun onAttractionSelected(attraction: Attraction)
    fun onWaitTimeClicked(attraction: Attraction)
    fun onRefresh()
}
