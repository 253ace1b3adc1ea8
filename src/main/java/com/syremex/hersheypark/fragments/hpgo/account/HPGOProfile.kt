/*
 * Shows one member of the signed-in user's account and links to that member's passes, bands,
 * stats, photos and other screens. onCreate looks up `member` in UserHelper.user by the id in the
 * navigation args. onResume looks it up again by id and then calls refreshProfile, which sets the
 * title, binds every view and colours the header. The account holder sees account details, an
 * add-member button, logout and account deletion. Other members get an edit button and a delete
 * button; deletion removes the member from the account, sends the update and navigates up on
 * success.
 */
package com.syremex.hersheypark.fragments.hpgo.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentHpgoProfileBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.addBand
import com.syremex.hersheypark.extensions.addEditMember
import com.syremex.hersheypark.extensions.asUSDate
import com.syremex.hersheypark.extensions.contrastingColor
import com.syremex.hersheypark.extensions.deleteAccount
import com.syremex.hersheypark.extensions.digitalSeasonPasses
import com.syremex.hersheypark.extensions.digitalSummerFunCards
import com.syremex.hersheypark.extensions.editBands
import com.syremex.hersheypark.extensions.fastTrack
import com.syremex.hersheypark.extensions.hpgoChangeRootFragment
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.load
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.photos
import com.syremex.hersheypark.extensions.seasonPassPoints
import com.syremex.hersheypark.extensions.seasonPassRewards
import com.syremex.hersheypark.extensions.stats
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.fragments.BaseFragment
import com.syremex.hersheypark.models.User
import com.syremex.hersheypark.models.UserMember
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.utils.Alerts

class HPGOProfile : BaseFragment() {

    private val binding by FragmentViewBindingDelegate(FragmentHpgoProfileBinding::class.java, this)

    // Views shown only for members that are not the account holder
    private val deleteButtons by lazy { listOf(binding.profileDeleteButton) }
    // Views shown only for the account holder
    private val accountDetailViews by lazy {
        listOf(
            binding.profileEmail,
            binding.profileDateOfBirthRow,
            binding.profileLogoutButton,
            binding.profileDeleteAccountButton
        )
    }

    /**
     * Holds the member id passed in by navigation; onCreate uses it once to pick the member from
     * the current user.
     */
    val args: HPGOProfileArgs by navArgs()

    /**
     * Set only in onCreate, and only when a user exists and has a member with the args id.
     * Otherwise every later read, including isAccountHolder and the colour properties, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var member: UserMember

    /**
     * Decides the title, which of deleteButtons and accountDetailViews are visible, and whether
     * the edit button adds a member or edits this one.
     */
    val isAccountHolder: Boolean
        get() = member.isAccountHolder

    /**
     * The header colour and the contrasting colour both come from the member's background colour,
     * so each member's profile is tinted differently.
     */
    override val backgroundColor: Int
        get() = member.backgroundColor
    override val contrastingColor: Int
        get() = member.backgroundColor.contrastingColor()

