package com.syremex.hersheypark.animation

import android.animation.ArgbEvaluator

class OvershootArgbEvaluator : ArgbEvaluator() {
    override fun evaluate(fraction: Float, startValue: Any?, endValue: Any?): Any {
        // Fractions at or past the end are mirrored back below 1
        val overshootFraction = if (fraction < 1.0f) fraction else (1.0f - (fraction - 1.0f))
        return super.evaluate(overshootFraction, startValue, endValue)
    }
}
