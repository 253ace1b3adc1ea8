/*
 * Wraps composable content with the given fragment, the current Index from Info and a
 * MaterialTheme built from AppTheme, so descendants can read both locals. Content is composed only
 * while Info.currentIndex is non-null; otherwise nothing is rendered.
 */
package com.syremex.hersheypark.composables.base

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import com.syremex.hersheypark.fragments.BaseFragment
import com.syremex.hersheypark.models.Index
import com.syremex.hersheypark.service.Info

/**
 * Reading this local outside Contexts throws, because its default factory raises
 * IllegalStateException instead of supplying a fallback.
 */
val IndexLocal = compositionLocalOf<Index> {
    defaultIndex()
}
val FragmentLocal = compositionLocalOf<BaseFragment> {
    defaultFragment()
}

@Composable
fun Contexts(fragment: BaseFragment, content: @Composable () -> Unit) {
    // Copied into a local so the null check smart-casts it to non-null for use in the provider
    // block.
    val index = Info.currentIndex
    if (index != null) {
        CompositionLocalProvider(
            FragmentLocal provides fragment,
        ) {
            CompositionLocalProvider(
                IndexLocal provides index,
            ) {
                // The color scheme takes the composition's Context, so it is resolved here inside
                // the providers rather than outside.
                val context = LocalContext.current
                val colorScheme = AppTheme.getColorScheme(context)
                val typography = AppTheme.getTypography()
                val shapes = AppTheme.getShapes()
                MaterialTheme(
                    colorScheme = colorScheme,
                    shapes = shapes,
                    typography = typography,
                    content = content
                )
            }
        }
    }


}

private fun defaultIndex(): Index = throw IllegalStateException("No Index provided")
private fun defaultFragment(): BaseFragment =
    throw IllegalStateException("No BaseFragment provided")
