/*
 * Extension functions on MapView that run the directions flow. showDirectionsCard shows the card
 * for model.directionsItem with a placeholder title. drawDirections replaces any route lines and
 * fills in the time and distance. startNavigation switches the card into active mode and recentres
 * the camera on the user, and stopDirections either leaves the screen or restores the normal
 * filtered map. The route lines live in the shared polylines list, so each redraw or clear removes
 * the previous pair before anything new is added.
 */
package com.syremex.hersheypark.fragments

import android.location.Location
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import com.syremex.hersheypark.R
import com.syremex.hersheypark.config.Config
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.dimenToPixelSize
import com.syremex.hersheypark.extensions.toLatLng
import com.syremex.hersheypark.models.directions.DirectionsInformation
import com.syremex.hersheypark.service.DarkNightsManager
import com.syremex.hersheypark.service.NewPositionManager

/** Drawing, stopping, zooming of directions */

fun MapView.stopDirections() {
    // When an item was handed to this screen as a selection, stopping drops it and pops back to
    // the previous screen instead of restoring the map in place.
    if (model.hasSelectedItem) {
        model.selectedItem = null
        model.isInteractive = false
        findNavController().popBackStack()
    } else {
        // Otherwise the map returns to browsing: the selection is cleared, the card is hidden, the
        // where-am-I control is reset and the current filter's markers are redrawn.
        this.clearSelection()
        this.binding?.directionsCard?.visibility = View.GONE
        this.resetWhereAmIPosition()
        this.applyCurrentFilter()
    }
}

fun MapView.showDirectionsCard() {
    val binding = this.binding ?: return
    clearSelection()
    val activity = this.activity ?: return
    val item = model.directionsItem ?: return

    activity.title = item.directionsName

    // The card opens in preview mode with Go and Close shown; startNavigation later swaps these
    // for Stop and the walking icon.
    binding.directionsCardStop.isVisible = false
    binding.directionsWalkingIcon.isVisible = false
    binding.directionsCardGo.isVisible = true
    binding.directionsCardClose.isVisible = true

    // The ellipsis stays as the title until drawDirections replaces it with the time and distance
    // label.
    binding.directionsCardTitle.text = "…"
    binding.directionsCardSubtitle.text = item.directionsName

    binding.directionsCardSubtitle.measure(0, 0)
    // A zero measured height falls back to the add_to_schedule_size dimension, or to 0 without
    // resources. The card starts that far below its resting place and fully transparent, then
    // slides up to 0 and fades in.
    val h = binding.directionsCard.measuredHeight.toFloat().takeIf { it != 0f } ?: activity.resources?.getDimension(R.dimen.add_to_schedule_size) ?: 0f
    binding.directionsCard.translationY = h
    binding.directionsCard.alpha = 0f
    binding.directionsCard.visibility = View.VISIBLE
    binding.directionsCard.animate()?.setInterpolator(DecelerateInterpolator())?.translationY(0f)?.alpha(1f)

    showSelectedItem(item)

    fadeInBottomGradient()
}

fun MapView.clearPolylines() {
    // Each polyline is removed from the map before the list is dropped; a null list means no route
    // is currently drawn.
    polylines?.let { arr -> arr.forEach { it.remove() }; polylines = null }
}

fun MapView.startNavigation() {
    val binding = this.binding ?: return
    binding.directionsCardStop.isVisible = true
    binding.directionsWalkingIcon.isVisible = true
    binding.directionsCardGo.isVisible = false
    binding.directionsCardClose.isVisible = false

    model.setDirectionsActive(true)

    // Move the camera to the current location once the button has been laid out
    NewPositionManager.getCurrentLocation()?.let { currentLoc ->
        binding.directionsCardGo.post { moveCameraToLocation(currentLoc) }
    }
}

private fun MapView.moveCameraToLocation(location: Location) {
    map.animateCamera(CameraUpdateFactory.newLatLngZoom(location.toLatLng(), Config.Map.directionsZoom))
}

fun MapView.drawDirections(info: DirectionsInformation) {
    this.clearPolylines()

    // The route is drawn as two polylines over the same points: a wider outline at zIndex 10 under
    // a narrower coloured line at zIndex 11, so the outline shows as a border along the route.
    val outlinePolyline = this.map.addPolyline(PolylineOptions()
            .width(R.dimen.directions_route_line_outline_size.dimenToPixelSize().toFloat())
            .zIndex(10f)
            .color(R.color.map_route_line_outline.colorFromResource()))
    outlinePolyline.setPoints(info.points)

    // The route colour is picked from the dark nights status at draw time, so a route already on
    // the map keeps its colour until it is drawn again.
    val colorResId = if (DarkNightsManager.currentStatus)
        R.color.darknights_map_route_line else R.color.map_route_line
    val routePolyline = this.map.addPolyline(PolylineOptions()
            .width(R.dimen.directions_route_line_size.dimenToPixelSize().toFloat()).zIndex(11f)
            .color(colorResId.colorFromResource()))
    routePolyline.setPoints(info.points)
    // Keeping both lines lets clearPolylines remove them on the next draw.
    polylines = arrayListOf(outlinePolyline, routePolyline)

    this.binding?.let {
        val context = it.directionsCardSubtitle.context
        it.directionsCardTitle.text = "${info.getTimeLabel(context)} · ${info.getDistanceLabel(context)}"
    }

    // Only interactive routes move the camera to fit the whole path.
    if (info.interactive) this.zoomToPoints(info.points)
}

fun MapView.zoomToPoints(points: List<LatLng>) {
    // LatLngBounds.Builder.build throws IllegalStateException when no point was included, so
    // points must hold at least one entry.
    val llb = LatLngBounds.Builder();
    for (point in points) llb.include(point)
    val bounds = llb.build()
    // The padding falls back to 0 when the fragment has no activity.
    val padding = this.activity?.resources?.getDimensionPixelSize(R.dimen.directions_fit_bounds_padding) ?: 0
    val cu = CameraUpdateFactory.newLatLngBounds(bounds, padding)
    map.animateCamera(cu)
}
