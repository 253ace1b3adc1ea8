/*
 * Gives the screens named text styles as extension properties on Typography. Each is computed on
 * every read from one slot of the receiver, and some have a single attribute changed with copy.
 */
package com.syremex.hersheypark.composables.base

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * The text styles of the Compose screens, each taken from a slot of the theme's typography
 * (AppTheme.getTypography), so `MaterialTheme.typography.titleStyle` follows the theme in force.
 */
val Typography.titleStyle: TextStyle get() = titleMedium
val Typography.bodyStyle: TextStyle get() = bodyMedium
val Typography.captionStyle: TextStyle get() = bodySmall
/**
 * copy returns a new style with the one attribute replaced and leaves the typography's slot
 * unchanged.
 */
val Typography.descriptionStyle: TextStyle get() = bodyMedium.copy(fontWeight = FontWeight.Bold)
val Typography.emptyStyle: TextStyle get() = bodyLarge.copy(textAlign = TextAlign.Center)
val Typography.labelSemiBold: TextStyle get() = labelLarge.copy(fontWeight = FontWeight.SemiBold)

// The points tile and the level summary
val Typography.pointsTopStyle: TextStyle get() = labelSmall
val Typography.pointsStyle: TextStyle get() = headlineSmall
val Typography.pointsBottomStyle: TextStyle get() = labelSmall
val Typography.pointsValueStyle: TextStyle get() = headlineLarge
val Typography.pointsLabelStyle: TextStyle get() = labelMedium
/**
 * With AppTheme's typography, this is the 12 sp labelSmall shrunk to 11 sp.
 */
val Typography.levelLabelStyle: TextStyle get() = labelSmall.copy(fontSize = 11.sp)
