package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services Maps' Marker: a marker on the stand-in map, holding what it was given
 * (position, icon, anchor, z-index, visibility, tag). {@link #remove()} takes it off its map.
 */
public class Marker {
    /** Called by {@link #remove()} so the map that owns the marker forgets it. */
    public interface Owner {
        void onRemove(Marker marker);
    }

    private final Owner owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private final float zIndex;
    private boolean visible;
    private Object tag;
    private boolean removed;

    /** Stand-in only: made by the stand-in {@code GoogleMap.addMarker}. */
    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.zIndex = options.getZIndex();
        this.visible = options.isVisible();
    }

    /**
     * There is no setPosition() as on the real Marker, so the position always stays the one from
     * the options.
     */
    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** Stand-in only: the icon last given (the real marker doesn't tell). */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            owner.onRemove(this);
        }
    }
}
