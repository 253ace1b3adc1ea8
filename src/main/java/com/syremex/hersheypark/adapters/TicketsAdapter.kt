/*
 * Shows a list of tickets as coloured cards, each with an optional icon, optional detail rows and
 * a data-matrix barcode. updateTickets replaces the whole list and rebinds every cell. bind then
 * sets every view from one Ticket. Holders are recycled, so each branch in bind resets what an
 * earlier ticket may have set: the icon tint, hidden rows and the barcode image.
 */
package com.syremex.hersheypark.adapters

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.CellTicketBinding
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.extensions.toDataMatrixImage
import com.syremex.hersheypark.models.Ticket

class TicketsAdapter : RecyclerView.Adapter<TicketsAdapter.ViewHolder>() {
    /**
     * Only this adapter can assign the list, through updateTickets. Other code can read it.
     */
    var tickets : List<Ticket> = listOf()
        private set

    /**
     * This does no per-item diffing. Every visible cell is rebound, even when only one ticket
     * changed.
     */
    fun updateTickets(newTickets : List<Ticket>) {
        tickets = newTickets
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ticket = tickets.get(position)
        holder.bind(ticket)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CellTicketBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return tickets.size
    }

    inner class ViewHolder(binding: CellTicketBinding) : RecyclerView.ViewHolder(binding.root) {
        private var ticketHolder: View = binding.ticketHolder
        private var topView: View = binding.ticketTopView
        private var icon: ImageView = binding.ticketIcon
        private var nameView: TextView = binding.ticketName
        private var centerView: View = binding.ticketCenterView
        private var orderViews: List<View> = listOf(binding.ticketOrderLabel, binding.ticketOrderNumber)
        private var orderLabel: TextView = binding.ticketOrderLabel
        private var orderNumber: TextView = binding.ticketOrderNumber
        private var expiresViews: List<View> = listOf(binding.ticketExpiresLabel, binding.ticketExpires)
        private var expiresLabel: TextView = binding.ticketExpiresLabel
        private var expires: TextView = binding.ticketExpires
        private var guestViews: List<View> = listOf(binding.ticketGuestNameLabel, binding.ticketGuestName)
        private var guestNameLabel: TextView = binding.ticketGuestNameLabel
        private var guestName: TextView = binding.ticketGuestName
        private var bottomView: View = binding.ticketBottomView
        private var barcodeImage: ImageView = binding.ticketBarcodeImage
        private var barcodeId: TextView = binding.ticketBarcodeId

        private var barcodeCache: MutableMap<String, Bitmap> = mutableMapOf()

        /**
         * This is a getter, so the list is built again on each access. It holds the six detail
         * labels and values that take the ticket type's text colour and the secondary colour as
         * their background tint.
         */
        private val detailTextViews get() = listOf<TextView>(
            expiresLabel,
            expires,
            orderLabel,
            orderNumber,
            guestNameLabel,
            guestName
        )

        fun bind(ticket: Ticket) {
            val ticketHolder = ticketHolder
            ticketHolder.clipToOutline = true

            // set the icon if there is one
            ticket.type.logo?.let { iconId ->
                // update the icon
                ticket.iconTint?.let { tint ->
                    icon.setImageResource(iconId)
                    // When there is a tint it is applied. Otherwise the branch below clears the
                    // tint list, so a recycled icon does not keep the previous ticket's colour.
                    icon.setImageTintList(tint.toColorStateList())
                } ?: run {
                    icon.setImageResource(iconId)
                    icon.setImageTintList(null)
                }

                // show the icon
                icon.setHidden(false)
            } ?: run {
                // hide the icon
                icon.setHidden(true)
            }

            // set the background colors
            val bgColor = ticket.primaryColorValue
            // The top and centre sections both use the ticket's primary colour. The bottom view is
            // left as the layout defines it.
            listOf(topView, centerView).forEach { view ->
                view.setBackgroundColor(bgColor)
            }

            // set the text color & tint
            detailTextViews.forEach { view ->
                view.setTextColor(ticket.type.textColorOnSecondaryBgColor)
                view.backgroundTintList = ticket.secondaryColorValue.toColorStateList()
            }

            // update some values
            orderViews.forEach { view ->
                view.setHidden(ticket.confirmationNumber.isEmpty())
            }
            // The text is set even when it is empty. The label and its value are hidden together;
            // for example, an empty confirmationNumber hides both the order label and the order
            // number.
            orderNumber.text = ticket.confirmationNumber

            expiresViews.forEach { view ->
                view.setHidden(ticket.expirationDate.isEmpty())
            }
            // Hidden or shown in the same way as the order rows, based on whether expirationDate
            // is empty.
            expires.text = ticket.expirationDate

            guestViews.forEach { view ->
                view.setHidden(ticket.guestName.isEmpty())
            }
            // Hidden or shown in the same way as the order rows, based on whether guestName is
            // empty.
            guestName.text = ticket.guestName

            nameView.text = ticket.ticketName
            nameView.setTextColor(ticket.textColorValue)

            // generate the barcode
            barcodeId.text = ticket.id
            // An empty id skips generation and clears the barcode image. Otherwise a 500 by 500
            // data-matrix bitmap is drawn from the id. If toDataMatrixImage returns null, the
            // stretch drawable is shown instead.
            if (ticket.id.isNotEmpty()) {
                ticket.id.toDataMatrixImage(500, 500)?.let { bitmap ->
                    barcodeImage.setImageBitmap(bitmap)
                } ?: run {
                    // show the default image
                    barcodeImage.setImageResource(R.drawable.stretch)
                }
            } else {
                barcodeImage.setImageDrawable(null)
            }
        }
    }
}
