/*
 * The More tab's menu. The fixed rows open search, alerts, FAQs and messages, and one extra row is
 * built for each link in the index's "more" list. As a MessageCountListener, the fragment updates
 * the unread badge when Info reports a change and again on each resume. Every view access goes
 * through the optional binding and stops when there is no view.
 */
package com.syremex.hersheypark.fragments.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentMoreBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingOptionalDelegate
import com.syremex.hersheypark.extensions.alerts
import com.syremex.hersheypark.extensions.faqs
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.messages
import com.syremex.hersheypark.extensions.search
import com.syremex.hersheypark.interfaces.MessageCountListener
import com.syremex.hersheypark.models.unreadCount
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.views.BasicRow

/**
 * The More tab: search, alerts, FAQs, messages with the unread count, and the links the index
 * lists under "more".
 */
class MoreFragment : MoreBaseFragment(), MessageCountListener {
    // The message count can change while the view is gone, so the binding is the optional one.
    private val binding by FragmentViewBindingOptionalDelegate(FragmentMoreBinding::class.java, this)

    override fun getScreenName(): String = "More"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered in onCreate, not with the view, so count changes can arrive
        // while no view exists; onMessageCountChanged then returns early.
        Info.addMessageCountListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_more, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // The badge is refreshed on every resume, so it matches the count even if it changed while
        // the fragment was paused.
        onMessageCountChanged()
    }

    private fun setupViews() {
        val binding = binding ?: return
        binding.moreSearch.setOnClickListener { search() }
        binding.moreAlerts.setOnClickListener { alerts() }
        binding.moreFAQs.setOnClickListener { faqs() }
        binding.moreMessages.setOnClickListener { messages() }

        // With no index loaded the list is empty, which hides the links box.
        val links = Info.currentIndex?.more ?: listOf()
        binding.moreLinksBox.isHidden = links.isEmpty()
        // The holder is emptied first, so it ends up with exactly one row per link.
        binding.moreLinksHolder.removeAllViews()
        links.forEach { link ->
            val row = BasicRow(binding.moreLinksHolder.context)
            row.bindLink(link)
            // Each row runs its link's action with this fragment, the link's name and "More" as
            // the source; a link with no action does nothing when tapped.
            row.setOnClickListener { link.action?.perform(this, link.name, "More") }
            binding.moreLinksHolder.addView(row)
        }
    }

    override fun onMessageCountChanged() {
        val binding = binding ?: return
        // With no index loaded the count is 0. For example, 3 unread messages show "3", while 0
        // hides the badge.
        val unread = Info.currentIndex?.messages?.unreadCount ?: 0
        binding.moreMessagesBadge.text = "$unread"
        binding.moreMessagesBadge.isHidden = unread == 0
    }
}
