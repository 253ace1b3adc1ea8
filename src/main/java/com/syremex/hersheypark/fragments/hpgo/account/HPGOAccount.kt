/*
 * Builds the account home screen: a strip of member avatars, a member list, season pass and summer
 * card blocks shown or hidden from the signed-in user's flags, and buttons that route to other
 * screens. Click listeners are bound once in onViewCreated. Each onResume re-reads UserHelper.user
 * and calls refreshViews, which rebuilds the avatar strip, rebinds the shared member adapter and
 * toggles the sections. The avatar strip is rebuilt in two passes: views are added in centre-out
 * order, then each image is resized and stacked by its position in the member list.
 */
package com.syremex.hersheypark.fragments.hpgo.account

import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import com.bumptech.glide.Glide
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentHpgoAccountBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.addEditMember
import com.syremex.hersheypark.extensions.addBand
import com.syremex.hersheypark.extensions.addSeasonPass
import com.syremex.hersheypark.extensions.alerts
import com.syremex.hersheypark.extensions.digitalSeasonPasses
import com.syremex.hersheypark.extensions.digitalSummerFunCards
import com.syremex.hersheypark.extensions.fastTrack
import com.syremex.hersheypark.extensions.lists
import com.syremex.hersheypark.extensions.photosHome
import com.syremex.hersheypark.extensions.profile
import com.syremex.hersheypark.extensions.seasonPassPoints
import com.syremex.hersheypark.extensions.seasonPassRewards
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.statsHome
import com.syremex.hersheypark.fragments.hpgo.HPGOBaseFragment
import com.syremex.hersheypark.models.UserMember
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.views.MemberListAdapter
import kotlin.math.floor
import kotlin.math.max

class HPGOAccount: HPGOBaseFragment() {
    private val binding by FragmentViewBindingDelegate(FragmentHpgoAccountBinding::class.java, this)

    /**
     * Read once when the fragment is constructed, so the !! throws if no user is set at that
     * moment; refreshViews replaces it on every resume.
     */
    private var user = UserHelper.user!!

    override val backgroundColor: Int
        get() = R.color.hpgoAccountThemeColor.colorFromResource()

    override val headerView: View get() = ImageView(context).apply {
        setImageResource(R.drawable.ic_hpgo_account__header_icon)
    }

