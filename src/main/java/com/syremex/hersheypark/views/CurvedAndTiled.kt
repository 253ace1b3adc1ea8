/*
 * Draws a rounded rectangle filled with a repeating bitmap and outlined by a solid stroke. The
 * rectangle is recomputed from the bounds size in onBoundsChange. Alpha and colour filter apply
 * only to the fill paint.
 */
package com.syremex.hersheypark.views

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

class CurvedAndTiled(bitmap: Bitmap, private val cornerRadius: Float, private val strokeWidth: Float, strokeColor: Int) : Drawable() {

    private val rect = RectF()
    private val spareRect = RectF()
    /**
     * REPEAT on both axes tiles the bitmap across the whole shape, starting from the canvas
     * origin.
     */
    private val shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    private val fillPaint = Paint().also {
        it.isAntiAlias = true
        it.shader = shader
    }
    private val strokePaint = Paint().also {
        it.style = Paint.Style.STROKE
        it.strokeWidth = strokeWidth
        it.color = strokeColor
    }

    override fun draw(canvas: Canvas) {
        // The fill is drawn first so the stroke sits on top of the tiled image. Android strokes
        // are centred on the edge, so half of strokeWidth falls outside rect.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // The rectangle starts at 0,0 and takes only the size of the bounds, not their left and
        // top offset.
        rect.set(0F, 0F, bounds.width().toFloat(), bounds.height().toFloat())
    }

    override fun setAlpha(alpha: Int) {
        // The stroke paint keeps full opacity and no colour filter.
        fillPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
    }
}
