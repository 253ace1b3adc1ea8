/*
 * Checks the index and status sync against the test server and its fallback. syncAll fills
 * Info.currentIndex and StatusDataSync.statuses. With the server stopped, the index comes from
 * Cache instead. With neither source, syncAll returns false and leaves the index null.
 */
package com.syremex.hersheypark.service

import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.config.Config
import com.syremex.hersheypark.extensions.nowInPark
import com.syremex.hersheypark.models.AttractionStatus
import com.syremex.hersheypark.models.waitTimeValue
import com.syremex.hersheypark.sync.StatusDataSync
import com.syremex.hersheypark.syncAll
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Instant

@RunWith(RobolectricTestRunner::class)
class InfoSyncTest {
    @get:Rule
    val park = ParkServerRule()


    @Test
    fun syncFillsTheIndexAndStatusesFromTheServer() {
        assertTrue(syncAll())

        val index = Info.currentIndex!!
        val candymonium = index.ridesIndexed[1]!!
        assertEquals("Candymonium", candymonium.name)
        assertEquals(AttractionStatus.Open, candymonium.status)
        assertEquals(45, candymonium.waitTimeValue)
        assertEquals(AttractionStatus.Closed, index.ridesIndexed[4]!!.status)
        assertTrue(StatusDataSync.statuses!!.isNotEmpty())
        // Show times are today's in the park, and the park is open today.
        val showDays = index.entertainmentIndexed[20]!!.times.map { Instant.ofEpochSecond(it).atZone(Config.Time.zoneId).toLocalDate() }
        assertEquals(setOf(nowInPark().toLocalDate()), showDays.toSet())
        assertTrue(index.isParkOpenToday)
        // Attractions and route nodes lie within the map's bounds.
        assertTrue(index.allAttractions.all { Config.Map.bounds.contains(it.coordinate) })
        assertTrue(index.routes.all { Config.Map.bounds.contains(it.getLatLng()) })
    }

    @Test
    fun serverDownUsesTheCachedCopyAndWithNeitherTheSyncFails() {
        assertTrue(syncAll())
        // The server stops after one good sync, so the next load can only come from what that sync
        // left behind.
        park.server.stop()

        // Clearing currentIndex makes syncAll load the index again instead of keeping the copy in
        // memory.
        Info.currentIndex = null
        assertTrue(syncAll())
        assertEquals("Candymonium", Info.currentIndex!!.ridesIndexed[1]!!.name)

        // Putting an empty object in place of the cached index leaves no usable copy to fall back
        // on.
        Cache.put("index", "{}", -1)
        Info.currentIndex = null
        assertFalse(syncAll())
        assertNull(Info.currentIndex)
    }
}
