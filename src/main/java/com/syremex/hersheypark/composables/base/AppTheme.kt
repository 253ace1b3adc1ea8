/*
 * Builds the Compose theme pieces from app resources: font families from bundled font files, a
 * light colour scheme, a typography set and corner shapes. Colours depend on resources resolved
 * through a context, so getColorScheme takes one; fonts and shapes need none.
 */
package com.syremex.hersheypark.composables.base

import android.content.Context
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.syremex.hersheypark.R

/**
 * The Material theme of the Compose screens (the HPGO points screen), built from the app's colour
 * and font resources, so that they match the views around them.
 */
object AppTheme {
    /**
     * Each family maps weights to files; requests for other weights, such as SemiBold in
     * TextStyles, are served from one of these two files.
     */
    val lato = FontFamily(
        Font(R.font.lato, FontWeight.Normal),
        Font(R.font.lato_bold, FontWeight.Bold),
    )
    val akzidenzGrotesk = FontFamily(Font(R.font.akzidenz_grotesk_bold, FontWeight.Bold))
    val akzidenzGroteskCondensed = FontFamily(Font(R.font.akzidenz_grotesk_bold_condensed, FontWeight.Bold))
    val unicaOne = FontFamily(Font(R.font.unica_one, FontWeight.Normal))

    fun getColorScheme(context: Context): ColorScheme {
        // Resolves a colour resource to its ARGB int for the current configuration and wraps it as
        // a Compose Color.
        fun color(res: Int) = Color(ContextCompat.getColor(context, res))
        // Slots not named here keep the defaults of the Material light scheme.
        return lightColorScheme(
            primary = color(R.color.HPGO_primary),
            onPrimary = color(R.color.white),
            secondary = color(R.color.hpgo_points_earned_bg_color),
            onSecondary = color(R.color.white),
            background = color(R.color.global_background),
            onBackground = color(R.color.black),
            surface = color(R.color.white),
            onSurface = color(R.color.black),
        )
    }

    /**
     * Slots left out keep Material defaults. TextStyles maps its named styles onto these slots, so
     * changing a size here changes every style built on that slot.
     */
    fun getTypography(): Typography = Typography(
        headlineLarge = TextStyle(fontFamily = akzidenzGroteskCondensed, fontWeight = FontWeight.Bold, fontSize = 40.sp),
        headlineSmall = TextStyle(fontFamily = akzidenzGroteskCondensed, fontWeight = FontWeight.Bold, fontSize = 28.sp),
        titleMedium = TextStyle(fontFamily = akzidenzGrotesk, fontWeight = FontWeight.Bold, fontSize = 18.sp),
        bodyLarge = TextStyle(fontFamily = lato, fontSize = 16.sp),
        bodyMedium = TextStyle(fontFamily = lato, fontSize = 14.sp),
        bodySmall = TextStyle(fontFamily = lato, fontSize = 12.sp),
        labelLarge = TextStyle(fontFamily = lato, fontWeight = FontWeight.Bold, fontSize = 14.sp),
        labelMedium = TextStyle(fontFamily = unicaOne, fontSize = 16.sp),
        labelSmall = TextStyle(fontFamily = akzidenzGroteskCondensed, fontWeight = FontWeight.Bold, fontSize = 12.sp),
    )

    /**
     * Small, medium and large corners are rounded by 10, 16 and 20 dp; the other sizes keep
     * Material defaults.
     */
    fun getShapes(): Shapes = Shapes(
        small = RoundedCornerShape(10.dp),
        medium = RoundedCornerShape(16.dp),
        large = RoundedCornerShape(20.dp),
    )
}
