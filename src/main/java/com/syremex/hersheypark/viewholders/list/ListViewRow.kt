/*
 * Defines the list's row model, where each row carries a Type. That Type picks the layout to
 * inflate and the view holder that binds it. Subclasses add the data a row shows. equals compares
 * that data for attraction and empty rows, and compares only the type for all others.
 */
package com.syremex.hersheypark.viewholders.list

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.ListViewAdapter

open class ListViewRow(val type: Type) {
    enum class Type(val id: Int) {
        Attraction(1),
        SortBy(2),
        EmptyState(3),
        TextFilter(4),
        TextFilterAdditionalResults(5);

        companion object {
            /**
             * Throws NoSuchElementException when no Type has the id, for example fromId(6).
             */
            fun fromId(id: Int) = values().first { it.id == id }
        }

        fun getLayoutRes(): Int {
            return when (this) {
                Attraction -> R.layout.card_view
                SortBy -> R.layout.cell_list_sortby
                EmptyState -> R.layout.cell_list_view_empty
                TextFilter -> R.layout.cell_list_view_text_filter
                TextFilterAdditionalResults -> R.layout.cell_list_view_text_filter_additional_results
            }
        }

        fun createViewHolder(parent: ViewGroup, adapter: ListViewAdapter) : ListViewViewHolder {
            // Passing attachToRoot as false returns the view unattached, so the list can add it to
            // the parent itself.
            val view = LayoutInflater
                    .from(parent.context)
                    .inflate(getLayoutRes(), parent, false)

            return when (this) {
                Attraction -> ListViewAttractionViewHolder(view, adapter)
                SortBy -> ListViewSortByViewHolder(view, adapter)
                EmptyState -> ListViewEmptyViewHolder(view, adapter)
                TextFilter -> ListViewTextFilterViewHolder(view, adapter)
                TextFilterAdditionalResults -> ListViewTextFilterAdditionalResultsViewHolder(view, adapter)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ListViewRow) {
            return false
        }
        return if (this is ListViewRowAttraction && other is ListViewRowAttraction) {
            attraction == other.attraction
        } else if (this is ListViewRowEmpty && other is ListViewRowEmpty) {
            title == other.title && text == other.text
        } else {
            // Any other pair is equal whenever the types match, so two additional-results rows
            // with different result lists still compare equal. Mixed subclasses have different
            // types and compare unequal.
            other.type == type
        }
    }
}
