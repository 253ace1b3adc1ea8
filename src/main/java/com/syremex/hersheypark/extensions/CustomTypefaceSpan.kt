/*
 * Applies one typeface to text both when measuring and when drawing, so the span's measured size
 * matches what is painted.
 */
package com.syremex.hersheypark.extensions

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan ( private val  typeface : Typeface?) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }
    override fun updateMeasureState( paint: TextPaint) {
        paint.typeface = typeface
    }
}
