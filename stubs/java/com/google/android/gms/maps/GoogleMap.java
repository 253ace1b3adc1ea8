package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services Maps' GoogleMap (the real map is drawn by the Play services app, which
 * isn't here). It draws nothing but keeps the map's state: its markers, polylines and tile overlays, the
 * camera position (moveCamera/animateCamera really move it, within the zoom limits and target bounds set on
 * it), the map type, style and settings, and the listeners it was given. After each camera move it tells the
 * camera listeners on the main looper, in the real map's order: move started (REASON_DEVELOPER_ANIMATION),
 * camera change, camera idle.
 */
public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private static final float MIN_ZOOM_LEVEL = 2f;
    private static final float MAX_ZOOM_LEVEL = 21f;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final Context context;
    private final View mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private final Marker.Owner markerOwner = markers::remove;
    private final Polyline.Owner polylineOwner = polylines::remove;

    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), MIN_ZOOM_LEVEL, 0f, 0f);
    private float minZoomPreference = MIN_ZOOM_LEVEL;
    private float maxZoomPreference = MAX_ZOOM_LEVEL;
    private LatLngBounds cameraTargetBounds;
    private int mapType = MAP_TYPE_NORMAL;
    private MapStyleOptions mapStyle;
    private boolean buildingsEnabled = true;
    private boolean myLocationEnabled;

    private OnCameraChangeListener onCameraChangeListener;
    private OnCameraIdleListener onCameraIdleListener;
    private OnCameraMoveStartedListener onCameraMoveStartedListener;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;

    GoogleMap(Context context, View mapView) {
        this.context = context;
        this.mapView = mapView;
    }

    public final Marker addMarker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("Marker position must not be null");
        }
        Marker marker = new Marker(markerOwner, options);
        markers.add(marker);
        return marker;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylineOwner, options);
        polylines.add(polyline);
        return polyline;
    }

    public final TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(options);
        tileOverlays.add(overlay);
        return overlay;
    }

    public final CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public final void moveCamera(CameraUpdate update) {
        applyCameraUpdate(update);
    }

    /** The stand-in has no frames to animate through: the camera arrives at once, then the listeners hear of it. */
    public final void animateCamera(CameraUpdate update) {
        applyCameraUpdate(update);
    }

    public void setMinZoomPreference(float minZoomPreference) {
        this.minZoomPreference = Math.max(MIN_ZOOM_LEVEL, Math.min(MAX_ZOOM_LEVEL, minZoomPreference));
        if (this.maxZoomPreference < this.minZoomPreference) {
            this.maxZoomPreference = this.minZoomPreference;
        }
        setCamera(cameraPosition);
    }

    public void setMaxZoomPreference(float maxZoomPreference) {
        this.maxZoomPreference = Math.max(MIN_ZOOM_LEVEL, Math.min(MAX_ZOOM_LEVEL, maxZoomPreference));
        if (this.minZoomPreference > this.maxZoomPreference) {
            this.minZoomPreference = this.maxZoomPreference;
        }
        setCamera(cameraPosition);
    }

    /** Keeps the camera's target inside {@code bounds} (null lifts the limit). */
    public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
        cameraTargetBounds = bounds;
        setCamera(cameraPosition);
    }

    public final void setMyLocationEnabled(boolean enabled) {
        if (enabled && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or"
                    + " ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMapType(int type) {
        mapType = type;
    }

    public final int getMapType() {
        return mapType;
    }

    public final void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public final boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    /** Returns false, keeping the current style, when the style isn't a JSON array (as the real map does). */
    public boolean setMapStyle(MapStyleOptions style) {
        if (style != null) {
            try {
                new JSONArray(style.getJson());
            } catch (JSONException e) {
                return false;
            }
        }
        mapStyle = style;
        return true;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    private void applyCameraUpdate(CameraUpdate update) {
        float density = context.getResources().getDisplayMetrics().density;
        float widthDp = mapView.getWidth() / density;
        float heightDp = mapView.getHeight() / density;
        setCamera(update.apply(cameraPosition, widthDp, heightDp, density));
    }

    /** Moves the camera to {@code wanted}, held within the zoom limits and target bounds, and tells the listeners. */
    private void setCamera(CameraPosition wanted) {
        float zoom = Math.max(minZoomPreference, Math.min(maxZoomPreference, wanted.zoom));
        LatLng target = wanted.target;
        if (cameraTargetBounds != null && !cameraTargetBounds.contains(target)) {
            LatLng sw = cameraTargetBounds.southwest;
            LatLng ne = cameraTargetBounds.northeast;
            double lat = Math.max(sw.latitude, Math.min(ne.latitude, target.latitude));
            double lng = target.longitude;
            // Bounds that cross the 180th meridian (west edge east of the east edge) leave the
            // longitude unclamped, while the real map keeps the target inside such bounds too.
            if (sw.longitude <= ne.longitude) {
                lng = Math.max(sw.longitude, Math.min(ne.longitude, lng));
            }
            target = new LatLng(lat, lng);
        }
        CameraPosition next = new CameraPosition(target, zoom, wanted.tilt, wanted.bearing);
        if (next.equals(cameraPosition)) {
            return;
        }
        cameraPosition = next;
        mainHandler.post(() -> {
            if (onCameraMoveStartedListener != null) {
                onCameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
            }
            if (onCameraChangeListener != null) {
                onCameraChangeListener.onCameraChange(cameraPosition);
            }
            if (onCameraIdleListener != null) {
                onCameraIdleListener.onCameraIdle();
            }
        });
    }

    /** Stand-in only: the markers on the map, in the order they were added. */
    public final List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** Stand-in only: the polylines on the map. */
    public final List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** Stand-in only: the tile overlays on the map. */
    public final List<TileOverlay> getTileOverlays() {
        return new ArrayList<>(tileOverlays);
    }

    /** Stand-in only: the style last set, or null. */
    public final MapStyleOptions getMapStyle() {
        return mapStyle;
    }

    /**
     * Stand-in only: a tap on {@code marker}, as the user's finger would give it: the marker listener is asked
     * first; if it doesn't consume the tap the camera centres on the marker, as the real map does.
     */
    public final void tapMarker(Marker marker) {
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return;
        }
        // This centring reaches the camera-move-started listener as REASON_DEVELOPER_ANIMATION
        // through setCamera, whereas the real map reports a move made for a marker tap as
        // REASON_API_ANIMATION.
        animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
    }

    /** Stand-in only: a tap on the map at {@code point}, away from any marker. */
    public final void tapMap(LatLng point) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }
}
