/*
 * Shows one tab of a bottom navigation bar: an icon and a title from the inflated binding, plus a
 * count badge. The icon and the title colour both switch on a selected flag kept by this class.
 * setContent, setStyle and setTextColors store the resources and then call updateAppearance, so a
 * new style shows at once. A later setSelected call picks between the stored "on" and "off"
 * values.
 */
package com.syremex.hersheypark.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.BottomNavigationButtonBinding
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.setHidden

class BottomNavigationButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout.
     */
    val binding = BottomNavigationButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The off and on image resources start at 0 and hold no image until setStyle or setContent
     * runs.
     */
    @DrawableRes private var imageOffRes: Int = 0
    @DrawableRes private var imageOnRes: Int = 0
    // default color resource
    @ColorRes private var textColorSelected = R.color.default_text
    @ColorRes private var textColor: Int = R.color.default_text
    private var selectedState: Boolean = false

    /**
     * Selection lives only in selectedState. super.setSelected is never called, so the base View's
     * selected flag is left unchanged.
     */
    override fun isSelected(): Boolean = selectedState

    override fun setSelected(selected: Boolean) {
        selectedState = selected
        updateAppearance()
    }

    /**
     * A null selected colour keeps the one already stored. Only the unselected colour is always
     * replaced.
     */
    fun setTextColors(@ColorRes textColor: Int, @ColorRes textColorSelected: Int? = null) {
        this.textColor = textColor
        if (textColorSelected !=  null){
            this.textColorSelected = textColorSelected
        }
        updateAppearance()
    }

    fun updateAppearance() {
        with(binding) {
            image.setImageResource(if(selectedState) imageOnRes else imageOffRes)
            title.setTextColor((if(selectedState) textColorSelected else textColor).colorFromResource())
        }
    }

    /**
     * The colour defaults pass default_text to setStyle, so leaving them out resets both colours.
     */
    fun setContent(@StringRes text: Int, imageOff: Int, imageOn: Int, @ColorRes textColor: Int = R.color.default_text, @ColorRes textColorSelected: Int = R.color.default_text) {
        title.setText(title.context.getString(text))
        setStyle(imageOff, imageOn, textColor, textColorSelected)
    }

    fun setStyle(imageOff: Int, imageOn: Int, @ColorRes textColor: Int = R.color.default_text, @ColorRes textColorSelected: Int = R.color.default_text) {
        this.imageOnRes = imageOn
        this.imageOffRes = imageOff
        this.textColor = textColor
        this.textColorSelected = textColorSelected
        updateAppearance()
    }

    val title: TextView
        get() = binding.title

    /**
     * Only a count of exactly zero hides the badge; a negative count does not. The text is set
     * either way.
     */
    fun setBadgeCount(badgeCount: Int) {
        with(binding.badge) {
            setHidden(badgeCount == 0)
            text = "$badgeCount"
        }
    }
}
