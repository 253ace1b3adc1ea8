package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services Maps' TileOverlay: a tile layer on the stand-in map, holding its provider,
 * fade-in and z-index. The stand-in map draws no tiles, so it asks the provider for none and keeps no tile
 * cache; {@link #clearTileCache()} counts the requests so the next drawing would fetch afresh.
 */
public final class TileOverlay {
    private final TileProvider tileProvider;
    private final boolean fadeIn;
    private final float zIndex;
    private int cacheClears;

    /** Stand-in only: made by the stand-in {@code GoogleMap.addTileOverlay}. */
    public TileOverlay(TileOverlayOptions options) {
        if (options.getTileProvider() == null) {
            throw new IllegalArgumentException("TileOverlay.Options must have a TileProvider");
        }
        this.tileProvider = options.getTileProvider();
        this.fadeIn = options.getFadeIn();
        this.zIndex = options.getZIndex();
    }

    public void clearTileCache() {
        cacheClears++;
    }

    public boolean getFadeIn() {
        return fadeIn;
    }

    public float getZIndex() {
        return zIndex;
    }

    /** Stand-in only: the provider the overlay's tiles come from. */
    public TileProvider getTileProvider() {
        return tileProvider;
    }

    /** Stand-in only: how often {@link #clearTileCache()} was asked for. */
    public int getCacheClearCount() {
        return cacheClears;
    }
}
