/*
 * Models one slider entry: text, image, optional action, and hex color strings resolved to color
 * ints.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.safeColorParse

class SliderItem {
    var id: Int = 0
    var name: String = ""
    var description: String = ""
    var cta: String = ""
    var action: Action? = null
    var image: String = ""
    var fgColor: String = ""
    var bgColor: String = ""

    /**
     * Lazy, so the color is parsed once on first read; later changes to fgColor or bgColor are not
     * picked up.
     */
    val foregroundColor: Int by lazy {safeColorParse(fgColor, R.color.fgSliderSoft.colorFromResource())}
    val backgroundColor: Int by lazy {safeColorParse(bgColor, R.color.textPrimary.colorFromResource())}
    val hasValidAction get() = action != null
}
