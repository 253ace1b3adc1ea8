/*
 * Renders a CircleTabButtonContent as a row with a colored circle, an optional image or text
 * inside it, a title, a subtitle and a tinted arrow. On every call, bind shows or hides each part
 * according to the content's nullable fields, so a reused view drops leftovers from earlier
 * content. applyTextStyle is a separate call that restyles the circle text, and bind does not undo
 * it.
 */
package com.syremex.hersheypark.views.hpgo

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.ViewCircleTabBinding
import com.syremex.hersheypark.extensions.loadInCircle
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.extensions.toColorStateList

class CircleTabButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = ViewCircleTabBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(content: CircleTabButtonContent) {
        binding.run {
            circleImage.setHidden(false)
            // A remote image takes precedence over a drawable resource; when neither is set, the
            // circle shows no image.
            when {
                content.remoteImage != null -> {
                    circleImage.scaleType = ImageView.ScaleType.CENTER_CROP
                    // The !! is needed because a mutable property cannot be smart-cast after the
                    // null check.
                    circleImage.loadInCircle(content.remoteImage!!)
                }
                content.imageResource != null -> {
                    circleImage.scaleType = ImageView.ScaleType.CENTER
                    circleImage.setImageResource(content.imageResource!!)
                }
                else -> circleImage.setHidden(true)
            }
            // The let block returns Unit, so the elvis branch runs only when circleText is null.
            content.circleText?.let {
                circleText.setHidden(false)
                circleText.text = it
            } ?: circleText.setHidden(true)
            circleTabTitle.text = content.title
            circleTabSubtitle.text = content.subtitle
            // bgColor and arrowColor are already resolved color values, not resource IDs.
            circleCircle.backgroundTintList = content.bgColor.toColorStateList()
            circleTabArrow.imageTintList = content.arrowColor.toColorStateList()
        }
    }

    fun applyTextStyle() {
        binding.circleText.typeface = ResourcesCompat.getFont(context, R.font.poppins_semibold)
        binding.circleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35f)
        binding.circleText.setTextColor(Color.WHITE)
    }
}
