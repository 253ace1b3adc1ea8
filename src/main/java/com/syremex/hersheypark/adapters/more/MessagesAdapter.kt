/*
 * Builds a message list from the current index: a header row with the unread count, then one row
 * per message, each row kind with its own view holder. Row kinds map to integer view types through
 * MessagesRowType, which reports the type for a position and creates the matching holder. Taps on
 * a message row go to the listener, and emptiness is reported whenever the count is read.
 */
package com.syremex.hersheypark.adapters.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.databinding.CellMessagesHeaderBinding
import com.syremex.hersheypark.databinding.CellMessagesMessageBinding
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.models.Message
import com.syremex.hersheypark.models.unreadCount
import com.syremex.hersheypark.service.Info

class MessagesAdapter(val listener: MessagesAdapterListener) :
    RecyclerView.Adapter<MessagesAdapter.ViewHolder>() {

    /**
     * With no current index or no messages list, rows stays empty, not even holding the header, so
     * the empty state shows; a present but empty list still gives one header row.
     */
    private var rows = mutableListOf<MessagesRow>().apply {
        Info.currentIndex?.messages?.also { messages ->
            add(MessagesRowHeader())
            messages.forEach { add(MessagesRowMessage(it)) }
        }
    }

    override fun onBindViewHolder(vh: ViewHolder, position: Int) {
        val row = rows[position]
        vh.bind(this, row)
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int) =
        MessagesRowType.fromId(type).createViewHolder(LayoutInflater.from(parent.context), parent)

    override fun getItemCount() = rows.size.apply {
        listener.setEmptyState(this == 0)
    }

    override fun getItemViewType(position: Int): Int {
        val row = rows[position]
        return row.type.typeId
    }

    interface MessagesAdapterListener {
        fun setEmptyState(isEmpty: Boolean)
        fun onMessageSelected(message: Message)
    }

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(adapter: MessagesAdapter, item: MessagesRow)
    }

    class MessageViewHolder(private val binding: CellMessagesMessageBinding) : ViewHolder(binding.root) {
        override fun bind(adapter: MessagesAdapter, item: MessagesRow) {
            (item as? MessagesRowMessage)?.also { row ->
                row.message?.also { message ->
                    itemView.isSelected = message.isUnread
                    itemView.isClickable = true
                    binding.messageIcon.setHidden(!message.isUnread)
                    binding.messageTitle.text = message.name
                    binding.messageText.text = message.description
                    itemView.setOnClickListener {
                        adapter.listener.onMessageSelected(message)
                    }
                }
            }
        }
    }

    class HeaderViewHolder(private val binding: CellMessagesHeaderBinding) : ViewHolder(binding.root) {
        override fun bind(adapter: MessagesAdapter, item: MessagesRow) {
            // Counts come from the index at bind time, not from rows, so the count falls back to 0
            // when there is no index and the unread row hides.
            val unreadCount =
                Info.currentIndex?.messages?.unreadCount ?: 0
            binding.messagesTitleUnreadRow.setHidden(unreadCount == 0)
            binding.messagesTitleUnreadBadge.text = "$unreadCount"
        }
    }

    abstract class MessagesRow(val type: MessagesRowType)
    class MessagesRowMessage(val message: Message) : MessagesRow(MessagesRowType.Message)
    class MessagesRowHeader : MessagesRow(MessagesRowType.Header)

    enum class MessagesRowType(val typeId: Int) {
        Header(1), Message(2);

        companion object {
            /**
             * Throws NoSuchElementException for an id that matches no row kind; ids come from
             * getItemViewType, so 1 gives Header and 2 gives Message.
             */
            fun fromId(id: Int): MessagesRowType = values().first { it.typeId == id }
        }

        fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ViewHolder =
            when (this) {
                Header -> HeaderViewHolder(CellMessagesHeaderBinding.inflate(layoutInflater, parent, false))
                Message -> MessageViewHolder(CellMessagesMessageBinding.inflate(layoutInflater, parent, false))
            }
    }
}
