/*
 * Shows the park map in a Google Map: a custom tile overlay, a light or dark style, attraction
 * markers, an attraction card, and a directions card with a drawn route. onCreate registers a
 * dark-mode listener. onViewCreated builds the card holder and click handlers, then asks for the
 * map asynchronously. When the map arrives, onMapReady creates the view models, sets up the
 * camera, tiles and style, and subscribes to position updates. After that, LiveData observers on
 * the shared, activity-scoped view models decide which markers, cards and polylines are shown. The
 * map and model are lateinit and are assigned only when the map is ready, so code that can run
 * earlier checks isInitialized first.
 */
package com.syremex.hersheypark.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.BaseActivity
import com.syremex.hersheypark.config.Config
import com.syremex.hersheypark.databinding.FragmentParkMapBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingOptionalDelegate
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.colorStateListFromResource
import com.syremex.hersheypark.extensions.toLatLng
import com.syremex.hersheypark.extensions.addToList
import com.syremex.hersheypark.extensions.browser
import com.syremex.hersheypark.extensions.webView
import com.syremex.hersheypark.interfaces.CardViewListener
import com.syremex.hersheypark.interfaces.DataSyncListener
import com.syremex.hersheypark.interfaces.DirectionsItem
import com.syremex.hersheypark.interfaces.PositionListener
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.DynamicButtonActionType
import com.syremex.hersheypark.service.DarkNightsListener
import com.syremex.hersheypark.service.DarkNightsManager
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.NewAnalytics
import com.syremex.hersheypark.service.NewPositionManager
import com.syremex.hersheypark.utils.Alerts
import com.syremex.hersheypark.utils.MapTileDownloader
import com.syremex.hersheypark.utils.MapTileHighResComposer
import com.syremex.hersheypark.utils.logDebug
import com.syremex.hersheypark.utils.logException
import com.syremex.hersheypark.viewmodels.MapAndListViewModel
import com.syremex.hersheypark.viewmodels.MapViewModel
import com.syremex.hersheypark.views.CardViewHolder

/**
 * Implements PositionListener to follow the user, CardViewListener for the card's buttons, and
 * DataSyncListener to refresh marker icons after a status sync.
 */
class MapView : Fragment(), PositionListener, CardViewListener, DataSyncListener {
    /**
     * Activity-scoped and assigned in initViewModels, so selection, saved camera position and
     * directions state outlive this fragment's view.
     */
    lateinit var model: MapViewModel
    lateinit var mapAndListModel: MapAndListViewModel

    /**
     * Assigned only in onMapReady, so the dark-mode listener and onPause check isInitialized
     * before touching it.
     */
    lateinit var map: GoogleMap
    /**
     * Stays null until configureMap adds the overlay; the dark-mode listener uses it to clear
     * cached tiles.
     */
    var tileOverlay: TileOverlay? = null
        private set

    lateinit var cardViewHolder: CardViewHolder

    /**
     * Created in onMapReady after the map exists; until then every call on it is a safe call and
     * does nothing.
     */
    private var mapRotation: MapRotation? = null

    var polylines: List<Polyline>? = null
    var selectedMarker: Marker? = null
    var pendingUpdate = false

    /**
     * Read with safe calls everywhere, so view updates are skipped whenever this yields null.
     */
    val binding by FragmentViewBindingOptionalDelegate(FragmentParkMapBinding::class.java, this)

    var markers = mutableListOf<Marker>()
    var miniMarkers = mutableListOf<Marker>()
    var miniMarkersVisible = false

    /**
     * Supplies the directions item's id, type and subtype and the view-on-map flag, which
     * initViewModels reads.
     */
    val args: MapViewArgs by navArgs()

    /**
     * Copied from the model in initViewModels so configureMap can select it again when it restores
     * a saved camera position.
     */
    private var lastAttraction: Attraction? = null

