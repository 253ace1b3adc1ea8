package com.google.android.gms.location;

/** Stand-in for Google Play services Location's GeofenceStatusCodes: the geofencing error codes and their names. */
public final class GeofenceStatusCodes {
    public static final int GEOFENCE_NOT_AVAILABLE = 1000;
    public static final int GEOFENCE_TOO_MANY_GEOFENCES = 1001;
    public static final int GEOFENCE_TOO_MANY_PENDING_INTENTS = 1002;
    public static final int GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION = 1004;
    public static final int GEOFENCE_REQUEST_TOO_FREQUENT = 1005;

    private GeofenceStatusCodes() {
    }

    public static String getStatusCodeString(int statusCode) {
        switch (statusCode) {
            case GEOFENCE_NOT_AVAILABLE:
                return "GEOFENCE_NOT_AVAILABLE";
            case GEOFENCE_TOO_MANY_GEOFENCES:
                return "GEOFENCE_TOO_MANY_GEOFENCES";
            case GEOFENCE_TOO_MANY_PENDING_INTENTS:
                return "GEOFENCE_TOO_MANY_PENDING_INTENTS";
            case GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION:
                return "GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION";
            case GEOFENCE_REQUEST_TOO_FREQUENT:
                return "GEOFENCE_REQUEST_TOO_FREQUENT";
            default:
                // Codes shared by all Play services APIs, such as 0, also land here, whereas the
                // real class names them through CommonStatusCodes (0 gives "SUCCESS").
                return "unknown status code: " + statusCode;
        }
    }
}
