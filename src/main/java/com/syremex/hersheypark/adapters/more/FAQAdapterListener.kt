/*
 * Callbacks the FAQ adapters use to report emptiness and category taps.
 */
package com.syremex.hersheypark.adapters.more

import com.syremex.hersheypark.models.FAQCategory

interface FAQAdapterListener {
    fun setEmptyState(isEmpty: Boolean)
    fun onCategorySelected(category: FAQCategory)
}
