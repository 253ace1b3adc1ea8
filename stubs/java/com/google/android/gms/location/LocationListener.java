package com.google.android.gms.location;

import android.location.Location;

/** Stand-in for Google Play services Location's LocationListener: told each location update. */
public interface LocationListener {
    void onLocationChanged(Location location);
}
