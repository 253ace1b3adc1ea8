package com.syremex.hersheypark.service

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.syremex.hersheypark.activities.SplashActivity
import com.syremex.hersheypark.config.Config
import com.syremex.hersheypark.interfaces.PositionListener
import com.syremex.hersheypark.utils.LocationUtils
import com.syremex.hersheypark.utils.MyLog
import com.syremex.hersheypark.utils.logDebug
import com.syremex.hersheypark.utils.logException
import java.util.WeakHashMap
import kotlin.math.roundToInt

/**
 * Process-wide location source: owns one Google API client, throttles updates, and fans them out
 * to weakly held listeners.
 */
object NewPositionManager : GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    LocationListener {
    /**
     * An update is forwarded only if it moved more than this many meters or the last notified fix
     * is older than maxLocationAgeMs.
     */
    private val minDistanceMeters = 1
    private val maxLocationAgeMs = 60000

    /**
     * Requests updates roughly every 5000 ms.
     */
    private val locationRequest = LocationRequest.create().setInterval(5000).setFastestInterval(5000).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    /**
     * WeakHashMap keys let listeners be collected without explicit removal; the value is only a
     * placeholder.
     */
    private val listeners: MutableMap<PositionListener, Any> = WeakHashMap()
    private var googleApiClient: GoogleApiClient? = null
    private var currentLocation: Location? = null
    private var lastNotifiedLocation: Location? = null
    private var permissionStatus = PermissionStatus.DIDNT_ASK

    private val placeholder = Any()

    private enum class PermissionStatus {
        DIDNT_ASK,
        ASKED_WAITING, // We've asked, but haven't heard a response
        ASKED_NO,
        ASKED_YES
    }

    private fun distanceToCoordinates(lat: Double, lng: Double): Double {
        return distanceBetween(lat, lng).toDouble()
    }

    // region Private methods

    /**
     * Notify all listeners about the updated location
     */
    @Synchronized
    private fun notifyListeners() {
        val curLoc = getCurrentLocation()
        if (curLoc != null) {
            for (listener in listeners.keys) {
                listener?.onPositionChanged(curLoc)
            }
        }
    }

    /**
     * Create the Google API client
     *
     * @param baseContext Context
     */
    private fun createApiClient(baseContext: Context) {
        if (googleApiClient == null) {
            googleApiClient = GoogleApiClient.Builder(baseContext).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(LocationServices.API).build()
        }
    }

    /**
     * Always true for the first fix; otherwise true after 60000 ms since the last notified fix or
     * movement beyond 1 meter.
     */
    private fun shouldUpdateLocation(): Boolean {
        val lastNotifiedLocation = lastNotifiedLocation ?: return true
        val curLoc = getCurrentLocation() ?: return false
        if (curLoc.time - lastNotifiedLocation.time > maxLocationAgeMs) return true
        return distanceToLocation(lastNotifiedLocation) > minDistanceMeters
    }

