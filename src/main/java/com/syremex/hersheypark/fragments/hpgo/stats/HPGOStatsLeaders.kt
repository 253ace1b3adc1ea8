/*
 * Shows the daily or season leaders for one ride, chosen by the navigation arguments. onCreate
 * turns the ride id into a WristbandRide and reads the daily flag; the header, colours, screen
 * name and leader list all read ride, so they depend on that lookup having matched. onViewCreated
 * then wires the leaderboard button, sets the title and adds one StatsLeadersRow per leader.
 */
package com.syremex.hersheypark.fragments.hpgo.stats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.fragment.navArgs
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentHpgoStatsLeadersBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.contrastingColor
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.webViewOut
import com.syremex.hersheypark.fragments.hpgo.HPGOBaseFragment
import com.syremex.hersheypark.models.StatsGroupLeader
import com.syremex.hersheypark.models.WristbandRide
import com.syremex.hersheypark.models.leaders
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.views.hpgo.StatsLeadersRow

class HPGOStatsLeaders : HPGOBaseFragment() {

  private val binding by FragmentViewBindingDelegate(FragmentHpgoStatsLeadersBinding::class.java, this)

  val args: HPGOStatsLeadersArgs by navArgs()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_hpgo_stats_leaders, container, false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // If no ride matches the id, neither ride nor daily is assigned.
    WristbandRide.getById(args.wristbandRideId)?.let {
      ride = it
      daily = args.isDaily
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    populateRows()
  }

  override val backgroundColor: Int
    get() = ride.bgColor

  override val headerView: View
    get() {
      val view = ImageView(activity)
      view.setImageResource(ride.navBarImage)
      return view
    }

  /**
   * The base fragment reads this value as the header view's gravity; 3 is Gravity.LEFT.
   */
  override val customViewGravity: Int
    get() = 3

  override val customViewWidth: Int
    get() = ViewGroup.LayoutParams.WRAP_CONTENT

  override val contrastingColor: Int
    get() = ride.bgColor.contrastingColor()

  /**
   * A daily view gives "HPGO Daily Leaders - " followed by the ride name, otherwise "Season" takes
   * the place of "Daily".
   */
  override fun getScreenName(): String =
    "HPGO ${if (daily) "Daily" else "Season"} Leaders - ${ride.rideName}"

  lateinit var ride: WristbandRide
  private var daily = false


  /**
   * Computed once on first access from UserHelper.cachedStats, so later cache updates are not
   * picked up; a null cache gives an empty list and no rows.
   */
  private val leaderList: List<StatsGroupLeader> by lazy {
    val allStats = UserHelper.cachedStats ?: listOf()

    val rideStats = allStats.filter { it.ride == ride.rideId }

    val leaders = rideStats.leaders()

    return@lazy (if (daily) leaders.daily else leaders.season)
  }

  val leaders: List<StatsGroupLeader>
    get() = leaderList

  private fun populateRows() {
    val ctx = binding.statsLeadersBottomButton.context

    binding.statsLeadersBottomButton.setOnClickListener {
      webViewOut(ride.leaderboardRedir, R.string.leaderboard.localized())
    }

    binding.statsLeadersTitle.setText(if (daily) R.string.dailyLeaders else R.string.seasonLeaders)

    // Cleared so a recreated view does not duplicate rows.
    binding.statsLeadersHolder.removeAllViews()

    leaders.forEachIndexed { index: Int, leader: StatsGroupLeader ->
      binding.statsLeadersHolder.addView(StatsLeadersRow(ctx).apply {
        // The index is the leader's position in the list, starting at 0.
        configure(leader, daily, index)
      })
    }
  }
}
