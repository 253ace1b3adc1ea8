/*
 * Shows a fixed list of FAQ categories, one name per row, and passes taps and list emptiness to
 * the listener.
 */
package com.syremex.hersheypark.adapters.more

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.databinding.CellFaqCategoryBinding
import com.syremex.hersheypark.models.FAQCategory

class FAQCategoriesAdapter(
    private val listener: FAQAdapterListener,
    private val categories: List<FAQCategory>
) : RecyclerView.Adapter<FAQCategoriesAdapter.ViewHolder>() {

    override fun onBindViewHolder(h: ViewHolder, position: Int) {
        with(h) {
            val category = categories[position]
            binding.faqCategory.text = category.name
            // Rebinding replaces the click listener, so a recycled row always reports the category
            // at its current position.
            itemView.setOnClickListener { notifyCategoryClicked(category) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(CellFaqCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Emptiness is reported as a side effect each time RecyclerView asks for the count, so a size
     * of 0 calls setEmptyState(true); apply returns the size unchanged.
     */
    override fun getItemCount(): Int = categories.size.apply { listener.setEmptyState(this == 0) }

    class ViewHolder(val binding: CellFaqCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun notifyCategoryClicked(category: FAQCategory) {
        listener.onCategorySelected(category)
    }
}
