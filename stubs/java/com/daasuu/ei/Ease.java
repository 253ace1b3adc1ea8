package com.daasuu.ei;

/** Replacement for EasingInterpolator's Ease (com.daasuu:EasingInterpolator, no longer published): the easing curves the app uses. */
public enum Ease {
    CUBIC_OUT,
    ELASTIC_OUT
}
