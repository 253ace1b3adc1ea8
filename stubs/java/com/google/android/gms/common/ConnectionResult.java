package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult: why a Play services client couldn't connect. The
 * stand-in client always connects, so it is only named by the app's failure callback.
 */
public final class ConnectionResult {
    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getErrorCode() {
        return statusCode;
    }
}
