package com.syremex.hersheypark.models

import com.syremex.hersheypark.ParkServerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** When a season pass reward can be redeemed: from its first day to its last, with uses left. */
@RunWith(RobolectricTestRunner::class)
class SeasonPassRewardTest {
    @get:Rule
    val park = ParkServerRule()

    private val day = 24 * 3600_000L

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
        assertEquals(false, reward(startIn = -day, endIn = day, maxUses = 2, used = 2).isRedeemable())
        assertEquals(true, reward(startIn = -day, endIn = day, maxUses = 0, used = 7).isRedeemable())
    }
}
