/*
 * Shows a row offering more text-filter matches from other categories: an intro line, then one
 * rounded, color-tinted button per result group, each labelled with its type name and count. bind
 * rebuilds the buttons from the row's results each time the holder is reused. A click asks the
 * adapter to turn on the filter for that result's type. Colors for the row itself come from
 * applyTheme, which the base bind calls after the buttons are built.
 */
package com.syremex.hersheypark.viewholders.list

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.FilteredTextAdditionalResults
import com.syremex.hersheypark.adapters.ListViewAdapter
import com.syremex.hersheypark.databinding.CellListViewTextFilterAdditionalResultsBinding
import com.syremex.hersheypark.extensions.CustomTypefaceSpan
import com.syremex.hersheypark.extensions.addText
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.contrastingColor
import com.syremex.hersheypark.extensions.dpToPx
import com.syremex.hersheypark.extensions.fontFromResource
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.toColorStateList

class ListViewTextFilterAdditionalResultsViewHolder(v: View, adapter: ListViewAdapter) : ListViewViewHolder(v, adapter) {

    /**
     * Created from the already inflated itemView; the eager fields below read it during
     * construction, so the lazy delegate is first touched there.
     */
    val binding by lazy { createBinding(this) }
    private val additionalResultsIntro: TextView = binding.additionalResultsIntro
    private val additionalResultsHolder: FlexboxLayout = binding.additionalResultsHolder
    private val additionalResultsRoot: LinearLayout = binding.additionalResultsRoot
    private val additionalResultsTopSeparator = binding.additionalResultsTopSeparator
    private val typeface = R.font.soleil_bold.fontFromResource()
    /**
     * Built on first bind and reused afterwards; it reads typeface, which is already set by then.
     */
    private val introText: SpannableStringBuilder by lazy { buildIntro(this) }

    companion object {
        private fun onResultClick(adapter: ListViewAdapter, results: FilteredTextAdditionalResults, v: View) {
            adapter.turnOnFilter(results.type)
        }
        private fun createBinding(holder: ListViewTextFilterAdditionalResultsViewHolder): CellListViewTextFilterAdditionalResultsBinding {
            return CellListViewTextFilterAdditionalResultsBinding.bind(holder.itemView)
        }
        private fun buildIntro(holder: ListViewTextFilterAdditionalResultsViewHolder): SpannableStringBuilder {
            val builder = SpannableStringBuilder()
            builder.addText(R.string.more_results_from.localized())
            builder.addText(" ")
            builder.addText(R.string.category_s.localized(), listOf(CustomTypefaceSpan(holder.typeface)))
            return builder
        }
    }

    override fun applyTheme(shouldBeDark: Boolean) {
        // Dark gives black_color behind white text, and light gives white behind black_color; the
        // separator switches between black and the gray divider color.
        val backColor = if (shouldBeDark) R.color.black_color.colorFromResource() else Color.WHITE
        val textColor = if (shouldBeDark) Color.WHITE else R.color.black_color.colorFromResource()
        additionalResultsRoot?.setBackgroundColor(backColor)
        additionalResultsIntro?.setTextColor(textColor)
        additionalResultsTopSeparator?.setBackgroundColor(if (shouldBeDark) Color.BLACK else R.color.gray_divider_color.colorFromResource())
    }

    override fun bind(adapter: ListViewAdapter, item: ListViewRow, position: Int) {
        (item as? ListViewRowTextFilterAdditionalResults)?.results?.let {
            additionalResultsIntro.text = introText
            // Holders are recycled, so buttons from the previous row are dropped before new ones
            // are added.
            additionalResultsHolder.removeAllViews()
            val margin = 5.dpToPx()
            val padding = 3.dpToPx()
            for (result in it) {
                // The style is a theme overlay, given through the themed context; the button keeps its
                // default style attribute.
                val button = MaterialButton(
                    ContextThemeWrapper(
                        additionalResultsHolder.context,
                        R.style.result_additional_result
                    ), null
                )
                button.isAllCaps = false
                button.transformationMethod = null
                button.setBackgroundResource(R.drawable.round_corner_view)
                button.backgroundTintList = result.type.mainColor.colorFromResource().toColorStateList()
                button.text = additionalResultsHolder.context.getString(R.string.x_result_y, result.type.typeName.localized(), result.count)
                // The label uses the contrasting color of the same mainColor that tints the
                // background, so the text stays readable on any category color.
                button.setTextColor(result.type.mainColor.colorFromResource().contrastingColor())
                // Zero minimums let the button shrink to its text and horizontal padding, with no
                // vertical padding.
                button.minHeight = 0
                button.minWidth = 0
                button.setPadding(
                    padding,
                    0,
                    padding,
                    0
                )

                additionalResultsHolder.addView(button)
                // Layout params exist only after addView, which gives the button the holder's
                // default params; the margins are set on those. With 5 dp on every side,
                // neighbouring buttons end up 10 dp apart.
                val params = button.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(
                    margin,
                    margin,
                    margin,
                    margin
                )
                button.layoutParams = params
                button.setOnClickListener { onResultClick(adapter, result, it) }
            }
            // Applies the current dark status to the root, intro and separator; the buttons keep
            // their category colors.
            super.bind(adapter, item, position)
        }
    }

}
