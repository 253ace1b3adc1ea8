/*
 * Shows the HPGO menu as a frameless dialog with one button per HPGOMenuItem entry, in entry
 * order. onViewCreated builds the buttons and stores them in buttons. It also makes them, the
 * bottom bar, the navigation bar cover and the outside area fully transparent, with the buttons
 * scaled to zero as well. onStart runs after it, fading those views in and popping the buttons in
 * with staggered elastic animations. Choosing a button asks the HomeActivity bottom navigation to
 * select that item and closes the dialog, while tapping outside only closes it.
 */
package com.syremex.hersheypark.fragments.hpgo

import android.graphics.Color
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.databinding.FragmentHpgoMenuBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.setNavigationBarColor
import com.syremex.hersheypark.extensions.setStatusBarBgColor
import com.syremex.hersheypark.extensions.setStatusBarTextColor

class HPGOMenu : DialogFragment() {

    private val bindingDelegate = FragmentViewBindingDelegate(FragmentHpgoMenuBinding::class.java,this)
    private val binding by bindingDelegate

    private var buttons  = mutableListOf<Button>()

    companion object {
        fun newInstance() = HPGOMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.HPGOMenuDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_hpgo_menu,container,false)
    }


    override fun onStart() {
        super.onStart()

        val elasticInterpolator = EasingInterpolator(Ease.ELASTIC_OUT)

        val animationDuration = 200L

        // These views start at alpha 0 from onViewCreated and fade in linearly over 200 ms.
        listOf(binding.bottomBar, binding.systemNavigationBarCover).forEach {
            it.animate()
                .alpha(1f)
                .setInterpolator(LinearInterpolator())
                .setDuration(animationDuration)
                .start()
        }

        binding.touchOutside.animate()
            .alpha(1f)
            .setInterpolator(LinearInterpolator())
            .setDuration(animationDuration)
            .start()

        // Buttons pop in one after another, starting with the last one
        var delay = (animationDuration / 2)
        // With delay starting at 100 ms and growing 80 ms per step, the nine entries start at 100,
        // 180, and so on up to 740 ms, each running 800 ms with an elastic overshoot.
        val buttonDelay = 80L
        buttons.reversed().forEach {
            it.animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setInterpolator(elasticInterpolator)
                .setStartDelay(delay)
                .setDuration(800L)
                .start()

            delay += buttonDelay
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarTextColor(true)
        setStatusBarBgColor(Color.WHITE)
        setNavigationBarColor(R.color.hpgo_menu_navigation_bar.colorFromResource())

        binding.hpgoMenuHolder.removeAllViews()
        // A fresh list is built each time the view is created, so it matches the holder's current
        // children and no buttons from an earlier view are animated.
        buttons = mutableListOf()
        HPGOMenuItem.entries.forEach { item ->

            val buttonContext = ContextThemeWrapper(view.context, R.style.HPGOMenuButtonTheme)
            val b = Button(buttonContext, null, 0)

            b.typeface = ResourcesCompat.getFont(view.context, R.font.hpgo_menu_font)
            b.setText(item.getLabelResId())
            b.setOnClickListener { selectItem(item) }

            buttons.add(b)


            val layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                   bottomMargin = view.context.resources.getDimensionPixelSize(R.dimen.hpgo_menu_button_spacing)
                }

            binding.hpgoMenuHolder.addView(b,layoutParams)
        }

        // This is the start state for the animation in onStart: invisible and scaled to zero.
        buttons.forEach {
            it.alpha = 0f
            it.scaleX = 0f
            it.scaleY = 0f
        }

        binding.bottomBar.alpha = 0f
        binding.systemNavigationBarCover.alpha = 0f
        binding.touchOutside.alpha = 0f

        binding.touchOutside.setOnClickListener { dismiss() }
    }

    fun selectItem(item:HPGOMenuItem) {

        // If the host is not a HomeActivity or has no bottomNav, nothing is selected, but the
        // dialog still closes.
        val activity = activity as? HomeActivity
        activity?.bottomNav?.selectHpgo(item)

        dismiss()
    }
}
