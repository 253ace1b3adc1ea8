/*
 * Avatar shown as a circle item, with its id, background color and remote image, empty text, no
 * asterisk and ic_avatar as its icon.
 */
package com.syremex.hersheypark.models

import android.graphics.Color
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.safeColorParse
import com.syremex.hersheypark.views.CircleItem

class Avatar: CircleItem {
    var id = 0
    var name: String = ""
    var background: String = ""
    var image: String = ""
    var active: Boolean = true

    override val itemId get() = id
    override val text get() = ""
    override val hasAsterisk get() = false
    override val icon get() = R.drawable.ic_avatar

    /**
     * Parsed once on first read; later changes to background are not picked up.
     */
    val bgColor by lazy { safeColorParse(background, Color.WHITE) }
    override val backgroundColor get() = bgColor
    override val remoteIcon get() = image
}