    override fun getScreenName(): String = "HPGO Account"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hpgo_account, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here, not only at creation, lets changes made on other screens show when the
        // user returns.
        this.refreshViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.bindClickListeners()
    }

    /**
     * Lazy, so one adapter is created and reused on every refresh; tapping a member row opens that
     * member's profile.
     */
    private val memberAdapter: MemberListAdapter by lazy {
        MemberListAdapter(this) { openMemberProfile(it) }
    }

    private fun refreshAvatarHolder() {

        val holder = binding.accountAvatarHolder
        val context = holder.context
        // Clearing first keeps repeated resumes from stacking duplicate avatars.
        holder.removeAllViews()

        // Members that have an avatar, limited to what the holder can show
        val avatarMembers = user.members.filter { it.avatarObj != null }
        val avatarLimit = context.resources.getInteger(R.integer.hpgo_account__avatars_in_holder)
        val filteredAvatarMembers = avatarMembers.take(avatarLimit)

        // Add avatars evenly to left-hand and right-hand side of screen
        val leftMembers = filteredAvatarMembers.withIndex().filter { it.index % 2 != 0 }.map { it.value }
        val rightMembers = filteredAvatarMembers.withIndex().filter { it.index % 2 == 0 }.map { it.value }
        // Layout order for five members is 4,2,0,1,3, so the first member sits in the middle and
        // later members alternate outward toward both edges.
        val members = rightMembers.reversed() + leftMembers

        // Placed after the clear, so a user with no avatars leaves the holder empty.
        if (filteredAvatarMembers.isEmpty()) return
        val holderWidthWeight = ResourcesCompat.getFloat(context.resources, R.dimen.hpgo_account_avatar_holder_width_weight_override)
        // Base image size is the screen width divided by a resource weight; for example, 1080 px
        // over 4.0 gives 270 px.
        val knownImageWidth = Resources.getSystem().displayMetrics.widthPixels / holderWidthWeight
        val knownImageSize = knownImageWidth.toInt()

        // Add avatars to holder
        members.forEach {
            val view = FrameLayout(context)
            // Zero width with weight 1 gives every slot an equal share of the holder; the image
            // inside is sized separately and anchored to the bottom centre.
            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                weight = 1f
            }
            val imageView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_END
                Glide.with(context).load(it.avatarObj?.image ?: "").into(this)
            }
            val imageParams = FrameLayout.LayoutParams(knownImageSize, knownImageSize).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            }
            view.addView(imageView, imageParams)
            view.tag = it
            holder.addView(view, params)
        }

        // Set avatar sizes based on index
        val resultCount = filteredAvatarMembers.size
        val imageMinWeight = 0.3F
        // The size lost per step outward from the centre; with a limit of 5, floor(2.5) is 2, so
        // each step removes 0.15 and the outermost pair is drawn at 0.7 of the base size.
        val imageWeightWeight = imageMinWeight / floor((avatarLimit / 2.0F)).toFloat()
        // True for an odd count, where the single centre avatar has no partner and every odd index
        // must move one step further out.
        val skipDivide = resultCount % 2 != 0

        filteredAvatarMembers.withIndex().forEach { (idx, member) ->
            val view = holder.children.first { it.tag == member } as? FrameLayout ?: return

            val avatarImageView = view.children.firstOrNull() ?: return
            // Set z-index
            view.z = (resultCount - idx).toFloat()
            val avatarX = floor((idx / 2.0F)).toInt()
            // With five members, indices 0 to 4 map to steps 0,1,1,2,2 (sizes 1, .85, .85, .7,
            // .7); with four, they map to 0,0,1,1, so both avatars at the same distance from the
            // centre match.
            val weightIndex = max(0, avatarX + (idx % 2) * (if (skipDivide) 1 else 0))
            val weight = 1 - (weightIndex * imageWeightWeight)
            val weightedSize = (knownImageWidth * weight).toInt()
            // The existing layout params are changed in place and only take effect after the
            // requestLayout below.
            avatarImageView.layoutParams.width = weightedSize
            avatarImageView.layoutParams.height = weightedSize
        }

        // Re-layout avatar holder with the new sizes
        binding.accountAvatarHolder.requestLayout()
    }

    private fun refreshViews() {

        // With no signed-in user, the screen keeps its previous state instead of clearing.
        user = UserHelper.user ?: return

        this.refreshAvatarHolder()

        // Refresh list of members
        binding.accountGroupView.bindAdapter(memberAdapter)


        val hasSeasonPass = user.hasMemberWithSeasonPass
        val hasSummerCard = user.hasMemberWithSummerCard

        // The two blocks are mutually exclusive: one is shown exactly when any member holds a
        // season pass or summer card.
        binding.accountWithSeasonPassesBlock.isHidden = !(hasSeasonPass || hasSummerCard)
        binding.accountWithoutSeasonPassesBlock.isHidden = (hasSeasonPass || hasSummerCard)

        // Falls back to empty text when no current index is loaded.
        binding.accountSeasonPassPoints.text = Info.currentIndex?.string("points.account.button") ?: ""
        binding.accountSeasonPassRewards.isHidden = !user.hasMemberWithRewards
        binding.accountSeasonPassPoints.isHidden = !user.hasMemberWithLoyalty

        binding.accountDigitalSummerCardsButton.isHidden = !user.hasMemberWithSummerCard
        binding.accountDigitalSeasonPassesButton.isHidden = !user.hasMemberWithSeasonPass
    }

    /**
     * Called only from onViewCreated, since listeners stay attached across resumes.
     */
    private fun bindClickListeners() {
        // Sections
        binding.accountStatsButton.setOnClickListener { openStats() }
        binding.accountPhotosButton.setOnClickListener { openPhotos() }
        binding.accountFastTrackButton.setOnClickListener { openFastTrack() }
        binding.accountListsButton.setOnClickListener { openLists() }
        // Quick Actions
        binding.accountAddBandButton.setOnClickListener { openAddBand() }
        binding.accountAddUserButton.setOnClickListener { openAddEditMember() }
        binding.accountManageAlertsButton.setOnClickListener { openAlerts() }
        binding.accountAccountButton.setOnClickListener { openAccountHolderProfile() }
        // Season Passes
        binding.accountDigitalSeasonPassesButton.setOnClickListener { openDigitalSeasonPasses() }
        binding.accountSeasonPassRewards.setOnClickListener { openSeasonPassRewards() }
        binding.accountAddSeasonPass.setOnClickListener { openAddSeasonPass() }
        binding.accountSeasonPassPoints.setOnClickListener { openSeasonPassPoints() }
        // Summer cards
        binding.accountDigitalSummerCardsButton.setOnClickListener { openDigitalSummerCards() }
        binding.accountAddSummerCard.setOnClickListener { openAddSummerCard() }
    }

    // Routing methods
    private fun openMemberProfile(user: UserMember) = profile(user)
    private fun openDigitalSeasonPasses() = digitalSeasonPasses()
    private fun openSeasonPassRewards() = seasonPassRewards()
    private fun openAddSeasonPass() = addSeasonPass()
    private fun openSeasonPassPoints() = seasonPassPoints()
    private fun openDigitalSummerCards() = digitalSummerFunCards()
    /**
     * Uses the same addSeasonPass route as openAddSeasonPass.
     */
    private fun openAddSummerCard() = addSeasonPass()
    private fun openStats() = statsHome()
    private fun openPhotos() = photosHome()
    private fun openFastTrack() = fastTrack()
    private fun openLists() = lists()
    private fun openAddBand() = addBand()
    private fun openAddEditMember() = addEditMember(ProfileAddEditOperationType.forAddMember())
    private fun openAlerts() = alerts()
    /**
     * Sends the account holder through the same profile route that member rows use.
     */
    private fun openAccountHolderProfile() = profile(user.accountHolderMember)
}
