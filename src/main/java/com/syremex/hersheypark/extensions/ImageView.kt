/*
 * Loads a URL into an ImageView through CustomGlide bound to that view, optionally cropped to a
 * circle by a Glide transform.
 */
package com.syremex.hersheypark.extensions

import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions

fun ImageView.load(url: String) {
    CustomGlide.get(this).load(url).into(this)
}

fun ImageView.loadInCircle(url: String) {
    val request = RequestOptions.circleCropTransform()
    CustomGlide.get(this).load(url).apply(request).into(this)
}
