/*
 * Lists the season pass rewards of one member, picked by the memberId navigation argument, and
 * sends the list's actions to navigation helpers. onCreate reads the member from the cached user,
 * and onStart pushes that member's rewards into the adapter. onResume then shows the spinner and
 * fetches the user; a successful fetch resolves the member again and reloads the list.
 * Pull-to-refresh and the block given to redeemReward run the same fetch. The primary, secondary
 * and retry actions open the buy, ticket-upgrade and upgrade flows, and a member tap opens member
 * editing.
 */
package com.syremex.hersheypark.fragments.hpgo.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.hpgo.HPGOSeasonPassRewardsAdapter
import com.syremex.hersheypark.databinding.FragmentHpgoSeasonPassRewardsMemberBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.addEditMember
import com.syremex.hersheypark.extensions.buySeasonPass
import com.syremex.hersheypark.extensions.redeemReward
import com.syremex.hersheypark.extensions.upgradeSeasonPass
import com.syremex.hersheypark.extensions.upgradeTicketToSeasonPass
import com.syremex.hersheypark.models.SeasonPassReward
import com.syremex.hersheypark.models.UserMember
import com.syremex.hersheypark.service.UserHelper

class HPGOSeasonPassRewardsMember : HPGOSeasonPassRewardsBaseFragment(),
    HPGOSeasonPassRewardsAdapter.RewardsAdapterListener, SwipeRefreshLayout.OnRefreshListener {

    private val binding: FragmentHpgoSeasonPassRewardsMemberBinding by FragmentViewBindingDelegate(
        FragmentHpgoSeasonPassRewardsMemberBinding::class.java, this
    )
    /**
     * Read lazily from the fragment arguments, first in onCreate and again on each successful
     * fetch.
     */
    val navArgs: HPGOSeasonPassRewardsMemberArgs by navArgs()

    /**
     * Resolved in onCreate and again after each fetch. Null when there is no stored user or no
     * member with that id, and then the list gets no rewards.
     */
    private var member: UserMember? = null

    /**
     * Created once for each fragment instance with this fragment as its listener, so list taps
     * come back to the RewardsAdapterListener overrides below.
     */
    private val rewardsAdapter: HPGOSeasonPassRewardsAdapter = HPGOSeasonPassRewardsAdapter(this)

    override fun getScreenName(): String =
        "HPGO Season Pass Rewards - Member"

    private fun setupRecyclerView() {
        binding.swipeToRefresh.setColorSchemeResources(R.color.hpgoGreenDark)
        binding.swipeToRefresh.setOnRefreshListener(this)

        binding.hpgoRewardsList.adapter = rewardsAdapter
        binding.hpgoRewardsList.layoutManager = LinearLayoutManager(
            binding.hpgoRewardsList.context, LinearLayoutManager.VERTICAL, false
        )
    }

    /**
     * Hands the adapter both the rewards and the member. When the member is null the rewards are
     * an empty list.
     */
    private fun loadRewards() {
        rewardsAdapter.setRewards(rewards, member)
    }

    // RewardsAdapterListener
    override fun onPrimaryAction() {
        buySeasonPass()
    }

    override fun onSecondaryAction() {
        upgradeTicketToSeasonPass()
    }

    override fun onRewardClicked(reward: SeasonPassReward) {
        // Nothing happens when the member is unresolved or the reward is not redeemable. The block
        // passed to redeemReward runs onRefresh, which fetches the user and reloads the list.
        member?.let {
            if (reward.isRedeemable()) {
                redeemReward(it, reward) {
                    onRefresh()
                }
            }
        }
    }

    override fun onMemberClicked(member: UserMember) {
        addEditMember(member)
    }

    override fun onRetry() {
        upgradeSeasonPass()
    }

    /**
     * Falls back to an empty list when the member, its season pass or its rewards are null.
     */
    val rewards: List<SeasonPassReward>
        get() = member?.seasonPass?.rewards ?: listOf()

    /**
     * Reads the member from the cached user, not from the network. A fetch in onRefresh
     * reassigns it from the updated user before loadRewards runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val user = UserHelper.user
        this.member = user?.member(navArgs.memberId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_hpgo_season_pass_rewards_member, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun onStart() {
        super.onStart()
        // Fills the list from the cached member first, ahead of the fetch that onResume starts.
        loadRewards()
    }

    override fun onResume() {
        super.onResume()
        // Setting isRefreshing does not trigger the listener, so the fetch is started by calling
        // onRefresh by hand.
        binding.swipeToRefresh.isRefreshing = true
        onRefresh()
    }

    override fun onRefresh() {
        UserHelper.fetchUser(
            {
                // The member is looked up again in the fetched user. If that id is no longer
                // present it becomes null, and the reloaded list is empty.
                member = UserHelper.user?.member(navArgs.memberId)
                loadRewards()
                binding.swipeToRefresh.isRefreshing = false
            },
            {
                binding.swipeToRefresh.isRefreshing = false
            }
        )
    }
}
