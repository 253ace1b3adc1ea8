/*
 * Shows the user's ride stats, starting from whatever UserHelper has cached and refreshing from
 * the server on every resume or swipe down. onRefresh passes onStatsLoaded and onStatsError to
 * UserHelper.fetchRideStats as callbacks. Success stores the list in rideStats and redraws, and
 * either outcome stops the spinner. updateVisibility picks the panel to show, and when stats exist
 * it rebinds the member list and rebuilds the ride buttons through populateRides.
 */
package com.syremex.hersheypark.fragments.hpgo.stats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentHpgoStatsHomeBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.addBand
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.stats
import com.syremex.hersheypark.fragments.hpgo.HPGOBaseFragment
import com.syremex.hersheypark.models.RideStats
import com.syremex.hersheypark.models.WristbandRide
import com.syremex.hersheypark.service.APIError
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.views.MemberListAdapter
import com.syremex.hersheypark.views.hpgo.CircleTabButton
import com.syremex.hersheypark.views.hpgo.CircleTabButtonContent

class HPGOStatsHome : HPGOBaseFragment(), SwipeRefreshLayout.OnRefreshListener {

  override val backgroundColor: Int
    get() = R.color.hpgo_yellow.colorFromResource()

  override val contrastingColor: Int
    get() = R.color.white.colorFromResource()

  override fun getScreenName(): String =
    "HPGO Stats Home"

  private val binding by FragmentViewBindingDelegate(FragmentHpgoStatsHomeBinding::class.java, this)

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_hpgo_stats_home, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    initViews()
  }

  /**
   * Nullable, if null is currently loading from server.
   */
  private var rideStats: List<RideStats>? = UserHelper.cachedStats

  override fun onResume() {
    super.onResume()

    updateVisibility()

    // Set by hand because calling onRefresh directly, unlike a user swipe, does not change the
    // layout's refreshing state.
    binding.swipeToRefresh.isRefreshing = true
    onRefresh()
  }

  override fun onRefresh() {
    UserHelper.fetchRideStats(::onStatsLoaded, ::onStatsError)
  }

  private fun updateVisibility() {
    // Both panels start hidden, so null shows nothing, an empty list shows only withoutStats and a
    // non-empty list only withStats.
    binding.withStats.isHidden = true
    binding.withoutStats.isHidden = true

    rideStats?.let { stats ->
      if (stats.isNotEmpty()) {
        binding.withStats.isHidden = false

        refreshMemberList()

        populateRides()
      } else {
        binding.withoutStats.isHidden = false
      }
    }
  }

  private fun initViews() {
    binding.swipeToRefresh.setColorSchemeResources(R.color.hpgo_yellow)
    binding.swipeToRefresh.setOnRefreshListener(this)

    binding.statsHomeConnectBand.setOnClickListener {
      addBand()
    }
  }

  private fun onStatsLoaded(stats: List<RideStats>) {
    rideStats = stats
    updateVisibility()
    binding.swipeToRefresh.isRefreshing = false
  }

  /**
   * A failure leaves rideStats and the visible panel unchanged, so the cached or last loaded stats
   * stay on screen.
   */
  private fun onStatsError(apiError: APIError) {
    binding.swipeToRefresh.isRefreshing = false
  }


  fun populateRides() {
    val ctx = binding.statsRidesHolder.context

    val holder = binding.statsRidesHolder
    val bgColor = R.color.hpgo_yellow.colorFromResource()

    // Cleared first because every successful load calls this again, and the buttons would
    // otherwise pile up.
    holder.removeAllViews()

    rideStats?.let { stats ->
      val overallRange = stats.size.localized(R.string.pluralOneSpotString, R.string.pluralManySpotsString)

      val content = CircleTabButtonContent.createWithCircleTextAndString(R.string.hpgoStats.localized(), R.string.touchForOverallStats.localized(), overallRange, bgColor)

      val button = CircleTabButton(ctx)
      button.bind(content)

      button.setOnClickListener {
        stats()
      }

      holder.addView(button)

      val rides = WristbandRide.sorted

      for (ride in rides) {
        // Shadows the field with only this ride's entries; with 5 entries of which 2 match
        // ride.rideId, the button shows a count of 2 and gets a click listener.
        val rideStats = stats.filter { it.ride == ride.rideId }
        val name = ride.rideName
        val range = rideStats.size.localized(R.string.pluralOneSpotString, R.string.pluralManySpotsString)

        // Use the first ride photo as the button image when one exists, otherwise the ride's own image
        val content = (rideStats.firstOrNull { it.picture != null }?.picture?.preview?.let {
          CircleTabButtonContent.createWithRemoteImageAndString(it, name, range, bgColor)
        } ?: CircleTabButtonContent.createWithImageAndString(ride.circleImage, name, range, ride.bgColor).withArrowColor(bgColor))

        val button = CircleTabButton(ctx)
        button.bind(content)

        // Rides with no entries still get a button, but tapping it does nothing.
        if (rideStats.isNotEmpty()) {
          button.setOnClickListener {
            stats(ride = ride)
          }
        }

        holder.addView(button)
      }
    }
  }

  /**
   * Built on first use and reused by every refreshMemberList call; tapping a member passes that
   * member to stats.
   */
  val memberListAdapter: MemberListAdapter by lazy {
    MemberListAdapter(this) {
      stats(it)
    }
  }

  fun refreshMemberList() {
    binding.statsMemberList.bindAdapter(memberListAdapter)
  }
}
