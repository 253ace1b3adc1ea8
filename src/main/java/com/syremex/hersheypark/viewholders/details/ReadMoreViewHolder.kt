/*
 * Binds an expandable text row: a title, a description capped at 3 lines while collapsed, and a
 * read more/read less button with an underline. After the row's next layout change, updateEllipsis
 * decides from the collapsed text being ellipsized whether the button is needed. Button clicks
 * flip isExpanded on the content object shared with the model, and updateViews then re-applies the
 * line limit and the button label.
 */
package com.syremex.hersheypark.viewholders.details

import android.graphics.Color
import android.view.View
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.AttractionDetailsAdapter
import com.syremex.hersheypark.databinding.RowDetailsReadMoreBinding
import com.syremex.hersheypark.extensions.doOnLayoutChangeOnce
import com.syremex.hersheypark.extensions.isEllipsized
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.AttractionExpandableContent

class ReadMoreViewHolder(itemView: View): AttractionDetailsViewHolder(itemView) {

    val binding by lazy { bindView(itemView) }
    private val title = binding.readMoreTitle
    private val button = binding.readMoreButton
    private val text = binding.readMoreText
    private val underline = binding.readMoreUnderline

    /**
     * Stays true until updateEllipsis first runs; updateViews changes the line limit and the label
     * only while it is true.
     */
    private var showReadMore: Boolean = true

    lateinit var data: AttractionExpandableContent


    private fun applyDarkTheme() =
        listOf(title, text).forEach { it.setTextColor(Color.WHITE) }
            .also { button.setTextColor(Color.WHITE) }

    override fun bind(adapter: AttractionDetailsAdapter, attraction: Attraction, data: Any?, index: Int) {

        // Any other data type returns early and leaves the views as they were.
        val expandableContent = data as? AttractionExpandableContent ?: return

        this.data = expandableContent
        
        underline.backgroundTintList = attraction.foregroundColor.toColorStateList()

        title.text = expandableContent.title
        text.text = expandableContent.description
        // 9999 acts as an effectively unlimited line count for the expanded state.
        text.maxLines = if (expandableContent.isExpanded) 9999 else 3
        button.setOnClickListener { toggleExpanded(this, expandableContent, it) }

        // Ellipsis can only be measured once the text has been laid out, so the check waits for
        // the layout change.
        itemView.doOnLayoutChangeOnce {
            updateEllipsis(this, expandableContent)
        }

        if (attraction.shouldDisplayDarkTheme) { applyDarkTheme() }
    }

    private fun updateViews() {

        button.setHidden(!showReadMore)
        underline.setHidden(button.isHidden)

        if (showReadMore) {
            text.maxLines = if (data.isExpanded) 9999 else 3
            button.setText(if (data.isExpanded) R.string.read_less else R.string.read_more)
        }
    }

    companion object {

        fun bindView(view: View) = RowDetailsReadMoreBinding.bind(view)

        private fun toggleExpanded(holder: ReadMoreViewHolder, content: AttractionExpandableContent, view: View) {
            // After bind, holder.data and content are the same object, so this flips the model's
            // own flag.
            holder.data.isExpanded = content.isExpanded.not()
            holder.updateViews()
        }

        private fun updateEllipsis(holder: ReadMoreViewHolder, content: AttractionExpandableContent) {
            holder.showReadMore = !content.isExpanded && holder.text.isEllipsized()
            holder.updateViews()
        }
    }

}
