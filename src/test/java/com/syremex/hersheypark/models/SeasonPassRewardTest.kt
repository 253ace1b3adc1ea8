/*
 * Builds SeasonPassReward and UserMember objects directly, with dates set relative to the current
 * clock, and checks isRedeemable and the season pass sort comparator.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.ParkServerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * When a season pass reward can be redeemed: from its first day to its last, with uses left; and the order the digital
 * passes list members in.
 */
@RunWith(RobolectricTestRunner::class)
class SeasonPassRewardTest {
    @get:Rule
    val park = ParkServerRule()

    /**
     * One day in milliseconds, 86,400,000.
     */
    private val day = 24 * 3600_000L

    /**
     * Offsets are added to the current time, so positive values lie ahead and negative ones
     * behind. By default a reward has one use and none taken.
     */
    private fun reward(startIn: Long, endIn: Long, maxUses: Int = 1, used: Int = 0) = SeasonPassReward().apply {
        startDate = Date(System.currentTimeMillis() + startIn)
        endDate = Date(System.currentTimeMillis() + endIn)
        this.maxUses = maxUses
        amtUsed = used
    }

    @Test
    fun aRewardIsRedeemableFromItsFirstDayToItsLastWhileUsesAreLeft() {
        // starting later today and ending earlier today both count as today
        assertEquals(true, reward(startIn = 1_000, endIn = day).isRedeemable())
        assertEquals(true, reward(startIn = -day, endIn = -1_000).isRedeemable())
        assertEquals(false, reward(startIn = day, endIn = 2 * day).isRedeemable())
        assertEquals(false, reward(startIn = -2 * day, endIn = -day).isRedeemable())
        // Inside its dates but with 2 of 2 uses taken, the reward is not redeemable.
        assertEquals(false, reward(startIn = -day, endIn = day, maxUses = 2, used = 2).isRedeemable())
        // A maxUses of 0 lets the reward be redeemed however many uses are taken, 7 here.
        assertEquals(true, reward(startIn = -day, endIn = day, maxUses = 0, used = 7).isRedeemable())
    }

    @Test
    fun theDigitalPassesListMembersWithActivePassesFirstThenThoseWithExpiredOnesEachOldestFirst() {
        fun member(id: Int, created: Long, status: String?) = UserMember().apply {
            this.id = id
            this.created = Date(created)
            seasonPass = status?.let { SeasonPass().apply { passStatus = it } }
        }
        // Member 2 is active; members 3 and 1 are expired, with 3 created earlier; member 4 has no
        // pass and sorts last.
        val members = listOf(member(1, 3_000, "Expired"), member(2, 1_000, "Active"), member(3, 2_000, "Expired"), member(4, 0, null))
        val order = Comparator(SeasonPassType.seasonPass.getSortFunction())
        assertEquals(listOf(2, 3, 1, 4), members.sortedWith(order).map { it.id })
        // Reversed input gives the same order, so the comparator decides the order, not the input.
        assertEquals(listOf(2, 3, 1, 4), members.reversed().sortedWith(order).map { it.id })
    }
}
