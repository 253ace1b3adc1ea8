package com.daasuu.ei;

import android.view.animation.Interpolator;

/**
 * Replacement for EasingInterpolator's EasingInterpolator (com.daasuu:EasingInterpolator, no longer published):
 * an animation interpolator following one of Robert Penner's easing curves, over the time fraction 0..1.
 */
public class EasingInterpolator implements Interpolator {
    private final Ease ease;

    public EasingInterpolator(Ease ease) {
        this.ease = ease;
    }

    @Override
    public float getInterpolation(float input) {
        double t = input;
        switch (ease) {
            case CUBIC_OUT:
                t -= 1.0;
                return (float) (t * t * t + 1.0);
            case ELASTIC_OUT: {
                if (t <= 0.0) {
                    return 0f;
                }
                if (t >= 1.0) {
                    return 1f;
                }
                double period = 0.3;
                double shift = period / 4.0;
                return (float) (Math.pow(2.0, -10.0 * t) * Math.sin((t - shift) * (2.0 * Math.PI) / period) + 1.0);
            }
            default:
                return input;
        }
    }
}
