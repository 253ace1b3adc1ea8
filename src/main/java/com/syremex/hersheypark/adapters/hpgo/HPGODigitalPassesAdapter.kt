/*
 * Shows one card per member of the signed-in user for a single pass type. A card shows either the
 * member's pass with a data-matrix barcode or, when the member has no pass, buy and connect
 * buttons. Members are read from UserHelper when the adapter is built and again on reloadMembers,
 * which also redraws the list. Each time RecyclerView asks for the item count, the listener is
 * told whether the list is empty. Cells are recycled, so each bind sets the visibility of both the
 * pass views and the no-pass views, and every tap is forwarded to the listener.
 */
package com.syremex.hersheypark.adapters.hpgo

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.CellDigitalSeasonPassBinding
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.contrastingColor
import com.syremex.hersheypark.extensions.load
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.extensions.toDataMatrixImage
import com.syremex.hersheypark.extensions.uppercased
import com.syremex.hersheypark.models.SeasonPass
import com.syremex.hersheypark.models.SeasonPassType
import com.syremex.hersheypark.models.UserMember
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.utils.Utils

class HPGODigitalPassesAdapter(digitalPassListener: HPGODigitalPassListener, val type: SeasonPassType) : RecyclerView.Adapter<HPGODigitalPassesAdapter.ViewHolder>() {
    var listener: HPGODigitalPassListener = digitalPassListener
        private set

    /**
     * Filled once at construction, so changes to UserHelper.user only show up after reloadMembers
     * is called.
     */
    var members: List<UserMember> = loadMembers()
        private set

    private fun loadMembers(): List<UserMember> {
        // With no signed-in user, or a null members list, the result is empty; otherwise the
        // remaining members are sorted with the comparator the pass type supplies.
        val user = UserHelper.user ?: return emptyList()
        // Leave out members that hold the other kind of pass
        return user.members?.filterNot {
            when (type) {
                SeasonPassType.seasonPass -> it.hasSummerCard
                SeasonPassType.summerCard -> it.hasSeasonPass
            }
        }?.sortedWith(Comparator(type.getSortFunction())) ?: emptyList()
    }

