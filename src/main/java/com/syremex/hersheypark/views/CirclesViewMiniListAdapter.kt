/*
 * Compact counterpart of the circle list adapter, binding a smaller cell with no selection ring,
 * asterisk or position label. It counts a trailing position when hasLastItem is set, the same way
 * the full adapter does. bindEmptyItem, which handles that position, sets nothing. Item taps write
 * selectedItem when selectable, call pressedItem and rebind all cells. getItemCount also reports
 * emptiness to the host through CircleViewMiniListener, so the empty state changes as a side
 * effect of RecyclerView reading the count.
 */
package com.syremex.hersheypark.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.CircleViewMiniBinding
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.loadInCircle
import com.syremex.hersheypark.extensions.toColorStateList

class CirclesViewMiniListAdapter(private val adapter: CirclesViewAdapter, private val listener: CircleViewMiniListener) : RecyclerView.Adapter<CirclesViewMiniListAdapter.ViewHolder>() {

    /**
     * The selection is written before pressedItem is called. The full rebind then refreshes every
     * cell.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun handleItemClick(adapter: CirclesViewMiniListAdapter, item: CircleItem, view: View) {
        if (adapter.adapter.isSelectable) {
            adapter.adapter.selectedItem = item
        }

        adapter.adapter.pressedItem(item)
        adapter.notifyDataSetChanged()
    }

    fun bindItem(h: ViewHolder, item: CircleItem, index: Int) {
        h.circle.background = h.circle.context.getDrawable(R.drawable.shape_circle)
        h.circle.backgroundTintList = item.backgroundColor.toColorStateList()
        h.image.visibility = View.VISIBLE
        val remoteIcon = item.remoteIcon
        if (remoteIcon != null) {
            h.image.scaleType = ImageView.ScaleType.FIT_CENTER
            h.image.loadInCircle(remoteIcon)
        } else {
            h.image.scaleType = ImageView.ScaleType.CENTER
            h.image.setImageResource(item.icon)
        }
        h.text.visibility = View.GONE
        h.bottomLabel.text = item.text
        // This cell has no selection ring, so only empty text hides the label.
        h.bottomLabel.isHidden = item.text.isEmpty()
        h.bottomLabel.backgroundTintList = item.backgroundColor.toColorStateList()

        h.itemView.setOnClickListener { view -> handleItemClick(this, item, view) }
        // This must follow setOnClickListener, which makes the view clickable again.
        h.itemView.isClickable = !adapter.isReadOnly
    }

    fun bindEmptyItem(h: ViewHolder) {
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position >= adapter.items.size) {
            bindEmptyItem(holder)
            return
        }

        val item = adapter.items[position]
        bindItem(holder, item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = CircleViewMiniBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // For example, zero items with hasLastItem give a count of 1, so the empty-state label
        // stays hidden.
        val count = adapter.items.size + if (adapter.hasLastItem) 1 else 0
        listener.setEmptyState(count == 0)
        return count
    }

    interface CircleViewMiniListener {
        fun setEmptyState(isEmpty: Boolean)
    }

    class ViewHolder(binding: CircleViewMiniBinding) : RecyclerView.ViewHolder(binding.root) {
        val circle = binding.circleCircle
        val image = binding.circleImage
        val text = binding.circleText
        val bottomLabel = binding.circleBottomLabel
    }
}
