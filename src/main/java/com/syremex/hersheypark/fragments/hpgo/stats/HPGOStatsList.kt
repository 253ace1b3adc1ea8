/*
 * Shows a pull-to-refresh list of ride stats, narrowed to one member, one ride, both or neither,
 * as chosen by the navigation arguments. onCreate turns those arguments into the ride and member
 * fields before onViewCreated and resetUI read them. Each onResume first shows
 * UserHelper.cachedStats at once and then starts a fetch; when the fetch succeeds, resetUI runs
 * again, and the spinner stops on success or error. The adapter's callbacks go to the navigation
 * helpers, and the ride, if any, sets the header image and background color.
 */
package com.syremex.hersheypark.fragments.hpgo.stats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.hpgo.HPGOStatsAdapter
import com.syremex.hersheypark.databinding.FragmentHpgoStatsListBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.addBand
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.contrastingColor
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.statsDetails
import com.syremex.hersheypark.extensions.statsLeaders
import com.syremex.hersheypark.extensions.webViewOut
import com.syremex.hersheypark.fragments.hpgo.HPGOBaseFragment
import com.syremex.hersheypark.models.RideStats
import com.syremex.hersheypark.models.UserMember
import com.syremex.hersheypark.models.WristbandRide
import com.syremex.hersheypark.service.APIError
import com.syremex.hersheypark.service.UserHelper

class HPGOStatsList : HPGOBaseFragment(), HPGOStatsAdapter.StatsAdapterListener,
    SwipeRefreshLayout.OnRefreshListener {
    private val binding by FragmentViewBindingDelegate(FragmentHpgoStatsListBinding::class.java, this)
    val argsLazy by navArgs<HPGOStatsListArgs>()
    /**
     * Null when the argument's id finds no ride; every nullable check below then treats the list
     * as covering all rides.
     */
    private var ride: WristbandRide? = null
    /**
     * Null when there is no user or the id matches no member; a null member means stats for every
     * member are kept.
     */
    private var member: UserMember? = null

    /**
     * Built when the fragment is constructed and kept across view recreations; it is attached to
     * the new RecyclerView in onViewCreated.
     */
    private val adapter = HPGOStatsAdapter(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_hpgo_stats_list, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ride = WristbandRide.getById(argsLazy.wristbandRideId)
        member = UserHelper.user?.member(argsLazy.memberId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeToRefresh.setColorSchemeResources(R.color.pride_blue)
        binding.swipeToRefresh.setOnRefreshListener(this)

        binding.hpgoStatsList.adapter = adapter
        binding.hpgoStatsList.layoutManager =
            LinearLayoutManager(binding.hpgoStatsList.context, RecyclerView.VERTICAL, false)

        // With a ride, the title is left to the ride's header image, so only ride-less screens get
        // a text title.
        if (ride == null) {
            if (member == null) setActionBarTitleRes(R.string.hpgo_all_stats) else setActionBarTitleRes(R.string.individual_stats)
        }
    }

    override fun onResume() {
        super.onResume()
        resetUI()
        // Sets the spinner by hand because a refresh started in code does not show the indicator
        // the way a user's pull does.
        binding.swipeToRefresh.isRefreshing = true
        onRefresh()
    }

    private fun resetUI() {
        // A missing cache acts as an empty list, so the adapter gets an empty list rather than
        // null.
        val cachedStats = UserHelper.cachedStats ?: listOf()
        val filteredStats = cachedStats.filter {
            // A null filter field matches everything; for example, member id 5 and no ride keeps
            // each stat whose member is 5, from any ride.
            val correctMember = if (member == null) true else member!!.id == it.member
            val correctRide = if (ride == null) true else ride!!.rideId == it.ride
            correctMember && correctRide
        }
        // Sorted by date, latest first; member and ride go along so the adapter can lay out
        // headers for this filter.
        adapter.setStats(filteredStats.sortedByDescending { it.date }, member, ride)
    }

    override fun onRefresh() {
        // Also called from onResume; both callbacks must stop the spinner, or it keeps spinning.
        UserHelper.fetchRideStats(this::onStatsLoaded, this::onStatsError)
    }

    private fun onStatsLoaded(stats: List<RideStats>) {
        // Ignores the stats argument and rebuilds from UserHelper.cachedStats, so the same filter
        // and sort apply to fresh and cached data.
        resetUI()
        binding.swipeToRefresh.isRefreshing = false
    }

    private fun onStatsError(error: APIError) {
        binding.swipeToRefresh.isRefreshing = false
    }

    override fun onStatClicked(stat: RideStats) {
        statsDetails(stat)
    }

    override fun onLeadersClicked(ride: WristbandRide, isDaily: Boolean) {
        statsLeaders(ride, isDaily)
    }

    override fun onViewAllClicked() {
        webViewOut("leaderboard", R.string.hpgo_guest_column_league.localized())
    }

    override val customViewWidth: Int get() = ViewGroup.LayoutParams.WRAP_CONTENT
    override val customViewGravity: Int get() = 3
    /**
     * The ride name wins; without a ride, the member's presence decides between the two fixed
     * names.
     */
    override fun getScreenName(): String = (ride?.let { "HPGO Stats - ${it.rideName}" })
        ?: if (member != null) ("HPGO Stats - Member") else ("HPGO Stats - All Stats")

    /**
     * The ride's bgColor is used as-is, while the fallback is a resource resolved to a color, and
     * the contrasting color is derived from whichever one is chosen.
     */
    override val backgroundColor: Int get() = ride?.bgColor ?: R.color.pride_blue.colorFromResource()

    override val contrastingColor: Int get() = backgroundColor.contrastingColor()
    override val headerView: View? get() {
        return if (ride != null) {
            ImageView(activity).apply {
                setImageResource(
                    ride!!.navBarImage
                )
            }
        } else {
            // This getter sets the action bar title as a side effect when there is no ride, and
            // then returns no header view.
            setActionBarTitleRes(if (member == null) R.string.all_bands else R.string.this_band)
            null
        }
    }

    override fun onAddBandClicked() {
        // Passes the current member through, which may be null.
        addBand(member)
    }
}
