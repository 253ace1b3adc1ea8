/*
 * Shows one round button for each member of the stored user, followed by an add button, and
 * refreshes them from the network. On resume it first builds the buttons from the cached user,
 * shows the refresh spinner and then fetches the user. A successful fetch rebuilds the buttons,
 * and either outcome stops the spinner. Pulling down runs the same fetch. Tapping a member opens
 * that member's rewards, and the add button opens the add-member flow.
 */
package com.syremex.hersheypark.fragments.hpgo.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentHpgoSeasonPassRewardsHomeBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.addEditMember
import com.syremex.hersheypark.extensions.seasonPassRewards
import com.syremex.hersheypark.fragments.hpgo.account.ProfileAddEditOperationType
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.views.hpgo.CircleTabButton
import com.syremex.hersheypark.views.hpgo.CircleTabButtonContent

class HPGOSeasonPassRewardsHome : HPGOSeasonPassRewardsBaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    private val binding: FragmentHpgoSeasonPassRewardsHomeBinding by FragmentViewBindingDelegate(
        FragmentHpgoSeasonPassRewardsHomeBinding::class.java, this
    )

    /**
     * Registers this fragment as the refresh listener, so a pull-down gesture ends up in
     * onRefresh.
     */
    private fun setupSwipeRefresh() {
        binding.swipeToRefresh.setColorSchemeResources(R.color.hpgoGreenDark)
        binding.swipeToRefresh.setOnRefreshListener(this)
    }

    private fun populateMemberButtons() {
        val membersHolder = binding.seasonPassRewardsMembersHolder
        // With no stored user this returns before clearing the holder, so any buttons already
        // shown stay as they were.
        val user = UserHelper.user ?: return

        // recreate all views so the buttons match the current members
        membersHolder.removeAllViews()
        // Buttons follow the order of user.members. With an empty list only the add button is
        // added.
        for (member in user.members) {
            val tabButton = CircleTabButton(membersHolder.context).apply {
                bind(CircleTabButtonContent.fromMember(member))
                setOnClickListener { this@HPGOSeasonPassRewardsHome.seasonPassRewards(member) }
            }

            membersHolder.addView(tabButton)
        }

        // Added after the loop, so the add button is always the last one in the holder.
        val addButton = CircleTabButton(membersHolder.context).apply {
            bind(CircleTabButtonContent.createDefault(R.color.hpgoGreenDark))
            setOnClickListener { this@HPGOSeasonPassRewardsHome.addEditMember(ProfileAddEditOperationType.forAddMember()) }
        }

        membersHolder.addView(addButton)
    }

    override fun getScreenName(): String =
        "HPGO Season Pass Rewards Home"

    /**
     * Only the success callback rebuilds the buttons. After a failed fetch the buttons built from
     * the cached user stay, and the spinner still stops.
     */
    override fun onRefresh() {
        UserHelper.fetchUser(
            {
                populateMemberButtons()
                binding.swipeToRefresh?.isRefreshing = false
            },
            {
                binding.swipeToRefresh?.isRefreshing = false
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_hpgo_season_pass_rewards_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSwipeRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Built from the cached user before the fetch, so the holder is filled while the network
        // call is running.
        populateMemberButtons()
        // Setting isRefreshing only shows the spinner and does not call the listener, so onRefresh
        // is called directly on the next line.
        binding.swipeToRefresh.isRefreshing = true
        onRefresh()
    }
}
