/*
 * Runs a five-tab bottom bar that tracks the selected tab by its item id, slides an animated
 * highlight under the selected tab's title and reports selections and reselections to listeners.
 * Taps on ordinary tabs go through handleItemClick, which sets selectedItemId. The setter
 * reapplies the dark-nights styling and then animates the highlight from the old tab to the new
 * one. A tap on the hpgo tab only fires its own callback. The bar registers with Info so the
 * unread message count shows as a badge on more, and with DarkNightsManager for its styling. Its
 * selection survives recreation through a Bundle that wraps the parent view's state.
 */
package com.syremex.hersheypark.views

import android.animation.AnimatorSet
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.RelativeLayout
import com.syremex.hersheypark.R
import com.syremex.hersheypark.animation.OvershootArgbEvaluator
import com.syremex.hersheypark.databinding.BottomNavigationBinding
import com.syremex.hersheypark.extensions.dimenToPixelSize
import com.syremex.hersheypark.extensions.doOnLayoutChangeOnce
import com.syremex.hersheypark.fragments.hpgo.HPGOMenuItem
import com.syremex.hersheypark.interfaces.MessageCountListener
import com.syremex.hersheypark.models.unreadCount
import com.syremex.hersheypark.service.DarkNightsListener
import com.syremex.hersheypark.service.DarkNightsManager
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.utils.HPTheme

class BottomNavigation(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle), MessageCountListener {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    companion object {

        // Set in init, so it refers to the most recently constructed bar.
        private var instance: BottomNavigation? = null

        fun getInstance(): BottomNavigation? {
            return instance
        }
    }

    val selectedItemIdStateKey: String = "selectedItemId"

    val binding: BottomNavigationBinding = BottomNavigationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This order is the order used for the dark-nights text colors and for refreshing the selected
     * states. It includes hpgo, even though hpgo clicks are handled separately.
     */
    private val buttons: List<BottomNavigationButton> = listOf(binding.home, binding.map, binding.hpgo, binding.hours, binding.more)

    /**
     * Setting this restyles the bar, whose colors depend on whether more is selected, and animates
     * the highlight from the previous tab. It does not notify the listeners; callers do that
     * themselves.
     */
    var selectedItemId: Int = R.id.menu_home
        set(value) {
            val old = field
            field = value
            darkNightsListener.onDarkChanged(DarkNightsManager.currentStatus)
            moveIndicator(old, field)
        }
        
    /**
     * Set only by selectHpgo, from the item's getIconResIdForUser result.
     */
    var hpgoStartDestination: Int? = null

    private var hpgoClickListener: (() -> Unit)? = null

    private var selectedItemListener: OnNavigationItemSelectedListener? = null
    private var reselectedItemListener: OnNavigationItemReselectedListener? = null

    fun setOnHPGOClickedListener(listener: () -> Unit) {
        hpgoClickListener = listener
    }

    fun setOnNavigationItemReselectedListener(listener: OnNavigationItemReselectedListener?) {
        reselectedItemListener = listener
    }

    fun setOnNavigationItemSelectedListener(listener: OnNavigationItemSelectedListener) {
        selectedItemListener = listener
    }

    // Uses the dark bar style only while dark nights are on and the more tab is selected
    private val darkNightsListener = object : DarkNightsListener {
        override fun onDarkChanged(isDark: Boolean) {
            if (isDark && selectedItemId == R.id.menu_more) {
                binding.tabBarBackground?.setBackgroundColor(Color.BLACK)
                binding.tabBarCircleButton?.setImageResource(R.drawable.ic_bottom_nav_circle_white)
                buttons.forEach { it?.setTextColors(R.color.white) }
                binding.map?.setStyle(
                    imageOff = R.drawable.ic_bottom_nav_map,
                    imageOn = R.drawable.bottom_nav_map_white__text,
                    textColorSelected = R.color.white,
                    textColor = R.color.white
                )
            } else {
                binding.tabBarBackground?.setBackgroundColor(Color.WHITE)
                binding.tabBarCircleButton?.setImageResource(R.drawable.ic_bottom_nav_circle)
                buttons.forEach { it?.setTextColors(R.color.black) }
                binding.map?.setStyle(imageOff = R.drawable.ic_bottom_nav_map, imageOn = R.drawable.bottom_nav_map_selected__text)
            }
            // Re-places the highlight on the current tab after restyling. Old and new ids are
            // equal here, so the width, position and color animate toward the current tab's
            // values.
            moveIndicator(selectedItemId, selectedItemId)
        }
    }

