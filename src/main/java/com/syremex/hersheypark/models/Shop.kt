/*
 * Shop attraction that swaps in dark-themed map markers while the Dark Nights status is on and the
 * shop opts into the dark theme.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.android.gms.maps.model.BitmapDescriptor
import com.syremex.hersheypark.R
import com.syremex.hersheypark.service.DarkNightsManager

@JsonIgnoreProperties(ignoreUnknown = true)
class Shop : Attraction() {
    override val attractionType get() = AttractionType.SHOP

    /**
     * Uses the inherited marker unless both conditions hold; if either is false, the default icon
     * stays.
     */
    override val marker: BitmapDescriptor get() {
        if (!DarkNightsManager.currentStatus || !shouldDisplayDarkTheme) return super.marker

        return AttractionType.getBitmapDescriptor(R.drawable.dn_map_shop)
    }

    /**
     * Follows the same condition as marker, so selected and unselected markers always share a
     * theme.
     */
    override val markerSelected: BitmapDescriptor get() {
        if (!DarkNightsManager.currentStatus || !shouldDisplayDarkTheme) return super.markerSelected

        return AttractionType.getBitmapDescriptor(R.drawable.dn_map_shop_focus)
    }
}
