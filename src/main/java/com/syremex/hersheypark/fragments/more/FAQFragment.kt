/*
 * Shows either the FAQ categories or the questions of one category, decoded from a JSON string
 * argument in onCreate. When that string is empty or fails to parse, category stays null and the
 * fragment works at root level, with a search row whose text swaps the list's adapter as it
 * changes. The category list is read once from Info.currentIndex when the fragment is constructed.
 * Adapters call back through FAQAdapterListener to open a category or to report whether their list
 * is empty.
 */
package com.syremex.hersheypark.fragments.more

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.more.FAQAdapterListener
import com.syremex.hersheypark.adapters.more.FAQCategoriesAdapter
import com.syremex.hersheypark.adapters.more.FAQQuestionsAdapter
import com.syremex.hersheypark.databinding.FragmentFaqBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.faqs
import com.syremex.hersheypark.extensions.words
import com.syremex.hersheypark.extensions.hideKeyboard
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.ourMapper
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.models.FAQCategory
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.utils.logException

class FAQFragment : MoreBaseFragment(), FAQAdapterListener {
    private val binding by FragmentViewBindingDelegate(FragmentFaqBinding::class.java, this)
    val argsLazy by navArgs<FAQFragmentArgs>()
    private var category: FAQCategory? = null

    /**
     * Flattens the questions of every category into one list, or gives an empty list when there is
     * no current index.
     */
    private val faqs = Info.currentIndex?.faqs?.flatMap { it.faqs } ?: listOf()

    val categories = Info.currentIndex?.faqs ?: listOf()

    override val backgroundColor: Int get() = R.color.pride_yellow.colorFromResource()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // An empty argument means root level, so parsing is skipped.
            if (argsLazy.faqCategory.isNotEmpty()) {
                category = ourMapper().readValue(argsLazy.faqCategory, FAQCategory::class.java)
            }
        } catch (ex: Exception) {
            logException(ex)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_faq, container, false)
    }

    override fun onPause() {
        super.onPause()
        view?.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        binding.faqSearchHolder.clipToOutline = true
        // Search is shown only at root level; inside a category, the field stays hidden.
        binding.faqSearchRow.setHidden(!isRootLevel)
        // The watcher object is built when the fragment is constructed, so it already exists when
        // the listener is added here.
        binding.faqSearchField.addTextChangedListener(onSearchChanged)

        binding.faqList.layoutManager =
            LinearLayoutManager(binding.faqList.context, RecyclerView.VERTICAL, false)

        if (category != null) {
            binding.faqList.adapter = FAQQuestionsAdapter(this, category!!, null)
        } else {
            binding.faqList.adapter = FAQCategoriesAdapter(this, categories)
        }

        // Clearing the field fires afterTextChanged with empty text, which brings back the
        // category list and the search icon.
        binding.faqSearchButtonIcon.setOnClickListener {
            clearSearch(it)
        }
    }

    private fun clearSearch(view: View) {
        binding.faqSearchField.setText("")
    }

    /**
     * Each text change replaces the whole adapter instead of filtering the current one.
     */
    private var onSearchChanged = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Unhides the list first, because setEmptyState may have hidden it for the previous
            // query.
            binding.faqList.setHidden(false)

            if (s.isNullOrBlank()) {
                binding.faqList.adapter = FAQCategoriesAdapter(this@FAQFragment, categories)
                binding.faqSearchButtonIcon.setImageResource(R.drawable.ic_vector_search)
            } else {
                // The query is split into words by the words extension; a null category tells
                // FAQQuestionsAdapter to match words instead of listing one category.
                val words = s.toString().words
                binding.faqList.adapter = FAQQuestionsAdapter(this@FAQFragment, null, words)
                binding.faqSearchButtonIcon.setImageResource(R.drawable.ic_vector_close_x)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Not needed
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    override fun getScreenName(): String = category?.let { "FAQs - ${it.name}" } ?: "FAQs"

    /**
     * Picks the texts from isSearching, then shows or hides the empty view; the list's visibility
     * is read back from it afterwards, so the two stay opposite, and this order matters.
     */
    override fun setEmptyState(isEmpty: Boolean) {
        binding.emptyStateTitle.text = if (isSearching) R.string.empty_search_title.localized()
            else R.string.empty_library_title.localized()
        binding.emptyStateText.text = if (isSearching) R.string.empty_library_title.localized()
            else R.string.empty_sub_category_text.localized()
        binding.emptyState.setHidden(!isEmpty)
        binding.faqList.setHidden(!binding.emptyState.isHidden)
    }

    val isSearching: Boolean
        get() {
            // True only at root level with non-blank text in the field.
            return category == null && binding.faqSearchField.text.isNotBlank()
        }

    override val contrastingColor: Int get() = R.color.pride_orange.colorFromResource()

    val isRootLevel: Boolean
        get() {
            return category == null
        }

    override fun onCategorySelected(category: FAQCategory) {
        // Opens the chosen category through the faqs navigation helper, not inside this fragment.
        faqs(category)
    }
}
