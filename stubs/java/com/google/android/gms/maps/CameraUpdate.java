package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Stand-in for Google Play services Maps' CameraUpdate: a camera move made by {@link CameraUpdateFactory}.
 * Here it is the rule that turns the camera position before the move (and the map's size in dp, for moves
 * that fit bounds) into the position after it.
 */
public final class CameraUpdate {
    interface Rule {
        CameraPosition apply(CameraPosition current, float widthDp, float heightDp, float density);
    }

    private final Rule rule;

    CameraUpdate(Rule rule) {
        this.rule = rule;
    }

    CameraPosition apply(CameraPosition current, float widthDp, float heightDp, float density) {
        return rule.apply(current, widthDp, heightDp, density);
    }
}
