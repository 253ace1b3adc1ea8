/*
 * An Int is treated as a resource ID, a color or a plain number, depending on the function.
 * Resource lookups resolve against App.instance, so the application must already exist. The color
 * helpers turn sRGB channels into relative luminance, build a contrast ratio from it, and pick the
 * black or white resource that contrasts more. The number helpers add grouping separators and
 * English ordinal suffixes.
 */
package com.syremex.hersheypark.extensions

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.syremex.hersheypark.App
import com.syremex.hersheypark.R
import com.syremex.hersheypark.config.Config
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

fun Int.localized(): String {
    val app = App.instance
    val string = app.getString(this)
    return string
}

fun Int.localized(singular: Int, plural: Int): String {
    // The receiver is the count: only 1 picks singular, and any other value, including 0, picks
    // plural. The count is then passed as the format argument in the configured locale.
    val localizedResource = if (this == 1) singular else plural
    val resource = String.format(
        Config.Time.locale,
        localizedResource.localized(),
        this
    )
    return resource
}

fun Int.colorFromResource(): Int = run {
    val app = App.instance
    val color = ContextCompat.getColor(app, this)
    color
}

fun Int.colorStateListFromResource(): ColorStateList? = run {
    val app = App.instance
    val colorStateList = ContextCompat.getColorStateList(app, this)
    colorStateList
}

fun Int.contrastRatioWith(other: Int): Double {
    // Computes (lighter + 0.05) / (darker + 0.05), so equal colors give 1 and white against black
    // gives (1 + 0.05) / (0 + 0.05) = 21.
    val contrast =
        (max(this.luminance, other.luminance) + 0.05) / (min(this.luminance, other.luminance) + 0.05)
    return contrast
}

fun Int.contrastingColor(): Int {
    val color =
        if (this.isLightColor) {
            R.color.black
        } else {
            R.color.white
        }

    return color.colorFromResource()
}

fun Int.contrastingColorResource(): Int {
    val color = if (this.isLightColor) {
        R.color.black
    } else {
        R.color.white
    }

    return color
}

fun Int.dimenToPixelSize(): Int = run {
    val app = App.instance
    val size = app.resources.getDimensionPixelSize(this)
    size
}

/**
 * The result is truncated toward zero, e.g. 3 at density 2.625 is 7.875 and returns 7.
 */
fun Int.dpToPx(): Int = (this * App.instance.resources.displayMetrics.density).toInt()

fun Int.floatFromResource(): Float = run {
    val app = App.instance
    val float = ResourcesCompat.getFloat(app.resources, this)
    float
}

fun Int.fontFromResource(): Typeface? = run {
    val app = App.instance
    val font = ResourcesCompat.getFont(app, this)
    font
}

val Int.asSRGB: Double
    inline get() {
        // Scales a 0 to 255 channel to 0 to 1, then linearizes it: 255 gives 1.0 and 0 gives 0.0.
        val percent = this.toDouble() / 255.0
        val output = if (percent <= 0.03928) {
            percent / 12.92
        } else {
            ((percent + 0.055) / 1.055).pow(2.4)
        }
        return output
    }

val Int.luminance: Double
    inline get() {
        val red = Color.red(this)
        val green = Color.green(this)
        val blue = Color.blue(this)
        // The channel weights 0.2126, 0.7152 and 0.0722 are written as integers over 10000. Alpha
        // is ignored, so white luminance is exactly 1.
        return (2126 * red.asSRGB + 7152 * green.asSRGB + 722 * blue.asSRGB) / 10000.0
    }

val Int.resourceEntryName
    get() = run {
        val app = App.instance
        val name = app.resources.getResourceEntryName(this)
        name
    }

val Int.withSeparator: String
    get() {
        // No locale is passed, so the default locale picks the separator, e.g. 1234567 gives
        // 1,234,567 in an English locale.
        val separatedString = "%,d".format(this@withSeparator)
        return separatedString
    }

val Int.isLightColor: Boolean
    get() {
        // A color counts as light when black contrasts with it more than white does, e.g. white
        // gives 21 against black and 1 against white.
        val isLight = (this.contrastRatioWith(Color.BLACK) > this.contrastRatioWith(Color.WHITE))
        return isLight
    }

fun Int.ordinalSuffix(): String {
    // Handles 11 to 12 to 13 before the last-digit check, so 12 gives th while 22 reaches the
    // modulo and gives nd.
    if (this in 11..13) {
        return "th"
    }

    val number = this % 10
    when (number) {
        1 -> {
            return "st"
        }
        2 -> {
            return "nd"
        }
        3 -> {
            return "rd"
        }
        else -> {
            return "th"
        }
    }
}

fun Int.toColorStateList(): ColorStateList = run {
    val colorStateList = ColorStateList.valueOf(this)
    colorStateList
}

fun Int.toOrdinal(): String {
    return "$this${this.ordinalSuffix()}"
}
