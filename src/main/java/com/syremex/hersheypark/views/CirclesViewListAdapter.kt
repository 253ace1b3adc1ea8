/*
 * Feeds a RecyclerView of circle cells from a shared CirclesViewAdapter, which holds the items,
 * the selection, the display flags and the look of an optional trailing cell. getItemCount adds
 * one extra position when hasLastItem is set. onBindViewHolder sends that position to bindLastItem
 * and every other position to bindItem. Taps go back to the shared adapter: item taps may update
 * selectedItem, then call pressedItem and rebind every cell, while the trailing cell calls
 * pressedLastItem. Holders are recycled between both kinds of cell, so each bind method sets
 * visibility on the views it uses rather than trusting earlier state.
 */
package com.syremex.hersheypark.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.CircleViewBinding
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.loadInCircle
import com.syremex.hersheypark.extensions.toColorStateList

class CirclesViewListAdapter(private val adapter: CirclesViewAdapter) : RecyclerView.Adapter<CirclesViewListAdapter.ViewHolder>() {

    @Suppress("UNUSED_PARAMETER")
    private fun handleItemClick(adapter: CirclesViewListAdapter, item: CircleItem, view: View) {
        if (adapter.adapter.isSelectable) {
            adapter.adapter.selectedItem = item
        }

        adapter.adapter.pressedItem(item)
        adapter.notifyDataSetChanged()
    }

    /**
     * Unlike item taps, this changes no selection and triggers no rebind.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun handleLastItemClick(adapter: CirclesViewListAdapter, view: View) {
        adapter.adapter.pressedLastItem()
    }

    fun bindItem(h: ViewHolder, item: CircleItem, index: Int) {
        // The check is by identity (===), so an equal but distinct CircleItem instance does not
        // show the ring.
        h.selection.visibility = if (adapter.isSelectable && adapter.selectedItem != null && item === adapter.selectedItem) View.VISIBLE else View.INVISIBLE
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
        // This reads the selection visibility set at the top of bindItem, so it must stay after
        // that line. A selected cell, or one with empty text, hides its label.
        h.bottomLabel.isHidden = item.text.isEmpty() || h.selection.visibility == View.VISIBLE
        h.bottomLabel.backgroundTintList = item.backgroundColor.toColorStateList()
        h.asterisk.visibility = if (!item.hasAsterisk) View.GONE else View.VISIBLE
        h.asterisk.backgroundTintList = item.backgroundColor.toColorStateList()

        h.itemView.setOnClickListener { view -> handleItemClick(this, item, view) }
        // setOnClickListener makes a view clickable, so this line must follow it for read-only
        // mode to turn clicks back off.
        h.itemView.isClickable = !adapter.isReadOnly

        // The position label is one-based: index 0 shows "1".
        h.bottomPosition.text = (index + 1).toString()
        h.bottomPosition.isHidden = !adapter.showsPosition
    }

    // Binds the extra trailing circle shown after the regular items
    fun bindLastItem(h: ViewHolder) {
        h.image.visibility = View.GONE
        h.text.visibility = View.GONE
        h.selection.visibility = View.INVISIBLE
        // An icon takes precedence over text. The text is used only when lastItemIcon is null, and
        // nothing is shown inside the circle when both are null.
        adapter.lastItemIcon?.let {
            h.image.visibility = View.VISIBLE
            h.image.scaleType = ImageView.ScaleType.CENTER
            h.image.setImageResource(it.toInt())
        } ?: run {
            adapter.lastItemText?.let { lastItemText ->
                h.text.visibility = View.VISIBLE
                h.text.text = lastItemText
            }
        }
        h.circle.background = h.circle.context.getDrawable(R.drawable.shape_circle)
        adapter.lastItemBackgroundColor?.let {
            h.circle.backgroundTintList = it.toColorStateList()
        }
        // A custom background replaces the circle shape and clears the tint so the drawable keeps
        // its own colours. This overrides lastItemBackgroundColor when both are set.
        adapter.lastItemCustomBackground?.let {
            h.circle.background = h.circle.context.getDrawable(it.toInt())
            h.circle.backgroundTintList = null
        }
        h.bottomLabel.visibility = View.GONE
        h.asterisk.visibility = View.GONE
        h.itemView.setOnClickListener { view -> handleLastItemClick(this, view) }

        h.bottomPosition.isHidden = true
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With hasLastItem set, the only position past the item list is items.size, which is the
        // trailing cell.
        if (position >= adapter.items.size) {
            bindLastItem(holder)
            return
        }

        val item = adapter.items[position]
        bindItem(holder, item, position)
    }

    override fun getItemCount(): Int {
        // For example, 3 items with hasLastItem give 4 positions, numbered 0 to 3.
        return adapter.items.size + if (adapter.hasLastItem) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = CircleViewBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(binding: CircleViewBinding) : RecyclerView.ViewHolder(binding.root) {
        val selection = binding.circleSelection
        val circle = binding.circleCircle
        val image = binding.circleImage
        val text = binding.circleText
        val bottomLabel = binding.circleBottomLabel
        val asterisk = binding.circleAsterisk
        val bottomPosition = binding.circleBottomPosition
    }
}
