/*
 * Each move is a rule over the current camera; newLatLngBounds converts padding from px to dp and
 * takes the smaller of the zooms fitting the longitude span to the usable width and the Mercator
 * span to the usable height, keeping the current zoom when both spans are zero and setting bearing
 * and tilt to 0.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for Google Play services Maps' CameraUpdateFactory: the camera moves the app asks for. Fitting
 * bounds uses the Web Mercator projection with 256 dp tiles, as Google Maps does.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate((current, w, h, density) -> cameraPosition);
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate((current, w, h, density) ->
                CameraPosition.builder(current).target(latLng).build());
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate((current, w, h, density) ->
                CameraPosition.builder(current).target(latLng).zoom(zoom).build());
    }

    /** Centres the bounds and zooms so they fit the map less {@code padding} pixels on each side. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((current, w, h, density) -> {
            if (w <= 0f || h <= 0f) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't"
                        + " be 0. Most likely, layout has not yet occured for the map view.");
            }
            float paddingDp = padding / density;
            double usableWidth = Math.max(1.0, w - 2 * paddingDp);
            double usableHeight = Math.max(1.0, h - 2 * paddingDp);
            double west = bounds.southwest.longitude;
            double east = bounds.northeast.longitude;
            double lngSpan = east >= west ? east - west : east + 360.0 - west;
            double ySouth = mercatorY(bounds.southwest.latitude);
            double yNorth = mercatorY(bounds.northeast.latitude);
            double xFraction = lngSpan / 360.0;
            double yFraction = Math.abs(ySouth - yNorth);
            // Example: a 90-degree span across 512 usable dp gives log2(512 / 256 / 0.25) = 3.
            double zoomX = xFraction > 0 ? log2(usableWidth / 256.0 / xFraction) : Double.MAX_VALUE;
            double zoomY = yFraction > 0 ? log2(usableHeight / 256.0 / yFraction) : Double.MAX_VALUE;
            double zoom = Math.min(zoomX, zoomY);
            if (zoom == Double.MAX_VALUE) {
                zoom = current.zoom;
            }
            double centreLng = west + lngSpan / 2.0;
            double centreLat = latitudeOfMercatorY((ySouth + yNorth) / 2.0);
            return new CameraPosition(new LatLng(centreLat, centreLng), (float) zoom, 0f, 0f);
        });
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate((current, w, h, density) ->
                CameraPosition.builder(current).zoom(current.zoom + 1f).build());
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate((current, w, h, density) ->
                CameraPosition.builder(current).zoom(current.zoom - 1f).build());
    }

    /** Web Mercator y of a latitude, as a fraction of the world's height from the top (0..1). */
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double latitudeOfMercatorY(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
