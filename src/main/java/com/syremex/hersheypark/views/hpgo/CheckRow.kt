/*
 * Shows a titled row with an icon and either a checkbox or a radio indicator. setup stores the
 * values and updateViews pushes them to the views and installs the click handler. The handler
 * flips the row's selected state and reports it through onSelect.
 */
package com.syremex.hersheypark.views.hpgo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.syremex.hersheypark.databinding.ViewCheckRowBinding
import com.syremex.hersheypark.extensions.setHidden

class CheckRow constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = ViewCheckRowBinding.inflate(LayoutInflater.from(context), this, true)
    var title = ""
    var checkBox = false
    var icon = 0
    var onSelect: ((isSelected: Boolean) -> Unit)? = null

    private fun onRowClick(v: View) {
        // On a ViewGroup, setSelected also sets the state on its child views, so the indicators
        // can reflect it.
        isSelected = !isSelected
        onSelect?.invoke(isSelected)
    }

    fun updateViews() {
        binding.checkRowCheckbox.setHidden(!checkBox)
        binding.checkRowRadio.setHidden(checkBox)
        binding.checkRowText.text = title
        binding.checkRowIcon.setImageResource(icon)
        setOnClickListener(this::onRowClick)
    }

    fun setup(isCheckBox: Boolean, title: String, icon: Int) {
        checkBox = isCheckBox
        this.title = title
        this.icon = icon
        updateViews()
    }
}
