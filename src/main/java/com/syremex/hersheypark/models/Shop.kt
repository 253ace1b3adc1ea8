package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.android.gms.maps.model.BitmapDescriptor
import com.syremex.hersheypark.R
import com.syremex.hersheypark.service.DarkNightsManager

@JsonIgnoreProperties(ignoreUnknown = true)
class Shop : Attraction() {
    override fun getAttractionType() = AttractionType.SHOP

    override fun getMarker(): BitmapDescriptor {
        // The dark marker applies only while Dark Nights is active and this shop opts in;
        // otherwise the base marker is used.
        if (!DarkNightsManager.getCurrentStatus() || !shouldDisplayDarkTheme) return super.getMarker()

        return AttractionType.getBitmapDescriptor(R.drawable.dn_map_shop)
    }

    /**
     * Follows the same condition as getMarker, so selected and unselected markers always share a
     * theme.
     */
    override fun getMarkerSelected(): BitmapDescriptor {
        if (!DarkNightsManager.getCurrentStatus() || !shouldDisplayDarkTheme) return super.getMarkerSelected()

        return AttractionType.getBitmapDescriptor(R.drawable.dn_map_shop_focus)
    }
}