    override fun getScreenName(): String =
        "HPGO Profile"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_hpgo_profile, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UserHelper.user?.let { user ->
            user.member(args.member)?.let {
                member = it
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the member by id on each resume so that changes saved on the add/edit, band or
        // pass screens show here. If the id is no longer found, the previous object is kept.
        UserHelper.user?.let { user ->
            user.member(member.id)?.let {
                member = it
            }
        }
        refreshProfile()
    }

    private fun refreshProfile() {
        setActionBarTitleRes(if (isAccountHolder) R.string.HPGOProfile_header_logged_in else R.string.HPGOProfile_header)
        bindMemberDetails()
        bindHeaderColors()
    }

    private fun onLogoutClicked(v: View) {
        confirmLogout()
    }

    private fun confirmLogout() {
        // The logout runs only from the dialog's positive action; dismissing the dialog does
        // nothing.
        Alerts.showResourceDialog(
                context,
                R.string.HPGOProfile_logout_confirmation_title,
                R.string.HPGOProfile_logout_confirmation_message,
                onPositive = { runLogout() }
        )
    }

    private fun runLogout() {
        logoutUser()
    }

    private fun onDeleteClicked(v: View) {
        confirmDeleteMember()
    }

    private fun confirmDeleteMember() {
        Alerts.showResourceDialog(
                context,
                R.string.HPGOProfile_delete_confirmation_title,
                R.string.HPGOProfile_delete_confirmation_message,
                onPositive = { runDeleteMember() }
        )
    }

    private fun runDeleteMember() {
        deleteMember()
    }

    private fun deleteMember() {
        // Works on the value returned by clone(), and returns without doing anything when no user
        // is signed in.
        val newUser = UserHelper.user?.clone() ?: return
        val index = newUser.members
                .indexOfFirst { it.id == member.id }
        // toMutableList makes a new list, so the removal happens on that list before it is
        // assigned back to the clone.
        newUser.members = newUser.members.toMutableList().apply { removeAt(index) }
        // The loading state shown here is cleared by hideLoading in both the success and the
        // failure callback.
        showMessage(R.string.HPGOProfile_deleting_member)
        UserHelper.updateProfile(
            newUser,
            linkedMapOf(),
            success = ::onMemberDeleted,
            failure = { error ->
                hideLoading()
                error.show(context)
            }
        )
    }

    private fun onMemberDeleted(user: User) {
        hideLoading()
        // Goes back because the member shown here no longer exists on the account.
        findNavController().navigateUp()
    }

    private fun logoutUser() {
        UserHelper.logout()

        // After logout, the sign-in pager becomes the root screen, so the user cannot return to
        // this profile.
        hpgoChangeRootFragment(R.id.signInPager)
    }

    private fun bindMemberDetails() {
        // The guest image stays in place as a placeholder until the load finishes. An empty URL is
        // passed when the member has no avatar image.
        binding.headerAvatar.setImageResource(R.drawable.guest)
        binding.headerAvatar.load(member.avatarObj?.image ?: "")

        // The two groups are exact opposites: delete appears only for non-holders, and email,
        // birth date, logout and account deletion appear only for the holder.
        deleteButtons.forEach { it.isHidden = isAccountHolder }
        accountDetailViews.forEach { it.isHidden = !isAccountHolder }

        if (isAccountHolder) {
            val user = UserHelper.user
            // The holder's "member since" line uses the account's creation date, while other
            // members use their own `created`. In both cases the line is hidden when the date is
            // null.
            if (user != null && user.created != null) {
                binding.profileCreationDate.isHidden = false
                binding.profileCreationDate.text =
                    String.format(R.string.HPGOProfile_account_owner_member_since.localized(), user.created!!.asUSDate)
            } else {
                binding.profileCreationDate.isHidden = true
            }
            binding.profileEmail.text = user?.email
            binding.profileDateOfBirth.text = user?.dateOfBirth?.asUSDate
            binding.profileEditButton.setText(R.string.HPGOProfile_add_member_action)
            binding.profileEditButton.setOnClickListener { openAddMember(it) }
        } else {
            if (member.created != null) {
                binding.profileCreationDate.isHidden = false
                binding.profileCreationDate.text =
                    String.format(R.string.HPGOProfile_member_since.localized(), member.created!!.asUSDate)
            } else {
                binding.profileCreationDate.isHidden = true
            }
            binding.profileEditButton.setText(R.string.HPGOProfile_edit_profile_action)
            binding.profileEditButton.setOnClickListener { openEditMember(it) }
        }
        binding.profileUserName.text = member.actualName

        var heightFound = false
        // The height is truncated to an Int and used as a key into heightsIndexed; for example,
        // 2.0 gives key 2 and shows that entry's icon and name. A null height, an unknown key or a
        // missing index leaves heightFound false.
        member.height?.toInt()?.let { heightIndex ->
            Info.currentIndex?.heightsIndexed?.get(heightIndex)?.let { height ->
                binding.profileHeightImage.isHidden = false
                binding.profileHeightImage.setImageResource(height.getIcon())
                binding.profileHeightLabel.text = height.name
                heightFound = true
            }
        }
        if (!heightFound) {
            binding.profileHeightImage.isHidden = true
            binding.profileHeightLabel.setText(R.string.HPGOProfile_height_label_blank)
        }

        // The generic allergies text is shown only when the member has no allergy. Each flag then
        // shows its own badge for nuts, gluten or dairy.
        binding.profileAllergiesText.isHidden = member.hasAnyAllergy
        binding.profileAllergyNutFree.isHidden = !member.allergyNuts
        binding.profileAllergyGlutenFree.isHidden = !member.allergyGluten
        binding.profileAllergyDairyFree.isHidden = !member.allergyDairy

        binding.profileSeasonPassNone.isHidden =
            !member.seasonPassId.isNullOrEmpty()
        binding.profileSeasonPassButtons.isHidden = !binding.profileSeasonPassNone.isHidden

        listOf(
            binding.profileSeasonPassRewards,
            binding.profileSeasonPassRewardsSeparator
        ).forEach {
            // Each row is hidden together with its separator, so no stray divider is left behind.
            it.isHidden = !member.hasRewards
        }
        listOf(
            binding.profileSeasonPassLoyalty,
            binding.profileSeasonPassLoyaltySeparator
        ).forEach {
            it.isHidden = !member.hasLoyalty
        }
        binding.profileSeasonPassDigitalPass.setOnClickListener { openDigitalSeasonPasses(it) }
        binding.profileSeasonPassRewards.setOnClickListener { openSeasonPassRewards(it) }
        binding.profileSeasonPassLoyalty.setOnClickListener { openSeasonPassPoints(it) }
        binding.profileSeasonPassLoyalty.text = Info.currentIndex?.string("points.profile.button")

        binding.profileBandCount.text = member.bandCount.toString()
        // Editing needs at least one band, so with a count of 0 only the add button remains and
        // its separator is hidden too.
        binding.profileEditBandButton.isHidden = member.bandCount == 0
        binding.profileBandButtonsSeparator.isHidden = binding.profileEditBandButton.isHidden
        binding.profileAddBandButton.setOnClickListener { openAddBand(it) }
        binding.profileEditBandButton.setOnClickListener { openEditBands(it) }

        binding.profileStatsButton.setOnClickListener { openStats(it) }
        binding.profilePhotosButton.setOnClickListener { openPhotos(it) }
        binding.profileFastTrackButton.setOnClickListener { openFastTrack(it) }

        binding.profileLogoutButton.setOnClickListener { onLogoutClicked(it) }
        binding.profileDeleteButton.setOnClickListener { onDeleteClicked(it) }

        binding.profileSummerCardButton.setOnClickListener { openSummerCards(it) }
        // Show the summer card row only for a summer card without a season pass; otherwise show the season pass row
        val hasBothPasses = member.hasSummerCard && member.hasSeasonPass
        // Case trace: summer card only shows the summer row and hides the season row. Both passes,
        // a season pass only, or neither pass all hide the summer row and show the season row.
        binding.profileSummerCardRow.isHidden = hasBothPasses || !member.hasSummerCard
        binding.profileSeasonPassRow.isHidden = !hasBothPasses && member.hasSummerCard

        binding.profileDeleteAccountButton.setOnClickListener { openDeleteAccount(it) }
    }
    private fun openEditMember(v: View) {
        // Passes an edit operation built from this member, while openAddMember passes an add
        // operation with no member.
        addEditMember(ProfileAddEditOperationType.forEditMember(member))
    }

    private fun openDigitalSeasonPasses(v: View) {
        digitalSeasonPasses(member)
    }

    private fun openSeasonPassRewards(v: View) {
        seasonPassRewards(member)
    }

    private fun openSeasonPassPoints(v: View) {
        seasonPassPoints(member)
    }

    private fun openAddBand(v: View) {
        addBand(member)
    }

    private fun openEditBands(v: View) {
        editBands(member)
    }

    private fun openStats(v: View) {
        stats(member)
    }

    private fun openPhotos(v: View) {
        photos(member)
    }

    private fun openFastTrack(v: View) {
        fastTrack(member)
    }

    private fun openSummerCards(v: View) {
        digitalSummerFunCards(member)
    }

    private fun openDeleteAccount(v: View) {
        deleteAccount()
    }

    private fun openAddMember(v: View) {
        addEditMember(ProfileAddEditOperationType.forAddMember())
    }

    private fun bindHeaderColors() {
        // Both the solid background and the gradient tint use the member colour, so the gradient
        // blends into the header.
        binding.headerBackground.setBackgroundColor(member.backgroundColor)
        binding.headerGradientOverlay.backgroundTintList = member.backgroundColor.toColorStateList()
    }
}
