/*
 * Extension functions on MapView that manage markers. Each attraction gets two markers: a centred
 * mini marker at zIndex 5 with no tag, and a full pin at zIndex 6 tagged with the Attraction.
 * These are held in the shared miniMarkers and markers lists. shouldBeMiniMarkers decides which
 * set is visible, and the camera listeners swap the sets only when that answer changes, with
 * miniMarkersVisible recording the last state. Selecting an attraction gives its pin the selected
 * icon, tracked in selectedMarker, and slides the attraction card in from below.
 */
package com.syremex.hersheypark.fragments

import android.view.View
import android.view.animation.DecelerateInterpolator
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.syremex.hersheypark.R
import com.syremex.hersheypark.config.Config
import com.syremex.hersheypark.interfaces.DirectionsItem
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.NewAnalytics

/** Adding pins, selecting pins, pin icon management */

fun MapView.addAttractionMarker(attraction: Attraction, isMini: Boolean = false) {
    val opts = MarkerOptions()
    opts.position(attraction.coordinate)
    opts.icon(if (isMini) attraction.markerMini else attraction.marker)
    // Mini icons are centred on the coordinate, while full pins rest on it.
    if (isMini) opts.anchor(0.5f, 0.5f) else opts.anchor(0.5f, 1f) // Anchor #s are for translating the icon image, so the point is at the very bottom
    opts.zIndex(if (isMini) 5f else 6f)
    this.map.addMarker(opts)?.let { marker ->
        marker.tag = if (isMini) null else attraction
        // Mini markers start visible when shouldBeMiniMarkers is true and full pins when it is
        // false, so only one set shows at a time.
        var isVisible = shouldBeMiniMarkers()
        if (!isMini) isVisible = !isVisible
        marker.isVisible = isVisible
        if (isMini) miniMarkers.add(marker) else markers.add(marker)
    }
}

fun MapView.addDirectionsMarker(item: DirectionsItem) {
    val opts = MarkerOptions()
    opts.position(item.directionsCoordinate)
    opts.icon(item.directionsMarker)
    opts.anchor(0.5f, 1f) // Anchor #s are for translating the icon image, so the point is at the very bottom
    opts.zIndex(6f)
    this.map.addMarker(opts)?.let { marker ->
        marker.tag = item
        // Directions markers join the full-pin list, so updateMiniMarkerVisibility treats them
        // like full pins.
        markers.add(marker)
    }
}

fun MapView.selectAttraction(attraction: Attraction, restoringView: Boolean = false): Boolean {
    moveCameraTo(attraction.coordinate)
    highlightMarker(attraction)
    cardViewHolder.bind(attraction)
    cardViewHolder.cardView.alpha = 0f
    cardViewHolder.cardView.tag = activity // Attach the attractionCard to our activity
    cardViewHolder.cardView.visibility = View.VISIBLE
    cardViewHolder.cardView.measure(0, 0)

    // For example, a measured height of 240 with filter_spacing 16 and filter_size 48 starts the
    // card 240 below its place and lifts the where-am-I holder to -(16 + 48 + 240) = -304.
    val h = cardViewHolder.cardView.measuredHeight.toFloat().takeIf { it != 0f } ?: activity?.resources?.getDimension(R.dimen.schedule_expand_height) ?: 0f
    cardViewHolder.cardView.translationY = h

    // When a view is being restored, analytics are skipped and the zero duration makes both
    // animations snap into place.
    if (!restoringView) {
        NewAnalytics.Builder.create("map_tapped_marker")
                .addString("id", "" + attraction.id)
                .addString("title", attraction.name)
                .logEvent()
    }

    val expandSize = activity?.resources?.getDimension(R.dimen.filter_size) ?: 0f
    val height = activity?.resources?.getDimension(R.dimen.filter_spacing) ?: 0f
    val duration = if (restoringView) 0L else 300L
    binding?.whereAmIHolder?.animate()?.setInterpolator(DecelerateInterpolator())?.setDuration(duration)?.translationY(-1 * (height + expandSize + h))
    cardViewHolder.cardView.animate()?.setInterpolator(DecelerateInterpolator())?.setDuration(duration)?.translationY(0f)?.alpha(1f)
    this.fadeInBottomGradient()
    // Returning true matches the marker click listener, which consumes the tap.
    return true
}

