/*
 * Shows ranked search results in a RecyclerView. updateResults ranks the current index's
 * searchable items against the given terms, stores that list and rebinds every row. Each row then
 * shows a title, a second line, a description and an optional image, and reports taps to the
 * listener. The listener also hears whether the list is empty each time the item count is asked
 * for.
 */
package com.syremex.hersheypark.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.databinding.CellSearchResultBinding
import com.syremex.hersheypark.extensions.load
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.interfaces.Searchable
import com.syremex.hersheypark.interfaces.searchAndRank
import com.syremex.hersheypark.service.Info

class SearchAdapter(
    private val listener: SearchAdapterListener
) : RecyclerView.Adapter<SearchAdapter.ViewHolder>() {
    private var items = listOf<Searchable>()

    // ---------- INTERFACES ----------

    interface SearchAdapterListener {
        fun onSearchResultSelected(item: Searchable)
        fun setEmptyState(isEmpty: Boolean)
    }

    // ---------- RECYCLER VIEW HOOKS ----------

    override fun getItemCount(): Int {
        // RecyclerView asks for the count often, so setEmptyState can be called many times in a
        // row with the same value.
        val count = items.size

        // report whether the list is empty
        listener.setEmptyState(count == 0)

        return count
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CellSearchResultBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding

        // configure labels
        binding.searchTitle.setText(item.searchTitle)
        binding.searchSubtitle.setText(item.searchSecondLine)
        binding.searchDescription.setText(item.searchDescription)

        // get the search image view
        val searchImageView = binding.searchImage

        // remove the image for now
        searchImageView.setHidden(true)

        // load the image if possible
        val imagePath = item.searchImage
        searchImageView.setClipToOutline(true)
        // Rows are recycled, so the image is hidden first and shown only when this item has a
        // path. With a null path the view stays hidden instead of showing the previous row's
        // image.
        imagePath?.let { path ->
            searchImageView.setHidden(false)
            searchImageView.load(path)
        }

        // set the click listener
        holder.itemView.setOnClickListener { view ->
            listener.onSearchResultSelected(item)
        }
    }

    // ---------- VIEW HOLDER ----------

    class ViewHolder(val binding: CellSearchResultBinding) : RecyclerView.ViewHolder(binding.root)

    // Update the search results
    fun updateResults(search: List<String>) {
        val index = Info.currentIndex

        // run the search
        items = index?.let {
            // With no current index or a null searchable list, this falls back to an empty list,
            // and the next count query reports the empty state as true.
            it.searchable?.searchAndRank(search)
        } ?: run {
            listOf()
        }

        // update
        this.notifyDataSetChanged()
    }
}
