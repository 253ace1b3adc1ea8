package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services Maps' TileProvider: gives the tile image for tile (x, y) at a zoom level,
 * {@link #NO_TILE} where there is none, or null when the tile isn't available yet.
 */
public interface TileProvider {
    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);
}
