/*
 * Checks the JSON forms of the app's shared mapper, cache expiry, the age limit on wait times and
 * the order of the index's map bounds, all on objects built in memory. Tests that touch the
 * process-wide Info.currentIndex set it to null themselves.
 */
package com.syremex.hersheypark

import com.google.android.gms.maps.model.LatLng
import com.syremex.hersheypark.config.Config
import com.syremex.hersheypark.extensions.ourMapper
import com.syremex.hersheypark.models.AttractionStatus
import com.syremex.hersheypark.models.FastTrackRide
import com.syremex.hersheypark.models.Index
import com.syremex.hersheypark.models.Ride
import com.syremex.hersheypark.models.RideStatsGuestScore
import com.syremex.hersheypark.models.User
import com.syremex.hersheypark.models.waitTimeValue
import com.syremex.hersheypark.service.Cache
import com.syremex.hersheypark.service.Info
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.ZonedDateTime
import java.util.Date

/** The core's rules: the app's JSON forms, cache expiry, wait time age and map bounds. */
@RunWith(RobolectricTestRunner::class)
class CoreRulesTest {
    private val mapper = ourMapper()

    @Test
    fun theMapperReadsAndWritesTheServersForms() {
        // Dates travel as whole epoch seconds: 1700000000 reads as 1,700,000,000,000 ms, and
        // writing drops the extra 999 ms.
        assertEquals(Date(1_700_000_000_000), mapper.readValue("1700000000", Date::class.java))
        assertEquals("1700000000", mapper.writeValueAsString(Date(1_700_000_000_999)))
        val zoned = mapper.readValue("\"1700000000\"", ZonedDateTime::class.java)
        assertEquals(1_700_000_000L to Config.Time.zoneId, zoned.toEpochSecond() to zoned.zone)
        // Status codes are read from bare or quoted numbers, with surrounding spaces trimmed: 1 is
        // Open, 2 NoStatus and 3 ParkClosed, while Closed writes as 0.
        assertEquals(
            listOf(AttractionStatus.Open, AttractionStatus.ParkClosed, AttractionStatus.NoStatus),
            listOf("1", "\" 3 \"", "2").map { mapper.readValue(it, AttractionStatus::class.java) })
        assertEquals("0", mapper.writeValueAsString(AttractionStatus.Closed))
        // Ride types are read regardless of a leading space or letter case.
        assertEquals(FastTrackRide.FastTrackRideType.SINGLE, mapper.readValue("\" single\"", FastTrackRide.FastTrackRideType::class.java))

        val score = mapper.readValue("""{"lane":"3","score":"12.5","time":"n/a"}""", RideStatsGuestScore::class.java)
        // Numeric fields accept strings, and a time that is not a number reads as null rather than
        // failing.
        assertEquals(Triple(3, 12.5, null), Triple(score.lane, score.score, score.time))

        val json = """{"first_name":"Ann","date_of_birth":"1990-07-04","created":"2024-01-02 03:04:05",
            "members":[{"id":3,"nuts":true,"wristbands":[{"id":"0012345678","isActive":true}]}]}"""
        // A user is read and written back; the written form keeps the server's date and date-time
        // texts and the members' boolean flags.
        val written = mapper.readTree(mapper.writeValueAsString(mapper.readValue(json, User::class.java)))
        assertEquals("1990-07-04", written["date_of_birth"].asText())
        assertEquals("2024-01-02 03:04:05", written["created"].asText())
        assertTrue(written["members"][0]["nuts"].asBoolean())
        assertTrue(written["members"][0]["wristbands"][0]["isActive"].asBoolean())

        // Routes come as a map of nodes whose c entries read as target,multiplier. Node a has one
        // connection to b weighted 1.5 and b has none, kept in the map's order.
        val routes = mapper.readValue("""{"routes":{"a":{"p":"40.1,-76.1","c":["b,1.5"]},"b":{"p":"40.2,-76.2","c":[]}}}""", Index::class.java).routes
        assertEquals(listOf(1, 0), routes.map { it.connections.size })
        assertEquals(1.5f, routes.first { it.connections.isNotEmpty() }.connections[0].multiplier)
    }

    @Test
    fun cacheEntriesExpire() {
        Cache.put("rules", "[1]", 60_000)
        assertEquals("[1]", Cache.getIfFresh("rules"))
        // A negative lifetime expires the entry at once, replacing the fresh one under the same
        // key.
        Cache.put("rules", "[2]", -1)
        assertNull(Cache.getIfFresh("rules"))
    }

    @Test
    fun aWaitTimeOlderThanTheStatusAgeReadsAsNone() {
        Info.currentIndex = null
        val ride = Ride().apply { wait = 25 }
        assertEquals(25, ride.waitTimeValue)
        // One second past Index.statusMaxAge the wait counts as gone, both through waitTimeValue
        // and through wait itself.
        ride.waitTimeRegistered = Date().time - Index.statusMaxAge - 1_000
        assertNull(ride.waitTimeValue)
        assertNull(ride.wait)
    }

    @Test
    fun mapBoundsAreNorthEastThenSouthWest() {
        // The bounds array lists north, east, south, west: 40.2945 and -76.65 make the north-east
        // corner, and 40.285 and -76.664 the south-west.
        Info.currentIndex = mapper.readValue("""{"config":{"map":{"bounds":[40.2945,-76.65,40.285,-76.664]}}}""", Index::class.java)
        val bounds = Config.Map.bounds
        assertEquals(LatLng(40.285, -76.664) to LatLng(40.2945, -76.65), bounds.southwest to bounds.northeast)
        assertTrue(bounds.contains(LatLng(40.29, -76.656)))
        assertFalse(bounds.contains(LatLng(40.30, -76.656)))
        Info.currentIndex = null
    }
}
