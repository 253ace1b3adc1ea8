/*
 * Manages walking directions on the park map. startDirections records the destination and start
 * point, marks loading and asks CustomDirections for a route, and the route's callback publishes
 * the result into directionsInfoLiveData. updateDirections refetches only once the user has moved
 * the configured minimum distance from the last fetch point, and it clears everything when the
 * user is outside the park. The loading flag also stands for "directions requested", so after
 * clearDirections any late route reply is dropped. Camera position and the selected map item are
 * held here as well.
 */
package com.syremex.hersheypark.viewmodels

import android.location.Location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.android.gms.maps.model.CameraPosition
import com.syremex.hersheypark.config.Config
import com.syremex.hersheypark.extensions.toLocation
import com.syremex.hersheypark.interfaces.DirectionsCallback
import com.syremex.hersheypark.interfaces.DirectionsItem
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.directions.DirectionsInformation
import com.syremex.hersheypark.service.CustomDirections
import com.syremex.hersheypark.service.NewAnalytics
import com.syremex.hersheypark.service.NewPositionManager
import com.syremex.hersheypark.utils.MyLog

class MapViewModel : ViewModel() {

    /**
     * Set only by startDirections, and clearDirections leaves it in place.
     */
    var directionsItem: DirectionsItem? = null
        get() = field
        private set(item) {
            field = item
        }

    /**
     * Start point of the last fetch, and null makes isFarFromLastDirections return true.
     */
    private var lastDirectionsLocation: Location? = null


    // Directions
    private val _isDirectionsLoading = MutableLiveData(false)
    private val _isDirectionsActive = MutableLiveData(false)
    private val _directionsInfo = MutableLiveData<DirectionsInformation?>(null)

    val directionsInfoLiveData: MutableLiveData<DirectionsInformation?>
        get() = _directionsInfo
    val isDirectionsLoading: MutableLiveData<Boolean>
        get() = _isDirectionsLoading
    val isDirectionsActive: MutableLiveData<Boolean>
        get() = _isDirectionsActive

    /**
     * Plain Boolean reads of the LiveData that treat an unset value as false.
     */
    val directionsActive: Boolean
        get() = _isDirectionsActive.value ?: false
    val directionsLoading: Boolean
        get() = _isDirectionsLoading.value ?: false

    var cameraPosition: CameraPosition? = null

    var selectedAttraction: Attraction? = null
    var selectedItem: DirectionsItem? = null
    var isInteractive: Boolean = false

    val hasSelectedItem: Boolean
        get() = selectedItem != null


    /**
     * Does nothing unless both a start location and directionsItem are set, and the returned route
     * is tagged with this parameter rather than the isInteractive field.
     */
    private fun fetchDirections(isInteractive: Boolean) {
        lastDirectionsLocation?.let { start ->
            directionsItem?.let {item ->
                item.directionsCoordinate.let { destination ->
                    CustomDirections().fetchDirections(start,
                        destination.toLocation(), object: DirectionsCallback {
                            override fun onDirectionsLoaded(info: DirectionsInformation) {
                                // A reply that arrives after clearDirections has reset loading is
                                // discarded, so a stale route never reappears.
                                if (_isDirectionsLoading.value != true) return
                                info.interactive = isInteractive
                                _directionsInfo.value = info
                                NewAnalytics.Builder.create("get_directions_succeed").logEvent()
                            }

                            override fun onDirectionsError(error: String) {
                                MyLog.logWarning("Error getting directions: $error")
                                // An error clears the shown route but leaves loading true, so a
                                // later updateDirections after enough movement fetches again.
                                _directionsInfo.value = null
                                NewAnalytics.Builder.create("get_directions_failed")
                                    .addString("error", error)
                                    .logEvent()
                            }
                        })
                }
            }

        }

    }

    fun clearDirections() {
        _isDirectionsLoading.value = false
        lastDirectionsLocation = null
        _directionsInfo.value = null
    }

    fun updateDirections() {
        // Acts only while directions have been requested.
        if (_isDirectionsLoading.value != true) return

        val currentLocation = NewPositionManager.getLocationInPark()
        if (currentLocation != null) {
            // For example, with a minimum of 20, a position 25 from the last fetch point
            // refetches, while one at 15 does nothing.
            if (isFarFromLastDirections()) {
                lastDirectionsLocation = currentLocation

                directionsItem?.let {
                    // Refetches triggered by movement are always non-interactive.
                    startDirections(it, false)
                } ?: clearDirections()
            }
        } else {
            clearDirections()
        }
    }

    fun isFarFromLastDirections(): Boolean {
        lastDirectionsLocation?.let {
            val minDistance: Float = Config.Map.directionsMinDistance.toFloat()

            val distance: Double = NewPositionManager.distanceToLocation(it)

            MyLog.debug("Last directions location: $it")
            MyLog.debug("Distance: $distance : $minDistance")

            return distance >= minDistance
        }
        // Having no previous fetch point counts as far.
        return true
    }

    fun startDirections(item: DirectionsItem, isInteractive: Boolean) {
        val currentLocation = NewPositionManager.getLocationInPark()

        // Outside the park nothing changes, and any earlier item and loading state are kept.
        if (currentLocation == null) {
            MyLog.debug("User not inside the park, canceling directions")
            return
        }

        directionsItem = item
        lastDirectionsLocation = currentLocation

        // This must be set before fetching, because the callback ignores replies while loading is
        // not true.
        _isDirectionsLoading.value = true

        fetchDirections(isInteractive)

        NewAnalytics.Builder.create("get_directions")
            .addString("id", "${item.directionsId}")
            .addString("title", item.directionsName)
            .addString("source", "map")
            .logEvent()
    }

    /**
     * The active flag is separate from loading, and only this setter changes it.
     */
    fun setDirectionsActive(isActive: Boolean) {
        _isDirectionsActive.value = isActive
    }
}
