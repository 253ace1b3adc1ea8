/*
 * Lists FAQ questions, either ranked across every category against search terms or taken from one
 * category, and opens or closes each answer on tap. Search terms take priority: when they are
 * non-null, the category is ignored. Expansion is kept per FAQ id in a map that outlives row
 * recycling, and the nested binder redraws a row from that map after each tap. Emptiness goes to
 * the listener whenever the count is read.
 */
package com.syremex.hersheypark.adapters.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.CellFaqQuestionBinding
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.interfaces.searchAndRank
import com.syremex.hersheypark.models.FAQCategory
import com.syremex.hersheypark.service.Info

class FAQQuestionsAdapter(
    private val listener: FAQAdapterListener,
    private val category: FAQCategory?,
    private val searchTerms: List<String>?
) : RecyclerView.Adapter<FAQQuestionsAdapter.ViewHolder>() {

    /**
     * With no current index, the search path yields an empty list, and so does a null category.
     */
    private var questions = if (searchTerms != null) {
        Info.currentIndex?.faqs?.flatMap { it.faqs }
            ?.searchAndRank(searchTerms).orEmpty()
    } else {
        category?.faqs.orEmpty()
    }
    /**
     * Only expanded ids are stored, as true; a missing id means collapsed.
     */
    private val expandedStates = mutableMapOf<Int, Boolean>()

    override fun onBindViewHolder(h: ViewHolder, position: Int) {
        with(h) {
            val faq = questions[position]
            fun bindExpansion() {
                val expanded = expandedStates[faq.id] ?: false
                h.binding.faqQuestionDivider.visibility =
                    if (expanded) View.VISIBLE else View.INVISIBLE
                h.binding.faqAnswer.setHidden(!expanded)
                // Drawable resource ids for the expanded / collapsed arrow
                h.binding.faqQuestionArrow.setImageResource(
                    if (expanded) R.drawable.faq_arrow_expanded
                    else R.drawable.faq_arrow_collapsed
                )
            }
            binding.faqQuestion.text = faq.question
            binding.faqAnswer.text = faq.answer
            bindExpansion()
            itemView.setOnClickListener {
                // A tap toggles the row: an expanded id is removed, which collapses it, and a
                // missing one is added as expanded.
                if (expandedStates[faq.id] != null) expandedStates.remove(faq.id)
                else expandedStates[faq.id] = true
                bindExpansion()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        CellFaqQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount() =
        questions.size.apply { listener.setEmptyState(this == 0) }

    class ViewHolder(val binding: CellFaqQuestionBinding) :
        RecyclerView.ViewHolder(binding.root)
}
