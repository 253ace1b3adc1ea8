/*
 * Lists the index's messages and opens one when it is tapped. onViewCreated sets up a vertical
 * list whose adapter reports taps back through MessagesAdapterListener. setEmptyState swaps the
 * list for an empty-state image and title.
 */
package com.syremex.hersheypark.fragments.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.more.MessagesAdapter
import com.syremex.hersheypark.databinding.FragmentMessagesBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.message
import com.syremex.hersheypark.models.Message

/**
 * The index's messages, unread ones marked, under a header with the unread count; a tap opens the
 * message.
 */
class MessagesListFragment : MoreBaseFragment(), MessagesAdapter.MessagesAdapterListener {
    private val binding by FragmentViewBindingDelegate(FragmentMessagesBinding::class.java, this)

    override fun getScreenName(): String = "Messages"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_messages, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.messagesList.layoutManager = LinearLayoutManager(binding.messagesList.context, RecyclerView.VERTICAL, false)
        // The fragment passes itself to the adapter as its listener, so taps come back to
        // onMessageSelected.
        binding.messagesList.adapter = MessagesAdapter(this)
    }

    /**
     * With isEmpty true the empty-state image and title show and the list hides; with false the
     * reverse happens. The list and the empty state never show at the same time.
     */
    override fun setEmptyState(isEmpty: Boolean) {
        binding.emptyState.isHidden = !isEmpty
        binding.emptyStateTitle.isHidden = !isEmpty
        binding.messagesList.isHidden = isEmpty
    }

    override fun onMessageSelected(message: Message) {
        // This calls the imported message navigation extension to open the details screen; it does
        // not call this listener method again.
        message(message)
    }
}
