/*
 * Chainable setters record a tile overlay's provider, fade-in (on by default) and z-index.
 */
package com.google.android.gms.maps.model;

/** Stand-in for Google Play services Maps' TileOverlayOptions: what a new tile overlay is made with. */
public final class TileOverlayOptions {
    private TileProvider tileProvider;
    private boolean fadeIn = true;
    private float zIndex;

    public TileOverlayOptions() {
    }

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    public TileOverlayOptions fadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
        return this;
    }

    public TileOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }

    public boolean getFadeIn() {
        return fadeIn;
    }

    public float getZIndex() {
        return zIndex;
    }
}
