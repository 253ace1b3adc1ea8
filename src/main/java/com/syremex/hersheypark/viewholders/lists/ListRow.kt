/*
 * Models the rows of a list-details screen and maps each row type to its layout and holder. Each
 * subclass fixes a Type, and that Type's id and createViewHolder let an adapter go from a
 * view-type int back to an inflated holder. Equality decides when two rows count as the same,
 * which the attraction holder relies on when tracking selected rows.
 */
package com.syremex.hersheypark.viewholders.lists

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.ListDetailsAdapter

open class ListRow(val type: Type) {
    /**
     * Ids start at 1 and must stay unique, since fromId returns the first match.
     */
    enum class Type(val id: Int) {
        Attraction(1),
        SortBy(2),
        Separator(3),
        EmptyState(4),
        Delete(5);

        fun getLayoutRes(): Int {
            return when (this) {
                Attraction -> R.layout.cell_list_card
                Delete -> R.layout.cell_list_delete
                EmptyState -> R.layout.cell_list_empty
                Separator -> R.layout.cell_list_separator
                SortBy -> R.layout.cell_list_sortby
            }
        }

        fun createViewHolder(
            parent: ViewGroup,
            adapter: ListDetailsAdapter
        ): ListDetailsViewHolder {
            val layoutRes = getLayoutRes()
            // attachToRoot is false because the RecyclerView adds the view itself.
            val rootView =
                LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

            return when (this) {
                Attraction -> {
                    ListDetailsAttractionViewHolder(rootView, adapter)
                }
                Delete -> {
                    ListDetailsDeleteViewHolder(rootView, adapter)
                }
                EmptyState -> {
                    ListDetailsEmptyViewHolder(rootView, adapter)
                }
                Separator -> {
                    ListDetailsSeparatorViewHolder(rootView, adapter)
                }
                SortBy -> {
                    ListDetailsSortByViewHolder(rootView, adapter)
                }
            }
        }

        companion object {
            private val values = Type.values()

            fun fromId(id: Int): Type {
                // An id with no matching Type makes first throw NoSuchElementException.
                return values.first { it.id == id }
            }
        }
    }

    /**
     * Attraction rows match on their HPListItem, and empty rows on both resource ids. Every other
     * pair matches on type alone, so two separators with different titles are equal, while rows of
     * different types never are.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is ListRow -> {
                if (this is ListRowAttraction && other is ListRowAttraction) {
                    this.item == other.item
                } else if (this is ListRowEmpty && other is ListRowEmpty) {
                    this.title == other.title && this.text == other.text
                } else {
                    other.type == type
                }
            }
            else -> false
        }
    }
}
