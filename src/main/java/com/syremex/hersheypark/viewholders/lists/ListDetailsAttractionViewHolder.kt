/*
 * Renders one attraction entry of a list-details screen as a card and handles its two taps. bind
 * draws the card from the row's HPListItem. It then checks whether the adapter's action mode is on
 * and shows either the mark-as-visited button or a selection checkbox. Marking visited flips the
 * item's done flag through ListManager and asks the adapter to rebuild its rows. The checkbox adds
 * or removes the row in the adapter's shared selectedRows and invalidates the action mode.
 */
package com.syremex.hersheypark.viewholders.lists

import android.view.View
import com.syremex.hersheypark.adapters.ListDetailsAdapter
import com.syremex.hersheypark.databinding.CellListCardBinding
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.models.HPListItem
import com.syremex.hersheypark.models.attraction
import com.syremex.hersheypark.service.ListManager
import com.syremex.hersheypark.views.CardViewHolder

class ListDetailsAttractionViewHolder(v: View, adapter: ListDetailsAdapter) :
    ListDetailsViewHolder(v, adapter) {
    /**
     * Created on first access, which happens during construction because the property initializers
     * below read it.
     */
    private val binding by lazy { createBinding(this) }

    /**
     * One CardViewHolder per row view, reused on every bind; its listener is taken from the
     * adapter once, at construction.
     */
    private var cardViewHolder =
        CardViewHolder(this.binding.includedCardView, adapter.cardViewListener)
    private var editCheckbox = this.binding.editCheckbox

    companion object {
        private fun createBinding(holder: ListDetailsAttractionViewHolder): CellListCardBinding {
            return CellListCardBinding.bind(holder.itemView)
        }

        private fun onMarkVisitedClick(
            holder: ListDetailsAttractionViewHolder,
            item: HPListItem,
            adapter: ListDetailsAdapter,
            view: View,
        ) {
            // Toggle
            holder.cardViewHolder.showMarkedAsVisited(!item.done)
            // Both this call and the card update above pass the negated item.done, so for example
            // done=false sends true to each.
            ListManager.setListItemDone(adapter.list, item, !item.done)
            adapter.refreshRows()
        }

        private fun onEditCheckboxClick(
            adapter: ListDetailsAdapter,
            attraction: ListRowAttraction,
            holder: ListDetailsAttractionViewHolder,
            view: View,
        ) {
            // Membership uses ListRow.equals, so another ListRowAttraction wrapping an equal
            // HPListItem also counts as selected.
            val itemInList = adapter.selectedRows.contains(attraction)
            if (itemInList) {
                holder.editCheckbox.isSelected = false
                // removeAll drops every equal entry, so duplicates in selectedRows are cleared
                // together.
                adapter.selectedRows.removeAll {
                    it == attraction
                }
            } else {
                holder.editCheckbox.isSelected = true
                adapter.selectedRows.add(attraction)
            }
            // Null when no action mode is running; otherwise invalidate lets it refresh for the
            // changed selection.
            adapter.actionMode?.invalidate()
        }
    }

    override fun bind(adapter: ListDetailsAdapter, item: ListRow, position: Int) {
        // Rows of any other type are ignored, leaving the recycled view as it was.
        val rowAttraction = (item as? ListRowAttraction) ?: return
        val hpListItem = rowAttraction.item

        // With no attraction, the card keeps the content and click listener from its previous
        // bind.
        hpListItem.attraction?.let { attraction ->
            cardViewHolder.bind(attraction)
            cardViewHolder.showMarkedAsVisited(hpListItem.done)
            cardViewHolder.binding.cardMarkAsVisited.setOnClickListener {
                onMarkVisitedClick(
                    this,
                    hpListItem,
                    adapter,
                    it
                )
            }
        }

        // Edit mode swaps the mark-as-visited button for the checkbox, whose selected look is
        // restored from selectedRows on each bind because views are recycled.
        if (adapter.isActionModeActive()) {
            editCheckbox.setHidden(false)
            cardViewHolder.binding.cardMarkAsVisited.setHidden(true)
            editCheckbox.isSelected =
                adapter.selectedRows.contains(rowAttraction)
            editCheckbox.setOnClickListener { onEditCheckboxClick(adapter, rowAttraction, this, it) }
        } else {
            editCheckbox.setHidden(true)
            cardViewHolder.binding.cardMarkAsVisited.setHidden(false)
        }
    }
}
