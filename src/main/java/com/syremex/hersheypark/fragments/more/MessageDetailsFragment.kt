/*
 * Shows one message from the current index and marks it as read. onCreate looks the message up
 * once by the messageId in the navigation arguments. onViewCreated then fills the title and text,
 * or navigates up when the lookup found nothing.
 */
package com.syremex.hersheypark.fragments.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentMessageDetailsBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.models.Message
import com.syremex.hersheypark.service.Info

/**
 * One message, looked up in the index by the id in the arguments; showing it marks it as read.
 */
class MessageDetailsFragment : MoreBaseFragment() {
    private val binding by FragmentViewBindingDelegate(FragmentMessageDetailsBinding::class.java, this)
    /**
     * The arguments are read lazily from the fragment's arguments bundle on first use in onCreate.
     */
    val navArgs by navArgs<MessageDetailsFragmentArgs>()

    private var message: Message? = null

    override fun getScreenName(): String = "Message Details"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result is null when no index is loaded yet or when messagesIndexed has no entry for
        // the id.
        message = Info.currentIndex?.messagesIndexed?.get(navArgs.messageId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_message_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A message no longer in the index leaves nothing to show.
        val message = message ?: run {
            findNavController().navigateUp()
            return
        }
        binding.messageTitle.text = message.name
        binding.messageText.text = message.description
        // The message is marked read only after its text has been put in the views, and again each
        // time the view is recreated.
        message.setRead()
    }
}
