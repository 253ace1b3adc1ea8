/*
 * Hosts a horizontal list of compact circles, with an optional left tab and shadow and an
 * empty-state label. bindAdapter must run before anything reads adapter. It wires a
 * CirclesViewMiniListAdapter that calls back into setEmptyState whenever the list's item count is
 * queried.
 */
package com.syremex.hersheypark.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.syremex.hersheypark.databinding.CirclesViewMiniBinding
import com.syremex.hersheypark.extensions.isHidden

class CirclesViewMini @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), CirclesViewMiniListAdapter.CircleViewMiniListener {

    /**
     * This is a lateinit property, so reading it before bindAdapter throws.
     */
    lateinit var adapter: CirclesViewAdapter
    val binding = CirclesViewMiniBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindAdapter(adapter: CirclesViewAdapter) {
        this.adapter = adapter

        // The tab and its shadow are shown or hidden together, both from hasLeftTab.
        binding.circlesLeftTab.visibility = if (adapter.hasLeftTab) View.VISIBLE else View.GONE
        binding.circlesShadow.visibility = if (adapter.hasLeftTab) View.VISIBLE else View.GONE
        binding.circlesLeftLabel.text = adapter.leftTabText

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.circlesList.layoutManager = layoutManager
        binding.circlesList.adapter = CirclesViewMiniListAdapter(this.adapter, this)
        binding.circlesList.adapter?.notifyDataSetChanged()
    }

    /**
     * This is called from CirclesViewMiniListAdapter.getItemCount, so the label follows the count
     * each time RecyclerView asks for it.
     */
    override fun setEmptyState(isEmpty: Boolean) {
        binding.circleEmptyState.isHidden = !isEmpty
    }

    fun setEmptyStateLabel(text: String) {
        binding.circleEmptyState.text = text
    }
}
