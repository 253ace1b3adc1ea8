/*
 * Tests the rules behind alert options, after syncAll has loaded the park index from the rule's
 * server. A ride offers only wait intervals below its current wait, and its alert is met once the
 * wait falls to the alert's value or lower. A show offers only times beyond its first notice, and
 * a ScheduleAlert is valid only while its alarm time is still ahead.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.syncAll
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlertRulesTest {
    @get:Rule
    val park = ParkServerRule()

    @Before
    fun parkLoaded() {
        syncAll()
    }

    @Test
    fun aWaitTimeAlertOffersIntervalsBelowTheWaitAndIsMetAtOrBelowItsValue() {
        // Comet waits 20 minutes; the park's intervals are 10, 15, 20, 30, 45
        val comet = Info.currentIndex!!.getAttraction(2, AttractionType.RIDE) as Ride
        assertEquals(listOf(10L, 15L), comet.validWaitTimeAlertIntervals)
        assertTrue(comet.shouldShowAlertOption)

        val alert = WaitTimeAlert(comet, 15)
        assertFalse(alert.shouldShowAlert())
        // A 15 minute alert is not met at the seed wait of 20, and is met at exactly 15 and below.
        comet.wait = 15
        assertTrue(alert.shouldShowAlert())
        comet.wait = 10
        assertTrue(alert.shouldShowAlert())
        // With no known wait, no alert is met and no alert can be offered.
        comet.wait = null
        assertFalse(alert.shouldShowAlert())
        assertFalse(comet.shouldShowAlertOption)
    }

    @Test
    fun aShowOffersTimesStillAheadOfItsFirstNoticeAndItsAlertLastsUntilItsAlarm() {
        val show = Info.currentIndex!!.getAttraction(20, AttractionType.ENTERTAINMENT) as Entertainment
        val now = System.currentTimeMillis() / 1000
        // the first notice is 5 minutes: a show in 4 minutes can no longer have an alert
        show.times = listOf(now + 240, now + 3600)
        assertEquals(listOf(now + 3600), show.validTimesForAlerts.map { it.time / 1000 })

        // An hour away less 30 minutes is still ahead, so that alert is valid. Ten minutes away
        // less 15 is already past, so that alert is not.
        assertTrue(ScheduleAlert(show, (now + 3600) * 1000, 30).isValid)
        assertFalse(ScheduleAlert(show, (now + 600) * 1000, 15).isValid)
    }
}
