package com.syremex.hersheypark.extensions

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Updates the top padding so the toolbar is always below the system bars.
 */
fun Toolbar.setSystemInsets() {
    // Padding comes from the system bar insets on each pass; the insets are returned unconsumed so
    // child views still receive them.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(top = insets.top)
        windowInsets
    }
}
