/*
 * Glide transformation that scales a bitmap to cover the target size while keeping its top edge.
 * Horizontal overflow is cropped equally from both sides. Because the cache key is fixed, all
 * instances share disk cache entries.
 */
package com.syremex.hersheypark.activities

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.charset.Charset
import java.security.MessageDigest
import kotlin.math.max

class TopCropTransformation: BitmapTransformation() {
  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update("top_crop".toByteArray(Charset.defaultCharset()))
  }

  override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
    // Taking the larger of the two ratios makes the image fill both sides. For example, a 200x100
    // source drawn into 100x100 gives scale 1 and a shift of -50, which keeps the middle 100
    // columns.
    val widthScale = outWidth.toFloat() / toTransform.width
    val heightScale = outHeight.toFloat() / toTransform.height
    val scale = max(widthScale, heightScale)
    val scaledWidth = toTransform.width * scale
    val scaledHeight = toTransform.height * scale
    val matrix = Matrix().apply {
      setScale(scale, scale)
      postTranslate(-((scaledWidth - outWidth) / 2).toInt().toFloat(), 0f.toInt().toFloat())
    }
    val config = toTransform.config ?: Bitmap.Config.ARGB_8888
    val result = Bitmap.createBitmap(outWidth, outHeight, config)

    val canvas = Canvas(result)
    canvas.drawBitmap(toTransform, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
    return result
  }
}
