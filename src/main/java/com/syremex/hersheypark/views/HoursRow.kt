/*
 * One row in an hours list that names an explore area and can also show hours text, a remote icon
 * and an info button whose accessibility label names the area. bind fills every part from the area
 * and returns the row so calls can be chained. hoursInfo exposes the button so callers can attach
 * a click handler.
 */
package com.syremex.hersheypark.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.ViewHoursRowBinding
import com.syremex.hersheypark.extensions.load
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.models.ExploreArea
import com.syremex.hersheypark.models.FastTrackRide

class HoursRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr)
{
    val binding = ViewHoursRowBinding.inflate(LayoutInflater.from(context), this, true)
    var area: ExploreArea? = null
    val hoursInfo: Button get() = binding.hoursInfo

    fun bind(
        area: ExploreArea,
        hours: String? = null
    ): HoursRow {
        this.area = area
        binding.hoursTitle.text = area.name
        // When hours is null the subtitle is cleared and hidden, so a reused row never shows hours
        // left over from an earlier area.
        binding.hoursSubtitle.text = hours ?: ""
        binding.hoursSubtitle.setHidden(hours == null)
        // The localized string is a format pattern that takes the area name as its one argument.
        binding.hoursInfo.contentDescription = String.format(R.string.hours_info_button_description.localized(), area.name)
        // A null or empty icon hides the icon view; any other value shows the view and loads that
        // value into it.
        area.icon?.takeIf { it.isNotEmpty() }?.let {
            binding.hoursIcon.setHidden(false)
            binding.hoursIcon.load(it)
        } ?: run {
            binding.hoursIcon.setHidden(true)
        }
        return this
    }

    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException;
     * bind does not set it.
     */
    lateinit var ride: FastTrackRide

}