    /**
     * Reskins the map and its buttons for dark or light mode; setupClickListeners also calls it
     * directly so a new view starts in the current mode.
     */
    private val darkNightsListener = object : DarkNightsListener {
        override fun onDarkChanged(isDark: Boolean) {
            // Clearing the tile cache makes the overlay request its tiles again, so tiles drawn
            // for the old mode are replaced.
            tileOverlay?.clearTileCache()

            if (::map.isInitialized) {
                (if (isDark) darkStyle() else lightStyle())?.let {
                    map.setMapStyle(it)
                }
            }

            binding?.whereAmI?.setImageResource(
                if (isDark) R.drawable.location_marker_dark else R.drawable.location_marker
            )

            binding?.whereAmI?.setBackgroundResource(
                if (isDark) R.drawable.location_background_dark else R.drawable.location_background
            )

            // The same background and tint pair goes to all three map buttons; entries that are
            // null are skipped.
            listOf(binding?.mapZoomIn, binding?.mapZoomOut, binding?.mapRotation).forEach {
                it?.setBackgroundResource(
                    if (isDark) R.drawable.map_button_background_dark else R.drawable.map_button_background
                )

                it?.imageTintList = (
                    if (isDark) R.color.mapButtonTint_Dark else R.color.mapButtonTint
                ).colorStateListFromResource()
            }
        }
    }

    /**
     * Style caches filled lazily by darkStyle and lightStyle, so each raw resource is parsed at
     * most once per fragment instance.
     */
    private var lightStyleCache: MapStyleOptions? = null
    private var darkStyleCache: MapStyleOptions? = null

    /**
     * Returns the cached style, loading it on the first call; with no context the cache stays
     * null, null is returned, callers skip setMapStyle, and the next call tries again.
     */
    private fun darkStyle(): MapStyleOptions? {
        if (darkStyleCache != null) return darkStyleCache

        context?.let {
            darkStyleCache = MapStyleOptions.loadRawResourceStyle(it, R.raw.map_style_dark)
        }

        return darkStyleCache
    }

    private fun lightStyle(): MapStyleOptions? {
        if (lightStyleCache != null) return lightStyleCache

        context?.let {
            lightStyleCache = MapStyleOptions.loadRawResourceStyle(it, R.raw.map_style)
        }

        return lightStyleCache
    }

    /**
     * Registered before any view exists, which is why the listener null-checks the binding and the
     * map.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DarkNightsManager.addListener(darkNightsListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_park_map, container, false)
    }

    /**
     * Rebinding the card refreshes its contents when the fragment is shown again, and a directions
     * request that was still loading is issued again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        val attraction = cardViewHolder.attraction

        if (attraction != null) {
            cardViewHolder.bind(attraction)
        }

        if (::model.isInitialized && model.directionsLoading) {
            model.updateDirections()
        }
    }

    /**
     * Saving the camera here lets configureMap restore the same view the next time a map is set
     * up.
     */
    override fun onPause() {
        super.onPause()

        if (::model.isInitialized && ::map.isInitialized) {
            model.cameraPosition = map.cameraPosition
        }
    }

    /**
     * Checks location permission and settings again on every resume, for example after returning
     * from the settings screen that openLocationSettings opens.
     */
    override fun onResume() {
        super.onResume()

        setupLocationServicesAlert()

        cardViewHolder.attraction?.let {
            cardViewHolder.bind(it)
        }
    }

    /**
     * The card holder is created only if the included card view is present; setupCardView, called
     * from setupClickListeners, then uses it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.includedCardView?.let {
            cardViewHolder = CardViewHolder(it, this)
        }

        setupClickListeners()
    }

    /**
     * These handlers use the model and map, which are assigned later in onMapReady, so they depend
     * on the map being ready before the user taps.
     */
    private fun setupClickListeners() {
        binding?.whereAmI?.setOnClickListener {
            toggleLocationFollow()
        }

        binding?.mapZoomIn?.setOnClickListener {
            zoomIn()
        }

        binding?.mapZoomOut?.setOnClickListener {
            zoomOut()
        }

        binding?.mapRotation?.setOnClickListener {
            resetBearing()
        }

        binding?.directionsCardStop?.setOnClickListener {
            model.clearDirections()
        }

        binding?.directionsCardGo?.setOnClickListener {
            startNavigation()
        }

        binding?.directionsCardClose?.setOnClickListener {
            model.clearDirections()
        }

        // setupCardView must come after cardViewHolder is assigned in onViewCreated;
        // initMapFragment only starts the asynchronous map request.
        setupLocationServicesAlert()
        setupCardView()
        initMapFragment()

        darkNightsListener.onDarkChanged(DarkNightsManager.currentStatus)
    }

