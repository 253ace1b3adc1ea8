/*
 * Draws a two-label switch whose rounded track view slides under the selected label. The
 * constructor reads the label texts and the outline and track colors from XML attributes.
 * onAttachedToWindow then runs setUpViews, which applies the backgrounds, texts and click listener
 * and waits for a layout change before placing the track. A click flips isSelected, and the
 * overridden setSelected animates the track's width and start margin and fires toggleChanged.
 * setSelectedInstantly and setSelectedIfDifferent move the track at once without the callback, and
 * every color setter ends in updateColors.
 */
package com.syremex.hersheypark.views

import android.animation.AnimatorSet
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.ToggleBinding
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.dimenToPixelSize
import com.syremex.hersheypark.extensions.doOnLayoutChangeOnce
import com.syremex.hersheypark.utils.HPTheme

class Toggle @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Copied into the labels only in setUpViews, so a change made after attachment shows only when
     * setUpViews runs again.
     */
    var textOn = ""
    var textOff = ""
    /**
     * Fired from setTrack(false) as soon as the track animation starts, not when it finishes;
     * setSelectedInstantly never calls it.
     */
    var toggleChanged: ((Boolean) -> Unit)? = null // invoked after an animated selection change

    /**
     * Line around the toggle
     */
    var lineColor = R.color.hp_blue
        set(value) {
            field = value
            updateColors()
        }
    /**
     * Fill color of the sliding track; like the other color properties it holds a color resource
     * ID that updateColors resolves on every call.
     */
    var trackColor = R.color.hp_blue_navy
        set(value) {
            field = value
            updateColors()
        }

    /**
     * Text colors
     */
    var textOnColor = R.color.textToggleTextColor
        set(value) {
            field = value
            updateColors()
        }
    var textOffColor = R.color.textToggleTextColor
        set(value) {
            field = value
            updateColors()
        }

    /**
     * Toggle's background
     */
    var toogleBackground = R.color.textToggleRootColor
        set(value) {
            field = value
            updateColors()
        }

    /**
     * These drawables are created once and recolored in place by updateColors rather than being
     * replaced.
     */
    private val rootBackground = GradientDrawable()
    private val trackBackground = GradientDrawable()
    val binding: ToggleBinding

    init {
        val v = LayoutInflater.from(context)
        // Bound before the attributes below are applied, because the lineColor and trackColor
        // setters call updateColors, which touches the labels.
        binding = ToggleBinding.inflate(v, this, true)

        // Missing attributes fall back to the resources given here; recycle in finally releases
        // the TypedArray even if a read throws.
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.ToggleButton, 0, 0)
        try {
            textOff = ta.getString(R.styleable.ToggleButton_textOff) ?: context.getString(R.string.toggle_off)
            textOn = ta.getString(R.styleable.ToggleButton_textOn) ?: context.getString(R.string.toggle_on)
            lineColor = ta.getResourceId(R.styleable.ToggleButton_lineColor, R.color.hp_blue)
            trackColor = ta.getResourceId(R.styleable.ToggleButton_trackColor, R.color.hp_blue_navy)
        } finally {
            ta.recycle()
        }
    }

    private fun onRootClick(v: View) {
        // The assignment goes through the overridden setSelected, so a click animates the track
        // and reports the new state before the colors refresh.
        isSelected = !isSelected
        updateColors()
    }

    private fun onLayoutReady() {
        setTrack()
    }

    private fun onTrackAnimationUpdate(trackLp: LayoutParams, animator: ValueAnimator) {
        // These keys must match the names given to the PropertyValuesHolders in setTrack;
        // reassigning layoutParams on every frame makes the track lay out again.
        val trackWidth = animator.getAnimatedValue("width") as Int
        val trackMargin = animator.getAnimatedValue("margin") as Int
        trackLp.width = trackWidth
        trackLp.marginStart = trackMargin
        binding.toggleTrack.layoutParams = trackLp
    }

    /**
     * Track is the selected switch
     * When the state of the switch changes, the track will overlay the switch selected
     */
    private fun setTrack(instant: Boolean = true) {
        val selectedView = if (isSelected) binding.toggleOn else binding.toggleOff
        // Does nothing at all, fonts included, if the track's layout params are not FrameLayout
        // parameters.
        val trackLp = binding.toggleTrack.layoutParams as? LayoutParams ?: return
        // The selected label is set bold and the other regular; for example, with isSelected
        // false, toggleOff gets poppins_bold. This happens before measuring so the width fits the
        // new font.
        val selectedFont = if (isSelected) R.font.poppins_bold else R.font.poppins_regular
        val unSelectedFont = if (isSelected) R.font.poppins_regular else R.font.poppins_bold
        binding.toggleOn.typeface = ResourcesCompat.getFont(context, selectedFont)
        binding.toggleOff.typeface = ResourcesCompat.getFont(context, unSelectedFont)
        // Zero specs are UNSPECIFIED, so measuredWidth is the label's natural width in its new
        // font, while x and y come from the last layout pass.
        selectedView.measure(0, 0)
        val x = selectedView.x.toInt()
        val y = selectedView.y.toInt()
        val viewWidth = selectedView.measuredWidth
        val viewHeight = selectedView.measuredHeight
        trackLp.topMargin = y
        trackLp.height = viewHeight
        if (instant) {
            trackLp.marginStart = x
            trackLp.width = viewWidth
            binding.toggleTrack.layoutParams = trackLp
            post {
                requestLayout()
            }
        } else {
            binding.toggleTrack.layoutParams = trackLp
            // Animates from the track's current width and margin to the selected label's; for
            // example, with the off label at x 0 and width 120 and the on label at x 120 and width
            // 90, selecting on animates width 120→90 and margin 0→120.
            val widthAnimation =
                PropertyValuesHolder.ofInt("width", trackLp.width, viewWidth)
            val marginAnimation = PropertyValuesHolder.ofInt(
                "margin",
                trackLp.marginStart,
                x
            )
            val animator = ValueAnimator.ofPropertyValuesHolder(widthAnimation, marginAnimation).setDuration(HPTheme.Duration.durationMs)
            animator.addUpdateListener { onTrackAnimationUpdate(trackLp, it) }
            // The easing is set on the AnimatorSet, which passes it to the child animator.
            AnimatorSet().apply {
                play(animator)
                interpolator = EasingInterpolator(Ease.CUBIC_OUT)
                start()
            }
            toggleChanged?.invoke(isSelected)
        }
        requestLayout()
    }

    /**
     * Sets ups the necessary UI requirements
     */
    fun setUpViews() {
        rootBackground.setColor(Color.WHITE)
        rootBackground.cornerRadius = 100f
        binding.toggleRoot.background = rootBackground
        binding.toggleOn.text = textOn
        binding.toggleOff.text = textOff
        trackBackground.cornerRadius = 100f
        binding.toggleTrack.background = trackBackground
        binding.toggleRoot.setOnClickListener(this::onRootClick)
        updateColors()
        // Track placement waits for a layout change so the labels have positions for setTrack to
        // read.
        doOnLayoutChangeOnce(::onLayoutReady)
    }

    /**
     * Refreshes the colors for the current selection state
     */
    fun updateColors() {
        rootBackground.setColor(toogleBackground.colorFromResource())
        rootBackground.setStroke(R.dimen.toggle_stroke_width.dimenToPixelSize(), lineColor.colorFromResource())
        trackBackground.setColor(trackColor.colorFromResource())
        // textOnColor always goes to the selected label and textOffColor to the other one,
        // whichever of toggleOn and toggleOff that is.
        if (isSelected) {
            binding.toggleOn.setTextColor(textOnColor.colorFromResource())
            binding.toggleOff.setTextColor(textOffColor.colorFromResource())
        } else {
            binding.toggleOff.setTextColor(textOnColor.colorFromResource())
            binding.toggleOn.setTextColor(textOffColor.colorFromResource())
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so a reattached view reinstalls its listener and again waits for a
        // layout change before placing the track.
        setUpViews()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Every selection change made through this override animates and fires toggleChanged,
        // including isSelected assignments from callers.
        setTrack(false)
    }

    fun setSelectedIfDifferent(selected: Boolean) {
        // Does nothing when the state already matches; otherwise it moves the track with no
        // animation and no callback.
        if (isSelected != selected) {
            setSelectedInstantly(selected)
        }
    }

    fun setSelectedInstantly(selected: Boolean) {
        // Calls the parent implementation directly to bypass the animated override.
        super.setSelected(selected)
        setTrack()
        updateColors()
    }
}
