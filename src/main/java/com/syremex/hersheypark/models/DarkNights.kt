/*
 * An Attraction with wait times whose look depends on type: values 1 and 2 pick their own icons
 * and markers, and any other value gets a default. When waitTimeValue is present, the map markers
 * come from the wait-time pin instead of the type artwork, and the status text shows the minutes.
 * Setting wait also stamps or clears waitTimeRegistered, so the two stay in step. This attraction
 * always asks for the dark theme.
 */
package com.syremex.hersheypark.models

import com.google.android.gms.maps.model.BitmapDescriptor
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.localized
import java.util.Date

class DarkNights : Attraction(), HasWaitTimes {
    companion object {
        const val maxScareLevel = 5
    }

    override var waitTimeRegistered: Long? = null
    override var fasttrack = false
    override var wait: Int? = null
        set(value) {
            field = value
            waitTimeRegistered = if(value != null) Date().time else null
        }

    var restrictions: List<String> = ArrayList()
    var accessibility: List<String> = ArrayList()
    var type = 0
    var scareLevel = 0

    override val attractionType get() = AttractionType.DARKNIGHTS
    override val icon: Int
        get() = when(type) {
            1 -> R.drawable.dn_mini_maze
            2 -> R.drawable.dn_fun_house
            else -> R.drawable.dn_graveyard
        }
    override val shouldDisplayDarkTheme: Boolean
        get() = true
    override val marker: BitmapDescriptor
        get() {
            val waitTime = waitTimeValue
            if (waitTime != null)
                // The wait is truncated to Int for the pin, so 12.9 draws as 12.
                return getMarkerForWaitTime(waitTime.toInt(), false)
            return when (type) {
                1 -> AttractionType.getBitmapDescriptor(R.drawable.liquid_maze)
                2 -> AttractionType.getBitmapDescriptor(R.drawable.night_scream)
                else -> AttractionType.getBitmapDescriptor(R.drawable.pop_up)
            }
        }
    override val markerSelected: BitmapDescriptor
        get() {
            val waitTime = waitTimeValue
            if (waitTime != null)
                return getMarkerForWaitTime(waitTime.toInt(), true)
            return when (type) {
                1 -> AttractionType.getBitmapDescriptor(R.drawable.liquid_maze_selected)
                2 -> AttractionType.getBitmapDescriptor(R.drawable.night_scream_selected)
                else -> AttractionType.getBitmapDescriptor(R.drawable.pop_up_selected)
            }
        }

    override fun waitTimesMarkerBase(selected: Boolean): Int = if(selected) R.drawable.wait_times_dn_selected else R.drawable.wait_times_dn
    /**
     * The font is white whether or not the pin is selected.
     */
    override fun waitTimePinFontColor(selected: Boolean): Int = if(selected) R.color.white.colorFromResource() else R.color.white.colorFromResource()

    /**
     * The detail button needs the enable flag plus a non-empty title, call-to-action and url. The
     * list-view button needs the flag, its own call-to-action and the url.
     */
    override val hasDynamicButton: Boolean get() = buttonEnable && buttonTitle.isNotEmpty() && buttonCta.isNotEmpty() && buttonUrl.isNotEmpty()
    override val hasDynamicListViewButton: Boolean get() = buttonEnable && buttonListViewCta.isNotEmpty() && buttonUrl.isNotEmpty()
    val hasScareLevel: Boolean get() = scareLevel > 0

    /**
     * Counts as open today whenever statusHours is set, whatever it contains.
     */
    val opensToday get() = this.statusHours != null

    override val attractionWithWaitTimes: Attraction get() = this
    override val statusText: String
        get() {
            val waitTime = waitTimeValue
            return if (waitTime != null)
                // A wait of 25 fills 25 into the localized minutes format.
                String.format(R.string.dark_nights_wait_minutes.localized(), waitTime.toInt())
            else
                super.statusText
        }
}