    /**
     * Check if the app has permission to access the device's GPS. If not, it will request it, so
     * you'll need to listen for the result with [NewPositionManager.onLocationPermissionResult].
     *
     * @param context Context
     * @return True only if the app already has permission
     */
    private fun checkLocationPermission(context: Context?): Boolean {
        // Splash screen is excluded so the permission prompt appears only on later screens.
        if (context is SplashActivity) {
            logDebug("Not asking for location permission on splash screen")
            return false
        }
        if (!isLocationEnabled(context)) {
            logDebug("Location is disabled")
            return false
        }
        // Once a denial is recorded as ASKED_NO, or a request is pending, no further prompt is
        // made until onLocationPermissionResult changes the status.
        if (permissionStatus === PermissionStatus.ASKED_YES) return true
        if (permissionStatus === PermissionStatus.DIDNT_ASK) {
            if (context == null) {
                MyLog.logWarning("Can't ask for permission, context is null")
                return false
            }
            // Permission granted earlier is detected without prompting, but the status stays
            // DIDNT_ASK, so this check repeats on later calls.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                return true
            }
            logDebug("Asking for permission")
            // The request code 5 must match the one the activity forwards to
            // onLocationPermissionResult. Only a request made waits for it; a later activity asks.
            if (context is Activity) {
                permissionStatus = PermissionStatus.ASKED_WAITING
                ActivityCompat.requestPermissions(
                    context,
                    arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION),
                    5
                )
            } else {
                logDebug("Can't ask for permission, context is not activity")
            }
        }
        if (permissionStatus === PermissionStatus.ASKED_NO) {
            logDebug("User answered no for location permission")
        }
        return false
    }

    // endregion
    // region Location converters

    /**
     * @param location Location
     * @return The distance in meters from the given location, or null if there is no current location
     */
    fun distanceFromLocation(location: Location): Float? {
        val current = getCurrentLocation()
        return current?.distanceTo(location)
    }
    // endregion

    /**
     * Adds the given listener to our map of listeners
     *
     * @param listener PositionListener
     */
    @Synchronized
    fun addListener(listener: PositionListener) {
        listeners[listener] = placeholder
    }

    /**
     * @param coord Coordinate
     * @return The distance in meters from the given coordinate
     */
    fun distanceToLocation(coord: Location): Double {
        return distanceToLatLng(LatLng(coord.latitude, coord.longitude))
    }

    /**
     * @param coord Coordinate
     * @return The distance in meters from the given LatLng coordinate
     */
    fun distanceToLatLng(coord: LatLng): Double {
        return distanceToCoordinates(coord.latitude, coord.longitude)
    }

    /**
     * @param coord LatLng coordinate
     * @param limitToPark If true, and if the user is not in the park, return -1
     * @return The rounded distance to the given coordinates
     */
    fun getRoundedDistance(coord: LatLng, limitToPark: Boolean): Int {
        // Returns -1 as a sentinel so callers can hide distances outside the park.
        if (limitToPark && !isCurrentlyInPark) return -1

        val distance = distanceBetween(coord.latitude, coord.longitude)
        // Example: 100 m converts to about 328 ft after rounding.
        return LocationUtils.metersToFeet(distance.toDouble()).roundToInt()
    }

    /**
     * @param lat Latitude
     * @param lng Longitude
     * @return The distance in meters to the given coordinates
     */
    fun distanceBetween(lat: Double, lng: Double): Float {
        // With no current location the array keeps its default, so the result is 0 rather than
        // null.
        val results = FloatArray(1)
        val curLoc = getCurrentLocation()
        if (curLoc != null) {
            Location.distanceBetween(
                lat,
                lng,
                curLoc.latitude,
                curLoc.longitude,
                results
            )
        }
        return results[0]
    }

    /**
     * @return The most recent location, or null, regardless of whether the user is in the park
     */
    fun getCurrentLocation(): Location? {
        return currentLocation
    }

    /**
     * @return The most recent location, only if the user is in the park
     */
    fun getLocationInPark(): Location? {
        return if (isCurrentlyInPark) getCurrentLocation() else null
    }

    /**
     * @return The most recent coordinate as LatLng, regardless of whether
     * the user is in the park
     */
    fun getCurrentLatLng(): LatLng? {
        val curLoc = getCurrentLocation()
        return if (curLoc != null) LatLng(curLoc.latitude, curLoc.longitude) else null
    }

    /**
     * @param location Location
     * @return true if the given location is in the park, false otherwise
     */
    fun isLocationInPark(location: Location): Boolean {
        return isLatLngInPark(LatLng(location.latitude, location.longitude))
    }

    /**
     * @param location LatLng
     * @return true if the given coordinates are in the park, false otherwise
     */
    fun isLatLngInPark(location: LatLng): Boolean {
        return Config.Map.bounds.contains(location)
    }

    /**
     * @param context Context
     * @return true if we currently have location access, false otherwise
     */
    fun hasLocationPermission(context: Context?): Boolean {
        return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * @param context Context
     * @return true if location (GPS/wifi) is enabled, false otherwise
     */
    fun isLocationEnabled(context: Context?): Boolean {
        // A null context counts as location disabled.
        if (context == null) return false

        var locationMode = 0
        return try {
            locationMode = Settings.Secure.getInt(
                context.getContentResolver(),
                Settings.Secure.LOCATION_MODE
            )
            locationMode != Settings.Secure.LOCATION_MODE_OFF
        } catch (e: Settings.SettingNotFoundException) {
            logException(e)
            false
        }
    }

    /**
     * @return True if the most recent location is in the park, false otherwise
     */
    val isCurrentlyInPark: Boolean
        get() {
            val curLoc = getCurrentLocation()
            return if (curLoc != null) isLocationInPark(curLoc) else false
        }

    /**
     * @return True if the user is currently in the park, false otherwise
     */
    val isInPark: Boolean
        get() = isCurrentlyInPark

    // endregion
    // region GPS callbacks

    override fun onLocationChanged(location: Location) {
        // The raw fix is always stored, even when listeners are not notified.
        currentLocation = location

        if (shouldUpdateLocation()) {
            MyLog.debug("Received new coordinate: $location")
            lastNotifiedLocation = currentLocation
            notifyListeners()
        }
    }

    /**
     * Updates are requested only after the client connects; the permission check before connecting
     * is why a SecurityException is unexpected.
     */
    override fun onConnected(connectionHint: Bundle?) {
        MyLog.debug("Location manager connected")
        try {
            val localGoogleApiClient = googleApiClient
            if (localGoogleApiClient != null) {
                LocationServices.FusedLocationApi.requestLocationUpdates(
                    localGoogleApiClient,
                    locationRequest, this
                )
            }
        } catch (ex: SecurityException) {
            MyLog.logWarning("Shouldn't get here ever...")
            logException(ex)
        }
    }

    override fun onConnectionSuspended(cause: Int) {
        // Nothing to do when the connection is suspended
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        MyLog.debug("Unable to connect to location service.")
    }

    // endregion
    // region Public GPS methods

    /**
     * Start listening to GPS locations
     *
     * @param baseContext Base context
     */
    fun startLocationUpdates(baseContext: Context) {
        // Does nothing until permission is granted; the permission callback calls this again on
        // success.
        if (!checkLocationPermission(baseContext)) {
            MyLog.debug("Shouldn't start gps...")
            return
        }
        MyLog.debug("Started listening for GPS updates")
        createApiClient(baseContext)
        val localGoogleApiClient = googleApiClient
        // Skips connect when already connected or connecting, so repeated calls are harmless.
        if (localGoogleApiClient != null && !localGoogleApiClient.isConnected() && !localGoogleApiClient.isConnecting()) {
            localGoogleApiClient.connect()
        }
    }

    /**
     * Stop listening to locations
     */
    fun stopLocationUpdates() {
        MyLog.debug("Stopped listening for GPS updates")
        val localGoogleApiClient = googleApiClient
        if (localGoogleApiClient != null) {
            localGoogleApiClient.disconnect()
        }
    }

    /**
     * Call this with the result of the location permission request
     */
    fun onLocationPermissionResult(activity: Activity, success: Boolean) {
        // Records the outcome so later checks neither re-prompt nor re-query the user.
        if (success) {
            NewAnalytics.Builder.create("location_permissions")
                .addString("status", "granted")
                .logEvent()
            permissionStatus = PermissionStatus.ASKED_YES
            startLocationUpdates(activity)
        } else {
            permissionStatus = PermissionStatus.ASKED_NO
            NewAnalytics.Builder.create("location_permissions")
                .addString("status", "denied")
                .logEvent()
        }
    }

    /**
     * Persists the background choice; geofences are refreshed only when it was granted.
     */
    fun onBackgroundPermissionResult(activity: Activity, success: Boolean) {
        logDebug("Background location access " + (if (success) "granted" else "denied"))
        Prefs.setBackgroundLocationAuthorized(success)
        NewAnalytics.Builder.create("background_location_permissions")
            .addString("status", if (success) "granted" else "denied")
            .logEvent()

        if (success) {
            GeofenceManager.updateGeofences()
        }
    }
}
