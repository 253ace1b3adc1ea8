package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services Maps' Polyline: a line on the stand-in map, holding its points, width,
 * colour and z-index. {@link #remove()} takes it off its map.
 */
public final class Polyline {
    /** Called by {@link #remove()} so the map that owns the line forgets it. */
    public interface Owner {
        void onRemove(Polyline polyline);
    }

    private final Owner owner;
    private List<LatLng> points;
    /**
     * Unlike the real Polyline, width, colour and z-index can't be changed once the line is made.
     */
    private final float width;
    private final int color;
    private final float zIndex;
    private boolean removed;

    /** Stand-in only: made by the stand-in {@code GoogleMap.addPolyline}. */
    public Polyline(Owner owner, PolylineOptions options) {
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
        this.zIndex = options.getZIndex();
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            owner.onRemove(this);
        }
    }
}
