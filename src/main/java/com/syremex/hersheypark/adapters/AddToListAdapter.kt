/*
 * Shows each list held by ListManager as a row with its name, item count, a round badge and a
 * checkbox that is selected when the list already contains the given attraction. The badge shows
 * the list's main image, or its initials on a gray tint when there is no image. Tapping a row
 * passes that list to AddToListListener.onListClicked. The adapter reads ListManager.lists once at
 * construction and again only when refreshLists is called, and refreshLists then redraws every
 * row. getItemCount also pushes the empty flag to the listener.
 */
package com.syremex.hersheypark.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.CellAddToListBinding
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.loadInCircle
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.HPList
import com.syremex.hersheypark.service.ListManager

class AddToListAdapter(
    private val attraction: Attraction,
    private val listener: AddToListListener
): RecyclerView.Adapter<AddToListAdapter.ViewHolder>() {

    /**
     * A snapshot reference read at construction; rows follow changes to ListManager only after
     * refreshLists reassigns it.
     */
    private var lists = ListManager.lists

    interface AddToListListener {
        fun onListClicked(list: HPList)
        fun setEmptyState(empty: Boolean)
    }

    class ViewHolder(binding: CellAddToListBinding): RecyclerView.ViewHolder(binding.root) {
        val listName: TextView = binding.listName
        val listCount: TextView = binding.listCount
        val circleImage: ImageView = binding.circleImage
        val circleText: TextView = binding.circleText
        val circleCircle: FrameLayout = binding.circleCircle
        val listCheckbox: ImageButton = binding.listCheckbox
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CellAddToListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Rows are recycled, so every view this method touches is reset here, and no state is left
     * over from the list shown before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val list = lists[position]

        holder.listName.text = list.name
        holder.listCount.text = list.itemCountText

        val mainImage = list.mainImage

        // Both badge views are hidden first because a recycled holder may still show the other
        // one; the branch below then reveals exactly one.
        holder.circleImage.isHidden = true
        holder.circleText.isHidden = true

        if (mainImage.isEmpty()) {
            holder.circleCircle.backgroundTintList = R.color.mediumGray.colorFromResource().toColorStateList()
            holder.circleText.isHidden = false
            holder.circleText.text = list.initials
        } else {
            holder.circleImage.isHidden = false
            holder.circleCircle.backgroundTintList = R.color.trending.colorFromResource().toColorStateList()
            holder.circleImage.loadInCircle(mainImage)
        }

        // Selection reflects membership at bind time only; after the listener changes a list, the
        // row updates only when it is rebound, for example through refreshLists.
        holder.listCheckbox.isSelected = list.contains(attraction)

        // The lambda captures this position's list, so a rebound holder replaces it with the list
        // for its new position.
        holder.itemView.setOnClickListener { view ->
            listener.onListClicked(list)
        }
    }

    // Also tells the listener whether there are no lists to show
    override fun getItemCount(): Int {
        val lists = lists.size
        // RecyclerView asks for the count many times during layout, so the listener can receive
        // the same empty flag repeatedly and must tolerate repeats.
        listener.setEmptyState(lists == 0)
        return lists
    }

    /**
     * Re-reads ListManager.lists and redraws every row, which also re-sends the empty state
     * through getItemCount.
     */
    fun refreshLists() {
        lists = ListManager.lists
        notifyDataSetChanged()
    }
}
