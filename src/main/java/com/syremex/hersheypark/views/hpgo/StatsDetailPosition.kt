/*
 * Shows a ride's numbered position in a stats list, in either a selected or an unselected style.
 * bindPosition shows one of two number views, adds border drawables only when the position is
 * selected, and tints the main holder with the ride's bgColor. The place label is coloured with a
 * contrasting colour derived from that same bgColor. The accessors are shortcuts to views in the
 * binding.
 */
package com.syremex.hersheypark.views.hpgo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.ViewStatsDetailPositionBinding
import com.syremex.hersheypark.extensions.contrastingColor
import com.syremex.hersheypark.extensions.ordinalSuffix
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.models.WristbandRide

class StatsDetailPosition(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    val binding = ViewStatsDetailPositionBinding.inflate(LayoutInflater.from(context), this, true)

    val place: TextView
        get() = binding.statDetailPlace
    val mainHolder: LinearLayout
        get() = binding.statPositionMainHolder
    val notSelectedNumber: TextView
        get() = binding.statPositionNotSelectedNumber
    val numberHolder: ConstraintLayout
        get() = binding.statsPositionNumberHolder
    val selectedNumber: TextView
        get() = binding.statPositionSelectedNumber
    val selectedOrdinal: TextView
        get() = binding.statPositionSelectedNumberOrdinal

    fun bindPosition(ride: WristbandRide, position: Int, isSelected: Boolean) {
        // INVISIBLE keeps the label's space in the layout, so rows do not shift between the
        // selected and unselected states.
        place.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE

        // Resource 0 removes the background drawable, so the tint set on the next line is only
        // visible on a selected row.
        mainHolder.setBackgroundResource(if (isSelected) R.drawable.border_thick420 else 0)
        mainHolder.backgroundTintList = ride.bgColor.toColorStateList()

        notSelectedNumber.setHidden(isSelected)
        selectedNumber.setHidden(!isSelected)
        selectedOrdinal.setHidden(!isSelected)

        numberHolder.setBackgroundResource(if (isSelected) R.drawable.border_thick416 else 0)

        // Both number views get the same text, but only one of them is visible at a time.
        notSelectedNumber.text = position.toString()
        selectedNumber.text = position.toString()
        // The ordinal suffix is uppercased and shown only beside the selected number.
        selectedOrdinal.text = position.ordinalSuffix().uppercase()

        // The label colour is derived from the same bgColor used for the tint, so it contrasts
        // with the selected background.
        place.setTextColor(ride.bgColor.contrastingColor())
    }
}
