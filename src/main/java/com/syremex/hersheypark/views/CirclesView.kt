/*
 * Shows a horizontal strip of circle items driven by a CirclesViewAdapter. bindAdapter must run
 * before anything reads adapter. It toggles the left tab and shadow from hasLeftTab, sets the
 * label, and hands the adapter to a CirclesViewListAdapter on a horizontal LinearLayoutManager.
 * applyColors sets a fixed dark palette, and nothing here restores the default colors.
 */
package com.syremex.hersheypark.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.CirclesViewBinding
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.toColorStateList

class CirclesView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Kotlin default arguments create no Java overloads without JvmOverloads, so this two-argument
     * constructor is the one XML inflation calls.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    val binding = CirclesViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Reading this before bindAdapter throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: CirclesViewAdapter

    fun bindAdapter(adapter: CirclesViewAdapter) = with(binding)  {
        this@CirclesView.adapter = adapter

        circlesLeftTab.setVisibility(if (adapter.hasLeftTab) View.VISIBLE else View.GONE )
        circlesShadow.setVisibility(if (adapter.hasLeftTab) View.VISIBLE else View.GONE )
        circlesLeftLabel.setText(adapter.leftTabText)

        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        circlesList.layoutManager = linearLayoutManager

        circlesList.adapter = CirclesViewListAdapter(this@CirclesView.adapter)
        circlesList.adapter?.notifyDataSetChanged()
    }

    fun applyColors() {
        binding.circlesLeftLabel.setTextColor(Color.WHITE)
        binding.circlesLeftTab.setBackgroundColor(R.color.dark_nights_blue.colorFromResource())
        binding.circlesListHolder.setBackgroundColor(Color.BLACK)
        binding.circlesTabCircle.backgroundTintList = R.color.dark_nights_blue.colorFromResource().toColorStateList()
        binding.circlesShadowLine.setBackgroundColor(R.color.separatorLightBlue.colorFromResource())
        binding.circlesTabCircleLine.backgroundTintList = R.color.separatorLightBlue.colorFromResource().toColorStateList()
    }
}
