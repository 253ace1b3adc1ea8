package com.google.android.gms.maps;

/** Stand-in for Google Play services Maps' OnMapReadyCallback: told when the map is ready to use. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
