/*
 * Renders one editable wristband row showing the band id and creation date, with a collapsible
 * area of reassign and remove buttons. Each call to bind sets the whole look from row.expanded:
 * background, separator colour, arrow and whether the expansion area shows. Tapping the main row
 * flips row.expanded and then calls onExpandStatusChanged. The view does not redraw itself, so the
 * new state only appears when bind runs again. The reassign and remove buttons pass the bound
 * WristbandInfo to the callbacks the caller supplied.
 */
package com.syremex.hersheypark.views.hpgo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.ViewEditBandRowBinding
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.asShortUSDate
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.fragments.hpgo.account.WristbandRow
import com.syremex.hersheypark.models.WristbandInfo
import com.syremex.hersheypark.service.UserHelper

class EditBandRow(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    val binding = ViewEditBandRowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The flag lives on the shared WristbandRow model rather than in this view, so it survives the
     * view being rebound to the same row.
     */
    private fun toggleRowExpansion(row: WristbandRow, onExpandStatusChanged: () -> Unit, view: View) {
        row.expanded = !row.expanded
        onExpandStatusChanged.invoke()
    }

    private fun invokeReassign(onReassign: (WristbandInfo) -> Unit, info: WristbandInfo, view: View) {
        onReassign.invoke(info)
    }

    private fun invokeRemove(onRemove: (WristbandInfo) -> Unit, info: WristbandInfo, view: View) {
        onRemove.invoke(info)
    }

    fun bind(row: WristbandRow, onExpandStatusChanged: () -> Unit, onRemove: (WristbandInfo) -> Unit,
             onReassign: (WristbandInfo) -> Unit) {
        // Makes the button holder clip its children to its outline, so child backgrounds stay
        // within the holder's background shape.
        binding.editBandButtonHolder.clipToOutline = true

        val info = row.band

        binding.editBandId.text = info.id
        binding.editBandDate.text = info.created.asShortUSDate
        binding.editBandExpansion.setHidden(!row.expanded)

        if (row.expanded) {
            binding.editBandMainRow.setBackgroundColor(R.color.hpgo_colorLightGrayGreen.colorFromResource())
        } else {
            binding.editBandMainRow.setBackgroundResource(R.drawable.custombackgroundsthirtypercent680)
        }

        binding.editBandMainRowSeparator.setBackgroundColor(
            if (row.expanded) R.color.hpgo_favorite_title.colorFromResource() else R.color.hpgo_background_gold.colorFromResource()
        )

        binding.editBandArrow.setImageResource(
            if (row.expanded) R.drawable.arrowdownthirtypercent6819 else R.drawable.dropdownarrowthirtypercent6813
        )

        // Listeners are replaced on every bind so they always capture the current row and
        // callbacks, never those of a band bound earlier.
        binding.editBandMainRow.setOnClickListener {
            toggleRowExpansion(row, onExpandStatusChanged, it)
        }

        // Reassigning only makes sense when the account has more than one member
        binding.editBandReassignBand.setHidden((UserHelper.user?.members?.size ?: 0) <= 1)
        // Reads the visibility set on the line above, so the two must stay in this order. With no
        // user or a null member list the count falls back to 0, which hides both the reassign
        // button and this separator.
        binding.editBandButtonSeparator.setHidden(binding.editBandReassignBand.isHidden)

        binding.editBandReassignBand.setOnClickListener {
            invokeReassign(onReassign, info, it)
        }

        binding.editBandRemoveBand.setOnClickListener {
            invokeRemove(onRemove, info, it)
        }
    }
}
