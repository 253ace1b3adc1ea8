/*
 * Bitmap helpers for drawing: centered text on a copy of a bitmap, rendering drawables into
 * bitmaps, turning a drawable resource into a Google Maps marker icon, and reading the screen
 * width in pixels.
 */
package com.syremex.hersheypark.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

object UIUtils {
    /**
     * Draws text on a bitmap with the given parameters.
     */
    fun drawTextOnBitmap(
            mContext: Context, bitmap: Bitmap, mText: String,
            color: Int, fontSize: Float, typeface: Typeface,
            typefaceStyle: Int, xCenterOffset: Int, yCenterOffset: Int,
    ): Bitmap? {

        // Any failure while copying or drawing is logged, and the method then returns null instead
        // of a bitmap.
        try {
            val scale = mContext.resources.displayMetrics.density
            // bitmap.config can be null. The copy below is mutable, as drawing through a Canvas
            // requires, and the passed bitmap is left undrawn.
            val bitmapConfig = bitmap.config

            // set default bitmap config if none
            val newBitmap: Bitmap = bitmap.copy(bitmapConfig ?: Bitmap.Config.ARGB_8888, true)

            // new antialiased Paint
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)

            val typeface = Typeface.create(typeface, typefaceStyle)
            paint.setTypeface(typeface)
            paint.setColor(color)
            // text size in pixels
            paint.setTextSize((fontSize * scale).toInt().toFloat())
            // draw text to the Canvas center
            val canvas = Canvas(newBitmap)
            // With CENTER alignment, x is the text's horizontal middle, while y is its baseline,
            // so the glyphs sit above the vertical center.
            paint.textAlign = Paint.Align.CENTER
            // Offsets are in dp and scaled by density: on a 200 px wide bitmap at density 2 with
            // xCenterOffset 5, x = 100 + 10 = 110.
            val x: Float = ((newBitmap.width / 2) + (xCenterOffset * scale).toInt()).toFloat()
            val y: Float = ((newBitmap.height / 2) + (yCenterOffset * scale).toInt()).toFloat()
            canvas.drawText(mText, x, y, paint)
            return newBitmap
        } catch (e: Exception) {
            logException(e)
        }

        return null
    }

    /**
     * Converts a drawable to a bitmap.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // A BitmapDrawable already wraps a bitmap, which is returned directly.
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        // Other drawables are rendered at their intrinsic size; one without an intrinsic size,
        // such as a color drawable reporting -1, makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    /**
     * Returns the current screen width in pixels.
     */
    fun getScreenWidth(context: Context): Int {
        val metrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(metrics)

        return metrics.widthPixels
    }

    /**
     * Draws a drawable of a given integer resource onto a Google Maps marker.
     */
    fun getMarkerIconFromResource(context: Context, @DrawableRes id: Int): BitmapDescriptor {
        // The resource must resolve to a drawable; a null lookup throws here.
        val drawable = ResourcesCompat.getDrawable(context.resources, id, null)!!
        val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
