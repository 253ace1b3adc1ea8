/*
 * Builds a tappable row from an icon, a text label and a divider, and fills it through one of four
 * bind methods. Each bind method sets the icon image, the icon tint, the label and the divider
 * color, and makes the inner basicRow view clickable. Click listeners set on this frame are passed
 * to that inner view, because it is the view that receives the taps. applyTheme later overwrites
 * the row background, text color, divider color and icon tint for dark or light mode, so calling
 * it after a bind lets the theme take precedence.
 */
package com.syremex.hersheypark.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.ViewBasicRowBinding
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.models.ActionCode
import com.syremex.hersheypark.models.ExploreArea
import com.syremex.hersheypark.models.Link

class BasicRow(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    val binding: ViewBasicRowBinding = ViewBasicRowBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindLink(link: Link) {
        // Browser actions get the outward arrow; any other action code, or a link with no action
        // at all, gets the plain arrow.
        binding.basicRowIcon.setImageResource(
            when (link.action?.actionCode) {
                ActionCode.Browser -> R.drawable.arrow_out_icon
                else -> R.drawable.arrow_icon
            }
        )
        binding.basicRowIcon.imageTintList = R.color.blue.colorFromResource().toColorStateList()
        binding.basicRowText.text = link.name
        binding.basicRow.isClickable = true
        binding.basicRowDivider.setBackgroundColor(R.color.greyVeryLight.colorFromResource())
    }

    fun bindLinkWithArea(link: Link, area: ExploreArea?) {
        binding.basicRowIcon.setImageResource(
            when (link.action?.actionCode) {
                ActionCode.Browser -> R.drawable.arrow_out_icon
                else -> R.drawable.arrow_icon
            }
        )
        // The area's background color tints the icon when an area with a color is given; a null
        // area or a null color falls back to blue.
        binding.basicRowIcon.imageTintList = (area?.backgroundColor?.toColorStateList()
            ?: R.color.blue.colorFromResource().toColorStateList())
        binding.basicRowText.text = link.name
        binding.basicRow.isClickable = true
        binding.basicRowDivider.setBackgroundColor(R.color.grey_new.colorFromResource())
    }

    fun bindName(name: String) {
        binding.basicRowIcon.setImageResource(R.drawable.ic_arrow_forward_24)
        binding.basicRowIcon.imageTintList = R.color.black.colorFromResource().toColorStateList()
        binding.basicRowText.text = name
        binding.basicRow.isClickable = true
        binding.basicRowDivider.setBackgroundColor(R.color.grey_new.colorFromResource())
    }

    /**
     * arrowColor is a color value, not a resource id, because it is turned into a tint directly.
     */
    fun bindNameWithArrowColor(name: String, arrowColor: Int) {
        binding.basicRowIcon.setImageResource(R.drawable.ic_arrow_forward_24)
        binding.basicRowIcon.imageTintList = arrowColor.toColorStateList()
        binding.basicRowText.text = name
        binding.basicRow.isClickable = true
        binding.basicRowDivider.setBackgroundColor(R.color.grey_new.colorFromResource())
    }

    /**
     * Forwarded to the inner basicRow, which the bind methods make clickable and which therefore
     * receives the taps before this frame does.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.basicRow.setOnClickListener(l)
    }

    /**
     * Dark mode gives a black row, white text, a white icon and a black divider. Light mode gives
     * a white row, black text and a grey divider, and the icon takes the area's color or falls
     * back to black.
     */
    fun applyTheme(isDark: Boolean, area: ExploreArea?) {
        val textColor = if (isDark) Color.WHITE else R.color.black.colorFromResource()
        binding.basicRow.backgroundTintList =
            if (isDark) R.color.black.colorFromResource().toColorStateList() else Color.WHITE.toColorStateList()
        binding.basicRowText.setTextColor(textColor)
        binding.basicRowDivider.setBackgroundColor(if (isDark) Color.BLACK else R.color.grey_new.colorFromResource())
        binding.basicRowIcon.imageTintList = if (isDark) {
            Color.WHITE.toColorStateList()
        } else {
            area?.backgroundColor?.toColorStateList()
                ?: R.color.black.colorFromResource().toColorStateList()
        }
    }
}