    init {
        // getInstance returns this from now on.
        instance = this

        with(binding) {
            home.setContent(
                    text = R.string.bottom_nav_now,
                    imageOff = R.drawable.ic_bottom_nav_home,
                    imageOn = R.drawable.bottom_nav_home__text
            )

            map.setContent(
                    text = R.string.bottom_nav_map,
                    imageOff = R.drawable.ic_bottom_nav_map,
                    imageOn = R.drawable.bottom_nav_map_selected__text
            )

            hpgo.setContent(
                    text = R.string.bottom_nav_go,
                    imageOff = R.drawable.ic_bottom_nav_hpgo,
                    imageOn = R.drawable.bottom_nav_hpgo__text
            )

            hours.setContent(
                    text = R.string.bottom_nav_hours,
                    imageOff = R.drawable.ic_bottom_nav_hours,
                    imageOn = R.drawable.bottom_nav_hours__text
            )

            // Only more passes explicit text colors here: black when selected and white otherwise.
            more.setContent(
                    text = R.string.bottom_nav_more,
                    imageOff = R.drawable.ic_bottom_nav_more,
                    imageOn = R.drawable.bottom_nav_more_text,
                    textColorSelected = R.color.black,
                    textColor = R.color.white
            )

            // Lets the children draw past their own bounds and this view's padding.
            clipChildren = false
            clipToPadding = false

            // All tabs except hpgo go through handleItemClick; hpgo gets its own listener just
            // below.
            buttons.forEach { view ->
                if (view.id != R.id.hpgo) {
                    view.setOnClickListener { handleItemClick(it) }
                }
            }
            hpgo.setOnClickListener { handleHpgoClick(it) }

            // The highlight needs the title widths and window positions, so its first placement
            // waits for a layout change.
            doOnLayoutChangeOnce {
                refreshSelection()
            }

            Info.addMessageCountListener(this@BottomNavigation)

            // Shows the current unread count right away instead of waiting for the first change
            // notification.
            onMessageCountChanged()
        }

        DarkNightsManager.addListener(darkNightsListener)
        // Applies the current dark status now rather than waiting for the next change.
        darkNightsListener.onDarkChanged(DarkNightsManager.currentStatus)
    }

    private fun handleItemClick(v: View) {
        // Tapping the current tab reports a reselect and leaves the selection alone; only a
        // different tab changes it and notifies the selection listener.
        // Buttons have view ids; the selection is the tab's item (graph) id.
        val itemId = MainTabBarItem.findByViewId(v.id).itemId
        if (selectedItemId != itemId) {
            selectedItemId = itemId
            selectedItemListener?.onNavigationItemSelected(itemId)
        } else {
            reselectedItemListener?.onNavigationItemReselected(itemId)
        }
    }

    /**
     * Only forwards the tap to the registered callback. It never changes selectedItemId or calls
     * the selection listeners, so tapping hpgo with no callback set does nothing.
     */
    private fun handleHpgoClick(v: View) {
        val firstListener = hpgoClickListener
        
        if (firstListener != null) {
            firstListener()
        }
    }

    private fun refreshSelection() {
        moveIndicator(selectedItemId, selectedItemId)
    }

    fun isHpgoId(id: Int) = id == R.id.menu_hpgo

    /**
     * A button is marked selected when its tab's item id equals selectedItemId.
     */
    private fun refreshButtonStates() {
        buttons.forEach { button ->
            button.isSelected = MainTabBarItem.findByViewId(button.id).itemId == selectedItemId
        }
    }