    /**
     * If no SupportMapFragment is found under R.id.map, no callback is registered and onMapReady
     * never runs.
     */
    private fun initMapFragment() {
        (childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment)?.getMapAsync { onMapReady(it) }
    }

    /**
     * initViewModels must come before configureMap, because it loads the arguments' selected item
     * and the model that configureMap reads for the camera.
     */
    private fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        initViewModels()
        configureMap()
        initMapCallbacks()

        // Created only now because it is constructed with this fragment once the map exists.
        mapRotation = MapRotation(this)

        NewPositionManager.let { positionManager ->
            positionManager.addListener(this)

            // Uses a known fix right away, so the where-am-I button's visibility and follow camera
            // are set without waiting for the next update.
            positionManager.getCurrentLocation()?.let {
                onPositionChanged(it)
            }
        }

        // A selected item that is not interactive starts directions and marks them interactive; an
        // already interactive item gets an empty marker list, and the attractions observer also
        // skips interactive mode.
        if (model.hasSelectedItem) {
            model.selectedItem?.let { selectedItem ->
                if (!model.isInteractive) {
                    // Start the directions to the new coordinate
                    model.startDirections(
                        selectedItem,
                        isInteractive = true
                    )
                } else {
                    showFilteredMarkers(listOf())
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun configureMap() {
        // Picks the starting camera: zoomed in on a selected interactive item, the saved position,
        // the user's location when in the park, or the park center at the off-park zoom.
        val cameraPosition = CameraPosition.builder().run {
            val savedPosition = model.cameraPosition

            if (model.hasSelectedItem && model.isInteractive) {
                // Zoom into the selected coord
                target(model.selectedItem!!.directionsCoordinate)
                zoom(Config.Map.inparkZoom)
                bearing(Config.Map.bearing)
            } else if (savedPosition != null) {
                // Back to where we were before
                this@MapView.lastAttraction?.let {
                    // Selects the remembered attraction again before the saved camera is returned
                    // unchanged.
                    selectAttraction(it, true)
                }

                // Returns the saved position as it is, bypassing the builder's target, zoom and
                // bearing.
                return@run savedPosition
            } else {
                // If user is in park, then zoom to their location
                NewPositionManager.let { positionManager ->
                    if (positionManager.isCurrentlyInPark) {
                        // In the park but without a fix, this falls back to the park center while
                        // keeping the in-park zoom.
                        target(positionManager.getCurrentLocation()?.toLatLng() ?: Config.Map.center)
                        zoom(Config.Map.inparkZoom)
                        bearing(Config.Map.bearing)
                    } else {
                        // Else show default zoom
                        target(Config.Map.center)
                        zoom(Config.Map.offparkZoom)
                        bearing(Config.Map.bearing)
                    }
                }
            }

            build()
        }

        // moveCamera jumps without animation, so the first frame already shows the chosen view.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

        // Limits zoom and keeps the camera target inside the configured park bounds.
        map.setMinZoomPreference(Config.Map.minZoom)
        map.setMaxZoomPreference(Config.Map.maxZoom)
        map.setLatLngBoundsForCameraTarget(Config.Map.bounds)

        try {
            // Throws SecurityException if permission is missing when enabled; the exception is
            // logged and the map runs without the location layer.
            map.isMyLocationEnabled = NewPositionManager.hasLocationPermission(activity)
        } catch (e: SecurityException) {
            logException(e)
        }

        // The composer wraps the downloader as the tile provider; zIndex 5 orders this overlay
        // relative to other tile overlays.
        tileOverlay = map.addTileOverlay(
            TileOverlayOptions()
                .tileProvider(
                    MapTileHighResComposer(
                        MapTileDownloader(requireContext())
                    )
                )
                .fadeIn(true)
                .zIndex(5f)
        )

        map.mapType = GoogleMap.MAP_TYPE_NORMAL
        map.isBuildingsEnabled = false

        // Sets the style for the newly assigned map in the same way the dark-mode listener does,
        // using the cached style options.
        if (DarkNightsManager.currentStatus) {
            darkStyle()?.let {
                map.setMapStyle(it)
            }
        } else {
            lightStyle()?.let {
                map.setMapStyle(it)
            }
        }

        map.uiSettings.isRotateGesturesEnabled = true
        map.uiSettings.isTiltGesturesEnabled = false
        // Built-in location, toolbar and compass controls are turned off; the where-am-I and
        // rotation buttons in the layout cover location and bearing.
        map.uiSettings.isMyLocationButtonEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isCompassEnabled = false

        map.setOnCameraMoveStartedListener {
            handleCameraMove(it)
        }

        map.setOnMapClickListener {
            onMapClick()
        }

        // Registration is posted to the main looper, so it runs only after configureMap and the
        // rest of onMapReady have returned.
        Handler(Looper.getMainLooper()).post {
            map.setOnCameraIdleListener {
                refreshMap()
            }
        }
    }

    /**
     * Only user gestures stop following and clear the selection; the follow mode's own
     * animateCamera moves report an API animation reason and do not cancel it.
     */
    fun handleCameraMove(reasonCode: Int) {
        if (reasonCode == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            if (model.directionsActive) {
                model.setDirectionsActive(false)
            }
        }

        if (reasonCode == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            resetMapState()
        }
    }

    private fun isDirectionsCardShowing(): Boolean {
        // The directions card counts as showing only when it is VISIBLE, not INVISIBLE or GONE.
        return binding?.directionsCard?.visibility == View.VISIBLE
    }

    fun resetMapState() {
        clearSelection()
        hideLocationServicesAlert()
    }

    private fun onMapClick() {
        resetMapState()
    }

    /**
     * Throws when there is no activity, since both models are scoped to it.
     */
    private fun initViewModels() {
        activity?.let {
            model = ViewModelProvider(it).get(MapViewModel::class.java)
        } ?: throw Exception("Couldn't get view model")

        activity?.let {
            mapAndListModel = ViewModelProvider(it).get(MapAndListViewModel::class.java)
        } ?: throw Exception("Couldn't get view model")

        lastAttraction = model.selectedAttraction

        view?.let {
            // Marker updates are ignored while directions load or an item is viewed interactively;
            // otherwise markers are redrawn and an empty list raises an alert.
            mapAndListModel.attractions.observe(viewLifecycleOwner) {
                if (!model.directionsLoading && !model.isInteractive) {
                    showFilteredMarkers(it)

                    showEmptyAlertIfNeeded(it)
                }
            }

            model.isDirectionsActive.observe(viewLifecycleOwner) {
                binding?.whereAmI?.isSelected = it
            }

            // When loading starts, the directions card is shown once; when loading turns false,
            // directions are stopped.
            model.isDirectionsLoading.observe(viewLifecycleOwner) {
                if (it) {
                    if (!isDirectionsCardShowing()) {
                        showDirectionsCard()
                    }
                } else {
                    stopDirections()
                }
            }

            // The route is cleared on every update and redrawn only for a non-null value, so null
            // removes the route.
            model.directionsInfoLiveData.observe(viewLifecycleOwner) {
                clearPolylines()

                it?.let { directionsInfo ->
                    drawDirections(directionsInfo)
                }
            }
        }

        val itemType = args.directionsItemType

        // An item is loaded only when the id is non-zero and the type is non-blank; for example,
        // id 0 with type "ride" loads nothing.
        if (args.directionsItemId != 0 && (itemType != null && !itemType.isBlank())) {
            DirectionsItem.Type.findItem(
                itemType,
                args.directionsItemId,
                args.directionsItemSubtype
            )?.let {
                model.isInteractive = args.directionsItemViewOnMap
                model.selectedItem = it

                setupDirectionsBar(it)
            }
        }
    }

    /**
     * Restyles the action bar and toolbar for directions mode, titled with the item's directions
     * name.
     */
    private fun setupDirectionsBar(directionsItem: DirectionsItem) {
        ((activity as? AppCompatActivity)?.let { mapActivity ->
            mapActivity.supportActionBar?.let { actionBar ->
                actionBar.setBackgroundDrawable(ColorDrawable(R.color.Slate.colorFromResource()))

                val toolbar = (mapActivity as? BaseActivity)?.toolbar

                toolbar?.setTitleTextColor(
                    R.color.White_100.colorFromResource()
                )

                actionBar.show()
                actionBar.setCustomView(null)
                actionBar.setDisplayShowCustomEnabled(false)
                actionBar.setDisplayShowTitleEnabled(true)
                actionBar.setDisplayHomeAsUpEnabled(true)

                toolbar?.setContentInsetsRelative(resources.getDimension(R.dimen.tab_panel_content_inset).toInt(), 0)
                toolbar?.contentInsetStartWithNavigation = 0

                // The listener ignores the map destination itself; on the first other destination
                // it resets the model's directions state and removes itself.
                findNavController().apply {
                    addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
                        override fun onDestinationChanged(
                            controller: NavController,
                            destination: NavDestination,
                            arguments: Bundle?
                        ) {
                            if (destination.id == R.id.mapViewFragment) {
                                return
                            }

                            model.isInteractive = false
                            model.selectedItem = null
                            model.clearDirections()

                            controller.removeOnDestinationChangedListener(this)
                        }
                    })
                }

                toolbar?.title = directionsItem.directionsName
                // Replaces the navigation icon only when the toolbar already shows one.
                toolbar?.navigationIcon?.let {
                    toolbar.setNavigationIcon(R.drawable.back_arrow)
                }
            }
        })
    }

    /**
     * Keeps the current target and zoom and animates only the bearing back to the configured
     * value.
     */
    fun resetRotation() {
        map.animateCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.builder(
                    map.cameraPosition
                ).bearing(Config.Map.bearing).build()
            )
        )
    }

    private fun resetBearing() {
        resetRotation()
        mapRotation?.updateRotation()
    }

    /**
     * Turning follow mode on jumps to the current fix at once; turning it off animates the bearing
     * back.
     */
    private fun toggleLocationFollow() {
        model.setDirectionsActive(!model.directionsActive)

        if (model.directionsActive) {
            NewPositionManager.getCurrentLocation()?.let {
                onPositionChanged(it)
            }
        } else {
            resetRotation()
        }
    }

    private fun zoomIn() {
        map.animateCamera(CameraUpdateFactory.zoomIn())
    }

    private fun zoomOut() {
        map.animateCamera(CameraUpdateFactory.zoomOut())
    }

    /**
     * Runs when the camera goes idle, so zoom limits and rotation controls match the camera's
     * final position.
     */
    private fun refreshMap() {
        updateZoomButtons()
        mapRotation?.refresh()
    }

    fun updateControls() {
        mapRotation?.updateRotation()
        updateZoomButtons()
    }

    fun moveCameraTo(position: LatLng) {
        // Follow mode is turned off first so the next position update does not pull the camera
        // away from the requested point.
        model.setDirectionsActive(false)
        map.animateCamera(CameraUpdateFactory.newLatLng(position))
        resetMapState()
    }

    private fun showEmptyAlertIfNeeded(markers: List<Attraction>) {
        // The alert is raised only for an empty list while this fragment is visible, not while it
        // is hidden.
        if (markers.isEmpty() && !isHidden) {
            activity?.let {
                Alerts.showResourceAlert(
                    it,
                    R.string.empty_results_alert_title,
                    R.string.empty_results_alert_body
                )
            }
        }
    }

    /**
     * The card view's tag carries the Attraction; details open only if the model also has a
     * selected item.
     */
    private fun onCardViewClicked(v: View) {
        v.tag?.let {
            val attraction = it as? Attraction

            if (attraction != null && model.hasSelectedItem) {
                openAttractionDetails(attraction)
            }
        }
    }

    private fun updateZoomButtons() {
        val cameraPosition = map.cameraPosition

        // With a configured max zoom of 17, a camera at zoom 17 disables zoom-in; with no
        // configuration, the 99 and 0 fallbacks leave both buttons enabled.
        binding?.mapZoomIn?.isEnabled =
            cameraPosition.zoom < (Info.currentIndex?.config?.map?.maxZoom
                ?: 99f)

        binding?.mapZoomOut?.isEnabled =
            cameraPosition.zoom > (Info.currentIndex?.config?.map?.minZoom
                ?: 0f)
    }

    private fun hideLocationServicesAlert() {
        binding?.locationServicesAlert?.visibility = View.GONE

        fadeOutBottomGradient()
    }

    /**
     * Returns early when permission is granted and location is on; otherwise it logs an analytics
     * event and fades in the bottom gradient.
     */
    private fun setupLocationServicesAlert() {
        binding?.locationServicesAlertButton?.setOnClickListener {
            openLocationSettings()
        }

        NewPositionManager.run {
            if (hasLocationPermission(activity) && isLocationEnabled(activity)) {
                hideLocationServicesAlert()
                return
            }
        }

        NewAnalytics.Builder
            .create("map_showed_loc_services_disabled_alert")
            .logEvent()

        fadeInBottomGradient()
    }

    private fun openLocationSettings() {
        NewAnalytics.Builder
            .create("map_clicked_loc_services_disabled_alert")
            .logEvent()

        // Opens this app's details page in system settings; nothing starts if there is no
        // activity.
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            activity?.let {
                data = Uri.fromParts("package", it.packageName, null)
                startActivity(this)
            }
        }
    }

    private fun setupCardView() {
        cardViewHolder.cardView.visibility = View.GONE

        cardViewHolder.cardView.setOnClickListener {
            onCardViewClicked(it)
        }
    }

    fun fadeInBottomGradient() {
        binding?.mapBottomGradient?.animate()?.alpha(1f)
    }

    fun fadeOutBottomGradient() {
        // The gradient stays visible while directions are loading, and also whenever the model is
        // not yet initialized.
        if (::model.isInitialized && !model.directionsLoading) {
            binding?.mapBottomGradient?.animate()?.alpha(0f)
        }
    }

    fun resetWhereAmIPosition() {
        // Moves the where-am-I holder back to its resting position with a decelerating animation.
        binding?.whereAmIHolder?.animate()?.setInterpolator(DecelerateInterpolator())?.translationY(0f)
    }

    override fun onDetailsTapped(attraction: Attraction) {
        openAttractionDetails(attraction)
    }

    override fun onDirectionsTapped(attraction: Attraction) {
        // Starts directions to the attraction's directions target in interactive mode.
        model.startDirections(attraction.attractionForDirections, isInteractive = true)
    }

    override fun onShareTapped(attraction: Attraction) {
        // A Browser button action opens the URL externally; any other action opens it in the
        // in-app web view with the button title.
        if (attraction.buttonAction == DynamicButtonActionType.Browser) {
            browser(attraction.buttonUrl)
        } else {
            webView(attraction.buttonUrl, attraction.buttonTitle)
        }
    }

    override fun onMapTapped(attraction: Attraction) {
        // The card's add-to-list state is refreshed when the add-to-list UI is dismissed.
        addToList(attraction, onDismiss = {
            cardViewHolder.updateAddToListState()
        })
    }

    override fun showDirectionsUnavailable(context: Context) {
        super.showDirectionsUnavailable(context)
    }

    /**
     * Clears the model's selection and the marker; the card is hidden and the where-am-I button
     * reset only if the card was showing.
     */
    fun clearSelection() {
        model.selectedAttraction = null

        deselectMarker()

        if (cardViewHolder.cardView.visibility != View.GONE) {
            cardViewHolder.cardView.visibility = View.GONE

            resetWhereAmIPosition()
        }

        fadeOutBottomGradient()
    }

    override fun onPositionChanged(location: Location) {
        logDebug("Map Position changed event:", location)

        // Updates are ignored while the fragment is not visible.
        if (!isVisible) {
            return
        }

        if (NewPositionManager.isCurrentlyInPark) {
            binding?.whereAmI?.visibility = View.VISIBLE

            if (model.directionsActive) {
                // In follow mode the camera moves to the new location with the current zoom and
                // the default bearing.
                val cameraPosition = map.cameraPosition

                CameraPosition
                    .builder()
                    .target(location.toLatLng())
                    .zoom(cameraPosition.zoom)
                    .bearing(Config.Map.bearing)
                    .build()
                    .let {
                        map.animateCamera(CameraUpdateFactory.newCameraPosition(it))
                    }
            }
        } else {
            binding?.whereAmI?.visibility = View.GONE

            // Outside the park, the button is hidden and follow mode is turned off.
            model.setDirectionsActive(false)
        }

        // Runs for every visible update, in the park or not, so route information keeps up with
        // the user's position.
        model.updateDirections()
    }

    override fun onDataSynced(syncKey: String) {
        // Only the "status" sync key refreshes marker icons; other keys are ignored.
        if (syncKey == "status") {
            logDebug("Got sync notification for wait times / closed status, refreshing markers")
            refreshMarkerIcons()
        }
    }

    companion object {
        /**
         * Returns a fragment with an empty argument bundle that takes part in the options menu.
         */
        fun newInstance(): MapView {
            return MapView().apply {
                arguments = Bundle()
                setHasOptionsMenu(true)
            }
        }
    }
}
