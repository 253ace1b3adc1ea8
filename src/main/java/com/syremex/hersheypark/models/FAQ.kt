/*
 * Models one FAQ entry and makes it searchable. No category is stored on the entry. Both its
 * search subtype and its `open` action find the category by scanning `Info.currentIndex` for the
 * first category whose list contains this entry. Because equality is by id, any FAQ object with
 * the same id matches.
 */
package com.syremex.hersheypark.models

import android.text.SpannableStringBuilder
import com.fasterxml.jackson.annotation.JsonIgnore
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.faqs
import com.syremex.hersheypark.fragments.BaseFragment
import com.syremex.hersheypark.interfaces.Searchable
import com.syremex.hersheypark.interfaces.SearchableContent
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.views.MainTabBarItem

class FAQ : Searchable {
    var id = 0
    var question = ""
    var answer = ""

    override fun equals(other: Any?): Boolean {
        return other is FAQ && other.id == id
    }

    // Searchable
    @get:JsonIgnore
    override val searchType get() = R.string.faq.localized()
    /**
     * Null when no index is loaded or no category lists this entry. If several categories list it,
     * the first one wins.
     */
    @get:JsonIgnore
    override val searchSubtype: String? get() = Info.currentIndex?.faqs?.firstOrNull { _category -> _category.faqs.contains(this) }?.name
    @get:JsonIgnore
    override val searchTitle get() = question
    @get:JsonIgnore
    override val searchDescription: String get() = answer
    @get:JsonIgnore
    override val searchImage: String? get() = null
    @get:JsonIgnore
    override val searchOpenInTab get() = MainTabBarItem.More

    /**
     * The question outweighs the answer, 1.1 against 0.3, so a match in the question ranks higher.
     */
    @get:JsonIgnore
    override val searchableContent: List<SearchableContent>
        get() = listOf(
            SearchableContent(question, 1.1),
            SearchableContent(answer, 0.3)
        )

    /**
     * Opens the containing category rather than the entry itself. If no category is found, nothing
     * happens.
     */
    override fun open(fragment: BaseFragment) {
        Info.currentIndex?.faqs?.firstOrNull { it.faqs.contains(this) }?.let { fragment.faqs(it) }
    }
}
