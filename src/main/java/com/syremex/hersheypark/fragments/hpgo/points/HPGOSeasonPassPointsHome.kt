/*
 * Shows the signed-in user's members as circle buttons, followed by an add-member button, and
 * reloads the user on resume and on swipe-to-refresh. onResume first redraws the buttons from the
 * cached UserHelper.user and then starts UserHelper.fetchUser. Either callback stops the refresh
 * spinner, but only a successful load redraws the buttons. Tapping a member opens its points
 * screen if it has loyalty, or the member editor if not.
 */
package com.syremex.hersheypark.fragments.hpgo.points

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentHpgoSeasonPassPointsHomeBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.addEditMember
import com.syremex.hersheypark.extensions.seasonPassPoints
import com.syremex.hersheypark.extensions.webViewOut
import com.syremex.hersheypark.fragments.hpgo.account.ProfileAddEditOperationType
import com.syremex.hersheypark.models.User
import com.syremex.hersheypark.service.APIError
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.views.hpgo.CircleTabButton
import com.syremex.hersheypark.views.hpgo.CircleTabButtonContent

class HPGOSeasonPassPointsHome : HPGOSeasonPassPointsBaseFragment(), SwipeRefreshLayout.OnRefreshListener {
    private val binding by FragmentViewBindingDelegate(FragmentHpgoSeasonPassPointsHomeBinding::class.java, this)

    override fun getScreenName(): String {
        return "HPGO Season Pass Points Home"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_hpgo_season_pass_points_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    override fun onResume() {
        super.onResume()

        refreshMemberButtons()

        // The spinner is turned on here because calling onRefresh directly does not show the
        // refresh indicator.
        binding.swipeToRefresh.isRefreshing = true
        onRefresh()
    }

    private fun initViews() {
        binding.swipeToRefresh.setColorSchemeResources(R.color.hugLoyaltyDarkBlue)
        binding.swipeToRefresh.setOnRefreshListener(this)

        binding.pointsTermsAndConditions.setOnClickListener {
            webViewOut(out = "season-pass-points-terms")
        }

        // Falls back to an empty title when no current index is loaded.
        val title = Info.currentIndex?.string("points.nav.title") ?: ""
        setActionBarTitle(title)
    }

    private fun refreshMemberButtons() {
        val memberHolder = binding.seasonPassPointsMembersHolder
        // With no user loaded, the buttons already in the holder are left as they are and no add
        // button is appended.
        val user = UserHelper.user ?: return

        // Clearing first stops repeated calls from stacking duplicate buttons, for example a call
        // on resume followed by another after a successful load.
        memberHolder.removeAllViews()
        for (member in user.members) {
            val btn = CircleTabButton(memberHolder.context)
            btn.bind(CircleTabButtonContent.fromMember(member))
            btn.setOnClickListener {
                // The choice is made at tap time, using the member captured for this button when
                // the buttons were last built.
                if (member.hasLoyalty) {
                    seasonPassPoints(member)
                } else {
                    addEditMember(member)
                }
            }
            memberHolder.addView(btn)
        }

        // add the add member button

        val addMemberBtn = CircleTabButton(memberHolder.context)
        addMemberBtn.bind(CircleTabButtonContent.createDefault(R.color.hugLoyaltyDarkBlue))
        addMemberBtn.setOnClickListener {
            addEditMember(ProfileAddEditOperationType.forAddMember())
        }

        // Added after the loop, so the add button always sits last in the holder.
        memberHolder.addView(addMemberBtn)
    }

    override fun onRefresh() {
        UserHelper.fetchUser(::onUserLoaded, ::onUserLoadFailed)
    }

    private fun onUserLoaded(user: User) {
        // Rebuilds the buttons from UserHelper.user and then stops the spinner.
        refreshMemberButtons()
        binding.swipeToRefresh?.isRefreshing = false
    }

    /**
     * A failure only stops the spinner; the buttons from the last successful draw stay on screen.
     */
    private fun onUserLoadFailed(err: APIError) {
        binding.swipeToRefresh?.isRefreshing = false
    }
}
