/*
 * Returns exactly the request id, transition bits, centre and radius it was built with; toString
 * joins them into one log line.
 */
package com.google.android.gms.location;

/** Part of the Play services Location stand-in: a geofence as {@link Geofence.Builder} built it. */
final class StandInGeofence implements Geofence {
    private final String requestId;
    private final int transitionTypes;
    private final double latitude;
    private final double longitude;
    private final float radius;

    StandInGeofence(String requestId, int transitionTypes, double latitude, double longitude, float radius) {
        this.requestId = requestId;
        this.transitionTypes = transitionTypes;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public int getTransitionTypes() {
        return transitionTypes;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public float getRadius() {
        return radius;
    }

    @Override
    public String toString() {
        return "Geofence[" + requestId + " " + latitude + "," + longitude + " r=" + radius
                + " transitions=" + transitionTypes + "]";
    }
}
