/*
 * Binds an AttractionExpandableContent into an accordion row whose description shows or hides when
 * the title is tapped. The open/closed flag lives on the content object, not the holder, so a
 * recycled holder shows the right state on the next bind. bind must store the item in data before
 * refreshState runs, because refreshState reads data. Taps flip the flag and refresh this row in
 * place, without going back through the adapter. Dark styling is applied only when the attraction
 * asks for it.
 */
package com.syremex.hersheypark.viewholders.details

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.AttractionDetailsAdapter
import com.syremex.hersheypark.databinding.RowDetailsExpandableValueBinding
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.AttractionExpandableContent

class ExpandableValueViewHolder(itemView: View): AttractionDetailsViewHolder(itemView) {
    /**
     * Created on first access; the three view properties below read their views through it.
     */
    val binding by lazy { bindView(itemView) }
    /**
     * Lazy, so each view is looked up through the binding only when first used.
     */
    val accordionRoot: LinearLayout by lazy { findAccordionRoot() }
    val title: TextView by lazy { findTitle() }
    val description: TextView by lazy { findDescription() }

    /**
     * Set in bind and read by refreshState; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: AttractionExpandableContent

    override fun bind(adapter: AttractionDetailsAdapter, attraction: Attraction, item: Any?, position: Int) {
        // An item of another type ends the bind at once, so the holder keeps whatever text and
        // listener it had before.
        val content = item as? AttractionExpandableContent ?: return
        // Must come before refreshState, which reads data rather than content.
        this.data = content
        title.text = content.title
        description.text = content.description
        refreshState()
        // The listener is replaced on every bind, so a recycled holder toggles the item it now
        // shows.
        title.setOnClickListener { onTitleClick(content, this, it) }
        if (attraction.shouldDisplayDarkTheme) {
            applyDarkTheme()
        }
    }


    // ==========
    // == VIEWS ==
    // ==========

    private fun findTitle() = binding.detailsAccordionTitle
    private fun findDescription() = binding.detailsAccordionText
    private fun findAccordionRoot() = binding.detailsAccordionRoot


    // =====================
    // == VIEW INITIALIZE ==
    // =====================

    private fun bindView(itemView: View) = RowDetailsExpandableValueBinding.bind(itemView)


    // ==========================
    // == USER EVENT HANDLERS ==
    // ==========================

    private fun onTitleClick(content: AttractionExpandableContent, holder: ExpandableValueViewHolder, view: View) {
        // The flag is stored on the model, so rebinding the same content later restores the same
        // open/closed state.
        content.isExpanded = !content.isExpanded
        holder.refreshState()
    }


    // ======================
    // == USER INTERACTION ==
    // ======================

    private fun refreshState() {
        // Example: isExpanded true gives setHidden(false), so the description is shown and the
        // title is marked selected.
        description.setHidden(!data.isExpanded)
        title.isSelected = data.isExpanded
    }


    // ==================
    // == DARK THEMING ==
    // ==================

    private fun applyDarkTheme() {
        accordionRoot.setBackgroundColor(R.color.semiDarkGrey.colorFromResource())
        title.setBackgroundResource(R.drawable.round_corners_semi_dark_grey)
        title.setTextColor(Color.WHITE)
        // Puts the white arrow at the end side; the zeros leave the start, top and bottom without
        // drawables.
        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_big_white, 0)
        description.setTextColor(Color.WHITE)
    }

}