    // Animates the highlight's width, position and color from the old tab to the new one
    private fun moveIndicator(oldItemId: Int, newItemId: Int) {
        val params = (binding.selectedTab.layoutParams as LayoutParams)
        // Returns without animating when the new id has no tab entry or its tab view cannot be
        // found.
        val newItem = MainTabBarItem.findByItemId(newItemId) ?: return
        val view = findViewById<BottomNavigationButton?>(newItem.tabViewId) ?: return

        // Unlike the new id, the old id is expected to map to a tab.
        val oldColor = MainTabBarItem.findByItemId(oldItemId)!!.tabColor
        val backgroundTab = binding.selectedTab.background as GradientDrawable
        val intArray = IntArray(2)
        val intArrayXY = IntArray(2)
        val intArrayWidth = IntArray(2)
        val pixelOffset = R.dimen.bottom_nav_highlight_offset.dimenToPixelSize()
        val backgroundLine = binding.line.background as ColorDrawable

        refreshButtonStates()

        view.getLocationInWindow(intArray)
        // The highlight covers the title text plus pixelOffset on each side. For example, with the
        // button at window x 200, the title at x 30 and an offset of 8, x is 222; a title 60 px
        // wide gives a width of 76.
        val x = intArray[0] + view.title.x.toInt() - pixelOffset
        val width = view.title.measuredWidth + 2*pixelOffset
        val newColor = newItem.tabColor
        binding.selectedTab.layoutParams = params

        // The animation starts from the params' current width and margin, which each frame
        // updates, so an interrupted or repeated move begins wherever the highlight last was.
        intArrayWidth[0] = params.width
        intArrayWidth[1] = width

        // The names "width", "margin" and "bg" only link these holders to the getAnimatedValue
        // calls in applyAnimatedFrame.
        val widthPropertyValuesHolder = PropertyValuesHolder.ofInt("width", *intArrayWidth)

        intArrayXY[0] = params.marginStart
        intArrayXY[1] = x
        val xPropertyValuesHolder = PropertyValuesHolder.ofInt("margin", *intArrayXY)

        val colorsPropertyValuesHolder = PropertyValuesHolder.ofObject("bg", OvershootArgbEvaluator(), oldColor, newColor)

        val valueAnimator = ValueAnimator.ofPropertyValuesHolder(
                widthPropertyValuesHolder,
                xPropertyValuesHolder,
                colorsPropertyValuesHolder).setDuration(HPTheme.Duration.durationMs)
        valueAnimator.addUpdateListener { animation ->
            applyAnimatedFrame(params, this@BottomNavigation, backgroundTab, backgroundLine, animation)
        }
        val animatorSet = AnimatorSet()
        animatorSet.play(valueAnimator)
        // The overshoot interpolator on the set makes the width and margin pass their targets
        // before settling.
        animatorSet.interpolator = OvershootInterpolator()
        animatorSet.start()
    }

    /**
     * Each frame writes the width and margin back into the same params and reassigns them so the
     * highlight is laid out again. It also colors both the highlight shape and the line with the
     * frame's color.
     */
    private fun applyAnimatedFrame(
        params: RelativeLayout.LayoutParams,
        navigation: BottomNavigation,
        backgroundTab: GradientDrawable,
        backgroundLine: ColorDrawable,
        animation: ValueAnimator,
    ) {
        val width = animation.getAnimatedValue("width") as Int
        val x = animation.getAnimatedValue("margin") as Int
        val value = animation.getAnimatedValue("bg") as Int

        params.width = width
        params.marginStart = x
        navigation.binding.selectedTab.layoutParams = params
        // SRC_ATOP keeps the shape's own alpha and replaces its color.
        backgroundTab.colorFilter = PorterDuffColorFilter(value, PorterDuff.Mode.SRC_ATOP)
        backgroundLine.color = value
    }

    override fun onMessageCountChanged() {
        // The badge shows unread messages on the more tab; a missing index or message list counts
        // as 0.
        val badgedView = binding.more ?: return
        badgedView.setBadgeCount(Info.currentIndex?.messages?.unreadCount ?: 0)
    }

    /**
     * Selects hpgo from code and notifies the selection listener, which a tap on hpgo does not do.
     */
    fun selectHpgo(item: HPGOMenuItem) {
        selectedItemId = R.id.menu_hpgo
        hpgoStartDestination = item.getIconResIdForUser()
        selectedItemListener?.onNavigationItemSelected(R.id.menu_hpgo)
    }

    /**
     * Selecting from code notifies the listener even when the tab is already selected, whereas a
     * tap on the current tab reports a reselect instead.
     */
    fun selectTab(item: MainTabBarItem) {
        selectedItemId = item.itemId
        selectedItemListener?.onNavigationItemSelected(item.itemId)
    }

    interface OnNavigationItemSelectedListener {
        fun onNavigationItemSelected(itemId: Int): Boolean
    }

    interface OnNavigationItemReselectedListener {
        fun onNavigationItemReselected(itemId: Int)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            // Only Bundles are unpacked, using the keys written by onSaveInstanceState; a missing
            // key falls back to home.
            selectedItemId = state.getInt(selectedItemIdStateKey, R.id.menu_home)
            super.onRestoreInstanceState(state.getParcelable("superState"))
            moveIndicator(selectedItemId, selectedItemId)
        } else {
            super.onRestoreInstanceState(state)
        }
    }


    /**
     * Wraps the parent view's state under "superState" next to the selected item id.
     */
    override fun onSaveInstanceState(): Parcelable {
        val netBundle = Bundle()
        netBundle.putParcelable("superState", super.onSaveInstanceState())
        netBundle.putInt(selectedItemIdStateKey, selectedItemId)
        return netBundle
    }
}
