/*
 * Checks that list changes round-trip through the test server. After a sync and sign-in,
 * createList returns the new list and adds it to ListManager.lists. addToList and removeFromList
 * are then confirmed by reading the lists back from APIClient.
 */
package com.syremex.hersheypark.service

import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.answer
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.models.HPList
import com.syremex.hersheypark.models.User
import com.syremex.hersheypark.syncAll
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListManagerTest {
    @get:Rule
    val park = ParkServerRule()

    @Test
    fun aListCreatedAndAnItemAddedAndDeletedRoundTrip() {
        syncAll()
        answer<User> { ok, fail -> UserHelper.signIn(UserHelperTest.EMAIL, UserHelperTest.PASSWORD, ok, fail) }

        val list = answer<HPList?> { ok, fail -> ListManager.createList("Day plan", ok, fail) }.first!!
        assertEquals("Day plan", list.name)
        assertTrue(ListManager.lists.any { it.id == list.id })

        val comet = Info.currentIndex!!.ridesIndexed[2]!!
        ListManager.addToList(list, comet)
        // addToList takes no callback, so the test polls the server's copy until the ride appears
        // there.
        awaitMain { comet in serverList(list.id) }
        ListManager.removeFromList(list, comet)
        awaitMain { comet !in serverList(list.id) }
    }

    /**
     * first throws if the server's lists no longer include this id.
     */
    private fun serverList(id: Int): HPList =
        answer<List<HPList>> { ok, fail -> APIClient.getLists(ok, fail) }.first!!.first { it.id == id }
}
