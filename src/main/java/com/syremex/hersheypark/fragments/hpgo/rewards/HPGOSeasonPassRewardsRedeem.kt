/*
 * Shows one reward in a bottom sheet, together with the pass holder's details and a data matrix
 * code built from the pass id. newInstance stores the member id and the reward as JSON in the
 * arguments. onCreate looks the member up in the cached user and decodes the reward, dismissing
 * when either one is missing. onViewCreated fills the views and tints them with the member's
 * color. Any dismissal, including the close button, invokes the callback set through
 * setOnDismissCallback.
 */
package com.syremex.hersheypark.fragments.hpgo.rewards

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentHpgoRewardsRedeemBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.contrastingColor
import com.syremex.hersheypark.extensions.getJsonObject
import com.syremex.hersheypark.extensions.loadInCircle
import com.syremex.hersheypark.extensions.putAsJson
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.extensions.toDataMatrixImage
import com.syremex.hersheypark.models.SeasonPassReward
import com.syremex.hersheypark.models.UserMember
import com.syremex.hersheypark.service.UserHelper

class HPGOSeasonPassRewardsRedeem : BottomSheetDialogFragment() {

    private val binding: FragmentHpgoRewardsRedeemBinding by FragmentViewBindingDelegate(
        FragmentHpgoRewardsRedeemBinding::class.java, this
    )

    private var member: UserMember? = null
    private var reward: SeasonPassReward? = null
    /**
     * Held only in this field and not in the arguments, so a fragment recreated from saved state
     * has no callback.
     */
    private var onDismissCallback: (() -> Unit)? = null

    fun setOnDismissCallback(block: (() -> Unit)?) {
        this.onDismissCallback = block
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both give 0, and 0 then goes through the same member
        // lookup.
        val memberId = arguments?.getInt("memberId") ?: 0

        // Must run before the dialog is created, which happens after onCreate, for the bottom
        // sheet theme to apply.
        this.setStyle(STYLE_NORMAL, R.style.AppTheme_BottomSheetDialogTheme)

        val user = UserHelper.user
        // Returning right after dismiss skips the reward lookup. member and reward can then stay
        // null, and the null-safe reads in populateViews accept that.
        this.member = user?.member(memberId) ?: run {
            dismiss()
            return
        }

        // Reads the JSON stored under "reward" by newInstance. If it cannot be decoded, the sheet
        // dismisses itself.
        this.reward = arguments?.getJsonObject("reward", SeasonPassReward::class.java) ?: run {
            dismiss()
            return
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_hpgo_rewards_redeem, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateViews()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called after the superclass has handled the dismissal. It fires for every way the sheet
        // closes, not only for the close button.
        onDismissCallback?.invoke()
    }

    private fun populateViews() {
        binding.apply {
            rewardMemberName.text = member?.actualName
            rewardPassType.text = member?.seasonPass?.type
            rewardName.text = reward?.name
            member?.let { member ->
                val backgroundColor = member.backgroundColor
                // The card and the close button take the member's color as their tint. The name,
                // pass type and pass id text use its contrasting color so they stay readable on
                // that tint.
                listOf(rewardCard, rewardClose).forEach {
                    it?.backgroundTintList = backgroundColor.toColorStateList()
                }
                listOf(rewardMemberName, rewardPassType, rewardPassId).forEach {
                    it?.setTextColor(backgroundColor.contrastingColor())
                }
            }
            member?.seasonPass?.let { seasonPass ->
                rewardMemberPicture.scaleType = ImageView.ScaleType.CENTER_CROP
                rewardMemberPicture.loadInCircle(seasonPass.photo)
                rewardPassId.text = seasonPass.id
                rewardMemberPicture.isHidden = false
                barcodeView.isHidden = false
                // Encodes the pass id as a 500 by 500 data matrix. If that gives null, the
                // dialog_x drawable is shown in place of the code.
                seasonPass.id.toDataMatrixImage(500, 500)?.let {
                    barcodeView.setImageBitmap(it)
                } ?: run {
                    barcodeView.setImageResource(R.drawable.dialog_x)
                }
            } ?: run {
                rewardPassId.text = null
                barcodeView.isHidden = true
                rewardMemberPicture.isHidden = true
            }

            rewardClose.setOnClickListener {
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Only the member id is stored, not the whole member. onCreate reads the member back from
         * the cached user, so a member missing from that user dismisses the sheet.
         */
        fun newInstance(member: UserMember, reward: SeasonPassReward): HPGOSeasonPassRewardsRedeem =
            HPGOSeasonPassRewardsRedeem().apply {
                arguments = Bundle().apply {
                    putInt("memberId", member.id)
                    putAsJson("reward", reward)
                }
            }
    }
}
