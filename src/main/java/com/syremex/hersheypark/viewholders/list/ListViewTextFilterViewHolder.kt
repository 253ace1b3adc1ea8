/*
 * Shows the list's text filter row: an edit field whose trimmed text becomes the adapter's
 * searchText, plus a clear button shown only while a filter is set. bind copies the adapter's
 * current search into the field, swaps in a fresh text watcher tied to this adapter, and wires the
 * clear button. Emptying the field, either by typing or by the clear button, sets searchText back
 * to null.
 */
package com.syremex.hersheypark.viewholders.list

import android.graphics.Color
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.google.android.material.button.MaterialButton
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.ListViewAdapter
import com.syremex.hersheypark.databinding.CellListViewTextFilterBinding
import com.syremex.hersheypark.extensions.CustomTypefaceSpan
import com.syremex.hersheypark.extensions.addText
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.fontFromResource
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.extensions.toColorStateList

class ListViewTextFilterViewHolder(v: View, adapter: ListViewAdapter) : ListViewViewHolder(v, adapter) {

    val binding by lazy { createBinding(this) }
    private val filterText: EditText = binding.listViewTextFilterText
    private val clearButton: MaterialButton = binding.listViewTextFilterClear
    private val topSeparator = binding.listViewTextFilterTopSeparator
    private val root = binding.listViewTextFilterRoot
    private val filterHolder = binding.listViewTextFilterHolder
    private val icon = binding.listViewTextFilterIcon
    private val typeface = R.font.soleil_bold.fontFromResource()
    /**
     * A bold first word followed by the plain list-of-checkins text; built on first bind and
     * reused.
     */
    private val hintText: SpannableStringBuilder by lazy { buildHint(this@ListViewTextFilterViewHolder) }
    private var textWatcher: TextWatcher? = null

    companion object {
        /**
         * Shared by the watcher and the clear button, so both paths end with a null searchText and
         * a hidden button.
         */
        private fun clearFilter(adapter: ListViewAdapter, holder: ListViewTextFilterViewHolder) {
            adapter.searchText = null
            holder.clearButton.setHidden(true)
        }
        private fun onClearClick(clearFilter: () -> Unit, holder: ListViewTextFilterViewHolder, v: View) {
            // Clears the filter before emptying the field; setText then fires the watcher, which
            // sees empty text and clears again with the same result.
            clearFilter()
            holder.filterText.setText("")
            holder.filterText.clearFocus()
        }
        private fun createBinding(holder: ListViewTextFilterViewHolder): CellListViewTextFilterBinding {
            return CellListViewTextFilterBinding.bind(holder.itemView)
        }
        private fun buildHint(holder: ListViewTextFilterViewHolder): SpannableStringBuilder {
            val builder = SpannableStringBuilder()
            builder.addText(R.string.filter_bold.localized(), listOf(CustomTypefaceSpan(holder.typeface)))
            builder.addText(" ")
            builder.addText(R.string.list_of_checkins.localized())
            return builder
        }
    }

    override fun applyTheme(shouldBeDark: Boolean) {
        val backColor = if (shouldBeDark) R.color.black_color.colorFromResource() else Color.WHITE
        val textColor = if (shouldBeDark) Color.WHITE else R.color.black_color.colorFromResource()
        topSeparator?.setBackgroundColor(if (shouldBeDark) Color.BLACK else R.color.gray_divider_color.colorFromResource())
        root?.setBackgroundColor(backColor)
        // The field's background is tinted black in dark mode and gray_hint otherwise, while hint
        // and typed text share textColor.
        filterHolder?.backgroundTintList = if(shouldBeDark) Color.BLACK.toColorStateList() else R.color.gray_hint.colorFromResource().toColorStateList()
        filterText?.setTextColor(textColor)
        filterText?.setHintTextColor(textColor)
        icon?.imageTintList = (if (shouldBeDark) R.color.dark_nights_accent else R.color.white).colorFromResource().toColorStateList()

    }

    override fun bind(adapter: ListViewAdapter, item: ListViewRow, position: Int) {
        val text = filterText.text.toString().trim()
        // A null searchText compares as empty. For a field holding " ride " and a searchText of
        // "ride", nothing is rewritten, so text being typed keeps its content and cursor.
        if (text != (adapter.searchText ?: "")) {
            filterText.setText(adapter.searchText ?: "")
        }

        filterText.hint = hintText

        // Captures this bind's adapter, so the watcher and the click handler act on the adapter
        // passed here.
        val clearFilter = { clearFilter(adapter, this@ListViewTextFilterViewHolder) }

        // The watcher of the previous bind is removed first, so each edit runs one watcher.
        textWatcher?.let { filterText.removeTextChangedListener(it) }
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input trims to empty, so typing "   " clears the filter instead
                // of searching for spaces.
                val trimmed = s.toString().trim()

                if (trimmed.isEmpty()) {
                    clearFilter()
                } else {
                    adapter.searchText = trimmed
                    clearButton.setHidden(false)
                }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                // no op
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // no op
            }

        }
        filterText.addTextChangedListener(textWatcher)

        clearButton.setHidden(text.isEmpty())
        clearButton.setOnClickListener { onClearClick(clearFilter, this@ListViewTextFilterViewHolder, it) }
        super.bind(adapter, item, position)
    }


}
