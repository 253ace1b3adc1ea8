/*
 * Turns season pass rewards into a flat list of typed rows for a RecyclerView. The rows are an
 * optional member header, then month separators each followed by that month's rewards, or an empty
 * state when there are no rewards. setRewards rebuilds the whole row list and redraws everything.
 * getItemViewType reports each row's type id, onCreateViewHolder turns that id back into a row
 * type to build the holder, and onBindViewHolder passes the adapter itself to the holder, which
 * gives holders access to the public listener.
 */
package com.syremex.hersheypark.adapters.hpgo

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.models.SeasonPassReward
import com.syremex.hersheypark.models.UserMember
import com.syremex.hersheypark.viewholders.rewards.RewardsEmpty
import com.syremex.hersheypark.viewholders.rewards.RewardsHeader
import com.syremex.hersheypark.viewholders.rewards.RewardsReward
import com.syremex.hersheypark.viewholders.rewards.RewardsRow
import com.syremex.hersheypark.viewholders.rewards.RewardsSeparator
import com.syremex.hersheypark.viewholders.rewards.RewardsViewHolder

class HPGOSeasonPassRewardsAdapter(val listener: RewardsAdapterListener): RecyclerView.Adapter<RewardsViewHolder>()
{
    /**
     * Display order of all rows. Every adapter position indexes into this list, and setRewards
     * only ever replaces it as a whole.
     */
    private var rows: List<RewardsRow> = emptyList()
    /**
     * Holds the last non-empty input, or an empty list after an empty call.
     */
    private var rewards: List<SeasonPassReward> = emptyList()

    override fun onBindViewHolder(holder: RewardsViewHolder, position: Int)
    {
        val rowObject = rows[position]
        holder.bind(this, rowObject, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardsViewHolder
    {
        val rowType = RewardsRow.Type.findById(viewType)
        // findById must resolve every id that getItemViewType returns; the !! throws if it does
        // not.
        return rowType!!.createViewHolder(parent)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setRewards(rewards: List<SeasonPassReward>, userMember: UserMember?)
    {
        val rows = mutableListOf<RewardsRow>()

        // Header
        userMember?.let {
            // The header row is added only when a member is present.
            rows.add(RewardsHeader(userMember))
        }

        // No data present
        if (rewards.isEmpty())
        {
            // Upcoming seasons section
            rows.add(RewardsSeparator(R.string.rewards_monthly_upcoming_seasons.localized(), null, true))

            // Empty state
            userMember?.let {
                rows.add(RewardsEmpty(userMember))
            }

            // In the empty case the rows are: the header if there is a member, then a separator
            // with no member that is flagged as first, then the empty row if there is a member.
            this.rewards = listOf()
            this.rows = rows
            notifyDataSetChanged()
            return
        }

        // Save separate of rewards
        this.rewards = rewards

        // Rewards separated by dates
        val rewardsByMonths = mutableMapOf<String, MutableList<SeasonPassReward>>()
        // Records each month key the first time it is seen, which fixes the order of the sections.
        val monthsIndexList = mutableListOf<String>()
        // With rewards sorted by start date, A (Jan 5–20), B (Jan 25–Feb 10) and C (Feb 3) produce
        // Jan [A, B] and then Feb [B, C]. Feb is created by B's end month, and C is appended after
        // B.
        val rewardsByDate = rewards.sortedBy { it.startDate }
        for (reward in rewardsByDate)
        {
            val startMonth = reward.getStartMonthInterval()
            val endMonth = reward.getEndMonthInterval()

            // Add rewards to the starting month object map
            if (rewardsByMonths[startMonth] == null)
            {
                monthsIndexList.add(startMonth)
                rewardsByMonths[startMonth] = mutableListOf()
            }

            // The start month's list always exists at this point, because it was created just
            // above if it was missing.
            rewardsByMonths[startMonth]?.add(reward)

            // Check if we have a month difference and add the reward to the
            // ending month too
            if (startMonth != endMonth)
            {
                // Also add this reward to ending month object
                if (rewardsByMonths[endMonth] == null)
                {
                    monthsIndexList.add(endMonth)
                    rewardsByMonths[endMonth] = mutableListOf()
                }

                // A reward whose start and end months differ appears in both sections. Months
                // lying between them get no entry.
                rewardsByMonths[endMonth]?.add(reward)
            }
        }

        for ((monthIndex, month) in monthsIndexList.withIndex())
        {
            // Only the first month separator gets the true flag.
            val monthSeparator = RewardsSeparator(month, userMember, monthIndex == 0)
            rows.add(monthSeparator)

            // Add all rewards to this month
            val monthRewards = rewardsByMonths[month] ?: continue
            // Every key in monthsIndexList has a list, so the continue is never taken.
            for ((index, reward) in monthRewards.withIndex())
            {
                // The flag marks the first reward row within each month.
                rows.add(RewardsReward(reward, index == 0))
            }
        }

        // Display on screen
        this.rows = rows
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int
    {
        return rows.count()
    }

    override fun getItemViewType(position: Int): Int
    {
        val rowObject = rows[position]
        // The row's type id doubles as the RecyclerView view type.
        return rowObject.type.id
    }

    interface RewardsAdapterListener
    {
        fun onRewardClicked(reward: SeasonPassReward): Unit

        fun onSecondaryAction(): Unit

        fun onPrimaryAction(): Unit

        fun onMemberClicked(member: UserMember): Unit

        fun onRetry(): Unit
    }
}