fun MapView.clearMarkers() {
    markers.forEach { it.remove() }
    miniMarkers.forEach { it.remove() }
    markers = ArrayList()
    miniMarkers = ArrayList()
}

/**
 * Mini markers are used only when nothing is selected, the zoom is at or below
 * Config.Map.miniMarkers, and directions are not loading.
 */
fun MapView.shouldBeMiniMarkers(): Boolean =
        !model.hasSelectedItem
                && map.cameraPosition.zoom <= Config.Map.miniMarkers
                && !model.directionsLoading

fun MapView.showSelectedItem(item: DirectionsItem) {
    this.clearMarkers()
    // After clearing, exactly one marker remains: the full pin if the item is an Attraction,
    // otherwise a directions marker.
    val attraction = item as? Attraction
    if (attraction != null)
        this.addAttractionMarker(attraction)
    else
        this.addDirectionsMarker(item)
}

fun MapView.initMapCallbacks() {
    map.setOnCameraChangeListener {
        updateControls()
        updateMiniMarkerVisibility()
    }
    map.setOnMarkerClickListener {
        val attraction = it.tag as? Attraction
        if (attraction != null) {
            selectAttraction(attraction)
        } else {
            // Markers without an attraction (mini and directions markers) zoom the camera in one
            // level on their own position; returning true consumes the click, so the map's default
            // marker behaviour does not run.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(it.position, map.cameraPosition.zoom + 1))
        }
        true
    }
    map.setOnCameraIdleListener {
        updateMiniMarkerVisibility()
    }
    Info.addDataSyncListener(this)
}

fun MapView.refreshMarkerIcons() {
    markers.forEach {
        // Only markers tagged with an Attraction get a new icon; directions-item markers keep
        // theirs.
        val attraction = it.tag as? Attraction
        if (attraction != null) it.setIcon(attraction.marker)
    }
}

fun MapView.showFilteredMarkers(filteredAttractions: List<Attraction>) {
    // Deselecting first restores the icon and clears selectedMarker before the markers may be
    // removed.
    this.deselectMarker()

    // While directions load, the existing markers are left as they are.
    if (model.directionsLoading) return

    this.clearMarkers()

    val useAttractions: List<Attraction>
    // With a selected item, only its directions marker is shown. If hasSelectedItem is true but
    // selectedItem is null, the map ends up with no markers.
    if (model.hasSelectedItem) {
        val pendingItem = model.selectedItem
        if (pendingItem != null) {
            addDirectionsMarker(pendingItem)
            return
        } else
            useAttractions = ArrayList()
    } else {
        useAttractions = filteredAttractions.filter { it.showOnMap }
    }

    useAttractions.forEach {
        this.addAttractionMarker(it, true)
        this.addAttractionMarker(it)
    }

    // Recording the shown set lets updateMiniMarkerVisibility act only on a change.
    miniMarkersVisible = shouldBeMiniMarkers()
}

fun MapView.deselectMarker() {
    val selectedMarker = selectedMarker
    if (selectedMarker != null) {
        val attraction = selectedMarker.tag as? Attraction
        // The normal icon replaces the selected one; markers without an attraction keep their
        // icon.
        if (attraction != null) selectedMarker.setIcon(attraction.marker)
    }
    this.selectedMarker = null
}

fun MapView.highlightMarker(attraction: Attraction) {
    deselectMarker()
    model.selectedAttraction = attraction
    for (marker in markers) {
        val markerAttraction = marker.tag as? Attraction
        // Only the first matching full pin is highlighted. If none matches,
        // model.selectedAttraction is still set while selectedMarker stays null.
        if (markerAttraction != null && markerAttraction == attraction) {
            marker.setIcon(attraction.markerSelected)
            selectedMarker = marker
            break
        }
    }
}

fun MapView.updateMiniMarkerVisibility() {
    // Both lists are walked only when the desired state differs from the recorded one, not on
    // every camera movement.
    if (miniMarkersVisible != this.shouldBeMiniMarkers()) {
        // Toggle markers first, then minimarkers
        this.markers.forEach { it.isVisible = !shouldBeMiniMarkers() }
        this.miniMarkers.forEach { it.isVisible = shouldBeMiniMarkers() }
        miniMarkersVisible = shouldBeMiniMarkers()
    }
}

fun MapView.applyCurrentFilter() {
    // A list that has not loaded yet (null) is shown as no markers.
    showFilteredMarkers(mapAndListModel.attractions.value as List<Attraction>? ?: listOf())
}
