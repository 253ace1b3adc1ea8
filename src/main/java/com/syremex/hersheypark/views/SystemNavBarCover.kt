/*
 * Paints a strip as tall as the bottom system-bar inset. Its fill switches between a normal color
 * and a dark-nights color as DarkNightsManager reports changes. init resolves both colors once
 * from XML attributes, registers for changes and applies the current status at once.
 */
package com.syremex.hersheypark.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.setNavigationBarColor
import com.syremex.hersheypark.service.DarkNightsListener
import com.syremex.hersheypark.service.DarkNightsManager

class SystemNavBarCover @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), DarkNightsListener {
    val bgColor: Int
    val darkNightsColor: Int
    init {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SystemNavBarCover,
            0,
            0
        )

        // Styleable index 1 is the background and index 0 is dark nights. A missing dark-nights
        // attribute gives 0, which falls back to bgColor, so dark mode then leaves the fill
        // unchanged.
        val backgroundResourceId = a.getResourceId(1, R.color.design_default_color_background)
        val darkNightsResourceId = a.getResourceId(0, 0)

        bgColor = context.getColor(backgroundResourceId)
        darkNightsColor = if (darkNightsResourceId == 0) bgColor else context.getColor(darkNightsResourceId)

        // makes this view match the height of the system bar
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            applyInsetHeight(view, insets)
        }

        DarkNightsManager.addListener(this)
        onDarkChanged(DarkNightsManager.currentStatus)
    }

    private fun applyInsetHeight(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        val layoutParams = view.layoutParams
        // Example: a bottom inset of 48 pixels makes the view 48 pixels tall. This relies on the
        // view already having layout params.
        layoutParams.height = inset
        view.layoutParams = layoutParams
        return insets
    }

    override fun onDarkChanged(isDark: Boolean) {
        val color = if (isDark) darkNightsColor else bgColor
        setBackgroundColor(color)
        (this as View).setNavigationBarColor(bgColor)
    }
}
