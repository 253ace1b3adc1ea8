/*
 * Hosts a horizontal list of slides that snaps. setSlides builds a new layout manager and adapter
 * from the given items and fragment, adds a divider when its drawable loads, and returns the view.
 */
package com.syremex.hersheypark.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper

import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.ViewSliderBinding
import com.syremex.hersheypark.fragments.BaseFragment
import com.syremex.hersheypark.models.SliderItem

class SliderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attributeSet, defStyle) {
    val binding = ViewSliderBinding.inflate(LayoutInflater.from(context), this, true)
    private val snapHelper = LinearSnapHelper()

    fun setSlides(slider: List<SliderItem>, fragment: BaseFragment): SliderView {
        binding.sliderList.let {
            val linearLayoutManager = LinearLayoutManager(
                it.context, LinearLayoutManager.HORIZONTAL, false
            )
            it.layoutManager = linearLayoutManager
            it.adapter = SliderViewAdapter(fragment, slider)

            // divider
            ResourcesCompat.getDrawable(context.resources, R.drawable.slider_divider, null)?.let { drawable ->
                val dividerItemDecoration = DividerItemDecoration(
                    it.context,
                    linearLayoutManager.orientation
                ).apply {
                    setDrawable(drawable)
                }
                it.addItemDecoration(dividerItemDecoration)
            }

            // snapping
            snapHelper.attachToRecyclerView(it)

            it.adapter?.notifyDataSetChanged()
        }
        // Returning this lets a caller chain setSlides onto the view.
        return this
    }
}