    fun reloadMembers() {
        members = loadMembers()
        // The whole list is replaced with no diff, so every cell is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // This is a side effect of the count query, so the empty state follows members without a
        // separate call after each reload.
        listener.setEmptyState(members.isEmpty())
        return members.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(members[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(CellDigitalSeasonPassBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Inner so the click handlers reach the adapter's current listener and its pass type.
     */
    inner class ViewHolder(binding: CellDigitalSeasonPassBinding) : RecyclerView.ViewHolder(binding.root) {
        private val digitalPassMainHolder: View = binding.digitalPassMainHolder
        private val centerBar: View = binding.seasonPassCenterBar
        private val memberName = binding.seasonPassMemberName
        private val status = binding.seasonPassStatus
        private val passName = binding.seasonPassPassName
        private val memberPicture = binding.seasonPassMemberPicture
        private val barcodeHolder: View = binding.seasonPassBarcodeHolder
        private val barcodeImage = binding.seasonPassBarcodeImage
        private val barcodeId = binding.seasonPassBarCodeId
        private val viewProfileButton = binding.seasonPassViewProfileButton
        private val noPassHeader: View = binding.noSeasonPassHeader
        private val noPassHeaderBackground = binding.noSeasonPassHeaderBackground
        private val noPassHeaderTopGradient = binding.noSeasonPassHeaderTopGradient
        private val noPassHeaderAvatar = binding.noSeasonPassHeaderAvatar
        private val noPassButtonsHolder = binding.noSeasonPassButtonsHolder
        private val noPassBuyButton = binding.noSeasonPassBuyButton
        private val noPassConnectButton = binding.noSeasonPassConnectButton
        private val noPhotoStack: View = binding.seasonPassNoPhotoStack
        private val noPhoto = binding.seasonPassNoPhoto
        private val noPhotoUpload: View = binding.seasonPassNoPhotoUpload
        private val bitmaps = mutableMapOf<String, Bitmap>()
        /**
         * These two groups are always toggled opposite each other, so a bind shows only one of the
         * two layouts.
         */
        private fun noPassViews(): List<View> { return listOf(noPassHeader, noPassButtonsHolder) }
        private fun passViews(): List<View> { return listOf(barcodeHolder, memberPicture, status, noPhotoStack) }
        private fun textViews(): List<TextView> { return listOf(memberName, status, passName) }
        private fun bindNoPass(member: UserMember) {
            noPassViews().forEach { it.isHidden = false }
            passViews().forEach { it.isHidden = true }
            val bgColor = member.backgroundColor
            noPassHeader.setBackgroundColor(member.backgroundColor)
            noPassHeaderTopGradient.backgroundTintList = bgColor.toColorStateList()
            // The logo is set before the load, so a recycled cell never keeps another member's
            // avatar.
            noPassHeaderAvatar.setImageResource(R.drawable.imgFilterLogo)
            noPassHeaderAvatar.load(member.avatarObj?.image ?: "")
            centerBar.setBackgroundColor(member.backgroundColor)
            // Text is coloured to contrast with the member's own background colour, which also
            // tints the header, the gradient, the centre bar and the button arrows.
            textViews().forEach { it.setTextColor(bgColor.contrastingColor()) }
            noPassBuyButton.bindNameWithArrowColor(type.getBuyButtonCopy(), bgColor)
            noPassBuyButton.setOnClickListener { listener.onBuyClicked() }
            noPassConnectButton.bindNameWithArrowColor(type.getConnectButtonCopy(), bgColor)
            noPassConnectButton.setOnClickListener { listener.onConnectClicked(member) }
            memberName.text = member.actualName
            passName.text = type.getNoPassCopy()
            status.text = R.string.not_connected.localized()
        }

        private fun bindPass(member: UserMember, pass: SeasonPass) {
            noPassViews().forEach {
                it.isHidden = true
            }
            passViews().forEach {
                it.isHidden = false
            }
            // An inactive pass shows the logo in place of the member's photo.
            if (pass.isActive) {
                memberPicture.load(pass.photo)
            } else {
                memberPicture.setImageResource(R.drawable.imgFilterLogo)
            }
            memberName.text = pass.name
            passName.text = pass.type
            status.text = pass.passStatus.uppercased()
            textViews().forEach {
                // A fixed colour is set here because a recycled cell may still carry contrasting
                // colours from a no-pass bind.
                it.setTextColor(R.color.chromotov.colorFromResource())
            }
            // The centre bar takes its colour from the pass status rather than from the member.
            centerBar.setBackgroundColor(pass.statusColor.colorFromResource())
            barcodeId.text = pass.id
            barcodeId.setOnClickListener {
                // Tapping the id copies it to the clipboard with the label "ID" and confirms the
                // copy with a toast.
                Utils.copyToClipboard(barcodeId.context, "ID", barcodeId.text.toString())
                Toast.makeText(barcodeId.context, R.string.copied, Toast.LENGTH_SHORT).show()
            }
            // With an empty id the barcode image is cleared, so a recycled cell never holds an
            // earlier member's code.
            if (pass.id.isNotEmpty()) {
                // A 500 by 500 data-matrix image is generated; if it comes back null, the logo is
                // shown instead.
                val bitmap = pass.id.toDataMatrixImage(500, 500)
                if (bitmap != null) {
                    barcodeImage.setImageBitmap(bitmap)
                } else {
                    barcodeImage.setImageResource(R.drawable.imgFilterLogo)
                }
            } else {
                barcodeImage.setImageDrawable(null)
            }
            noPhoto.text = type.getNoPhotoCopy()
            // With a photo, the barcode and id show and the no-photo stack hides; without one, it
            // is the reverse, and the upload button shows only if photoUploadUrl is non-null.
            noPhotoStack.isHidden = pass.hasPhoto
            noPhotoUpload.isHidden = pass.photoUploadUrl == null
            noPhotoUpload.setOnClickListener { listener.onUploadPhotoClicked(pass.photoUploadUrl) }
            barcodeImage.isHidden = !pass.hasPhoto
            barcodeId.isHidden = !pass.hasPhoto
        }

        fun bind(member: UserMember) {
            // The cell's contents are clipped to the outline of its main holder.
            digitalPassMainHolder.clipToOutline = true
            // The type picks the member's pass of that kind, and a null result selects the no-pass
            // card.
            val pass = type.passForMember(member)
            if (pass != null) {
                bindPass(member, pass)
            } else {
                bindNoPass(member)
            }
            // Set in both cases, so View Profile works on the pass card and on the no-pass card.
            viewProfileButton.setOnClickListener { listener.onViewProfileClicked(member) }
        }
    }
}
