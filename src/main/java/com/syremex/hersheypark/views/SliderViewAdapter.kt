/*
 * Binds a fixed list of slider items to card cells and runs an item's action with the owning
 * fragment when its button is tapped. Each cell gets its fill from the item's background color and
 * its text and button label from that color's contrasting color. The button outline comes from the
 * foreground color.
 */
package com.syremex.hersheypark.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.syremex.hersheypark.databinding.CellSliderBinding
import com.syremex.hersheypark.extensions.contrastingColor
import com.syremex.hersheypark.extensions.load
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.fragments.BaseFragment
import com.syremex.hersheypark.models.SliderItem

class SliderViewAdapter(
    private val fragment: BaseFragment,
    private val items: List<SliderItem>
) :
    RecyclerView.Adapter<SliderViewAdapter.ViewHolder>() {
    class ViewHolder(binding: CellSliderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val mainHolder: View = binding.sliderMainHolder
        val textHolder: View = binding.sliderTextHolder
        val title = binding.sliderTitle
        val text = binding.sliderText
        val button = binding.sliderButton
        val imageView = binding.sliderImage
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(CellSliderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    /**
     * Returns null and does nothing when the item has no action.
     */
    private fun performItemAction(item: SliderItem, view: View) =
        item.action?.perform(fragment)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.imageView.load(item.image)

        val actionExists = item.hasValidAction

        // main styling
        holder.mainHolder.backgroundTintList = item.backgroundColor.toColorStateList()
        // Clips the cell's content, including the image, to the outline of its tinted background.
        holder.mainHolder.clipToOutline = true
        holder.textHolder.backgroundTintList = item.backgroundColor.toColorStateList()

        // text
        holder.title.text = item.name
        holder.text.text = item.description
        holder.button.text = item.cta

        // text styling
        listOf(holder.title, holder.text).forEach { it.setTextColor(item.backgroundColor.contrastingColor()) }

        // button styling
        holder.button.setHidden(!actionExists || item.cta.isEmpty())
        holder.button.strokeColor = item.foregroundColor.toColorStateList()
        holder.button.setTextColor(item.backgroundColor.contrastingColor())

        // action
        holder.button.setOnClickListener {
            performItemAction(item, it)
        }
    }
}
