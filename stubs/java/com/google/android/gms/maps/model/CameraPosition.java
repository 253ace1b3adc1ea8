package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services Maps' CameraPosition: where the map camera looks (target, zoom, tilt,
 * bearing). As in the real class the tilt is limited to [0, 90] and the bearing normalised into [0, 360).
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        if (target == null) {
            throw new NullPointerException("camera target must not be null.");
        }
        if (tilt < 0f || tilt > 90f) {
            throw new IllegalArgumentException("Tilt needs to be between 0 and 90 inclusive: " + tilt);
        }
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt + 0f;
        float normalised = bearing <= 0f ? (bearing % 360f) + 360f : bearing;
        this.bearing = normalised % 360f;
    }

    /**
     * The real class also offers fromLatLngZoom(); there is none here, so a camera position comes
     * only from the constructor or a builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static Builder builder(CameraPosition camera) {
        return new Builder(camera);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CameraPosition)) return false;
        CameraPosition o = (CameraPosition) other;
        return target.equals(o.target) && Float.floatToIntBits(zoom) == Float.floatToIntBits(o.zoom)
                && Float.floatToIntBits(tilt) == Float.floatToIntBits(o.tilt)
                && Float.floatToIntBits(bearing) == Float.floatToIntBits(o.bearing);
    }

    @Override
    public int hashCode() {
        return ((target.hashCode() * 31 + Float.floatToIntBits(zoom)) * 31 + Float.floatToIntBits(tilt)) * 31
                + Float.floatToIntBits(bearing);
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + ", tilt=" + tilt + ", bearing=" + bearing + "}";
    }

    /** Builds a camera position; values not set keep those of the position it started from (or 0). */
    public static final class Builder {
        private LatLng target;
        private float zoom;
        private float tilt;
        private float bearing;

        public Builder() {
        }

        public Builder(CameraPosition previous) {
            target = previous.target;
            zoom = previous.zoom;
            tilt = previous.tilt;
            bearing = previous.bearing;
        }

        public Builder target(LatLng location) {
            target = location;
            return this;
        }

        /**
         * The real builder also has tilt(float); this one has none, so tilt comes only from the
         * position passed to the copying constructor and is otherwise 0.
         */
        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder bearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt, bearing);
        }
    }
}
