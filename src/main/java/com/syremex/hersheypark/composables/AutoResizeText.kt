/*
 * Renders text that shrinks its own font until it fits. Each layout pass that reports visual
 * overflow lowers a remembered scale, which recomposes the Text with a smaller fontSize. The loop
 * stops on the first pass that fits.
 */
package com.syremex.hersheypark.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import com.syremex.hersheypark.utils.logDebug

@Composable
fun AutosizeText(
    text: String,
    maxLines: Int = 1,
    style: TextStyle,
    color: Color
) {

    // Kept across recompositions and only ever decreases. Starting at 1 leaves the style's font
    // size unchanged until overflow is seen.
    var scaleValue by remember { mutableStateOf(1f) }

    val scaledTextStyle = style.copy(
        fontSize = style.fontSize * scaleValue
    )

    Text(
        text = text,
        color = color,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        style = scaledTextStyle,
        onTextLayout = { textLayoutResult ->

            logDebug("$text", textLayoutResult.hasVisualOverflow)

            // Shrink the font a little on every layout pass that still overflows
            if (textLayoutResult.hasVisualOverflow) {
                // Each step is 1%, so after n overflowing passes the size is style size × 0.99^n;
                // for example, 16sp becomes about 15.2sp after five passes.
                scaleValue *= 0.99f
            }
        }

    )

}
