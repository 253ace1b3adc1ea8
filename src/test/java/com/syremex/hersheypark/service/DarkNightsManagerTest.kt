/*
 * Tests when the Dark Nights promo is shown from the home activity and where each of its buttons
 * leads. Before each test the last-shown day is removed from Prefs and a full sync loads the
 * index. darkNightsHours then rewrites the status hours of every Dark Nights item relative to the
 * present moment, so each test can choose whether that moment falls within them.
 * displayDarkNightsPromoIfNeeded returns whether the promo is shown, and a showing stores the park
 * day, so a second call the same day returns false.
 */
package com.syremex.hersheypark.service

import android.app.Activity
import android.os.Looper
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.DarkNightsPromoActivity
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.extensions.asDBFormat
import com.syremex.hersheypark.extensions.nowInPark
import com.syremex.hersheypark.fragments.MapAndList
import com.syremex.hersheypark.fragments.WebViewFragment
import com.syremex.hersheypark.fragments.home.ExploreDetailsFragment
import com.syremex.hersheypark.fragments.home.ExploreDetailsFragmentArgs
import com.syremex.hersheypark.models.AttractionHours
import com.syremex.hersheypark.syncAll
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DarkNightsManagerTest {
    @get:Rule
    val park = ParkServerRule()

    @Before
    fun notShownYet() {
        Prefs.remove("darkNightsLastShownDay")
        // The sync must succeed: darkNightsHours reads Info.currentIndex with !!.
        assertTrue(syncAll())
    }

    /** Today's Dark Nights hours from the server, moved by the given hours around now (the server's run 7-11 PM). */
    private fun darkNightsHours(opensIn: Long, closesIn: Long) {
        // The hours are in epoch seconds. For example, with opensIn -1 and closesIn 1, opens is
        // now - 3600 and closes is now + 3600, an hour on each side of the present.
        val now = System.currentTimeMillis() / 1000
        Info.currentIndex!!.darkNights.forEach {
            it.statusHours = AttractionHours().apply { opens = now + opensIn * 3600; closes = now + closesIn * 3600 }
        }
    }

    /**
     * Runs the main looper (and waits out the promo's 5 s timer) until the activity starts another of the app's for a
     * result; the location prompt, the system's, is passed over.
     */
    private fun started(from: Activity): ShadowActivity.IntentForResult {
        // The loop is bounded by 10 s of real time, while each pass advances the looper's clock by
        // 100 ms. The promo's 5 s timer therefore runs out after about 50 passes, well within the
        // bound.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Intents without a component are passed over; only one of the app's own activities
            // counts as started.
            shadowOf(from).nextStartedActivityForResult?.takeIf { it.intent.component != null }?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        throw AssertionError("nothing started")
    }

    @Test
    fun thePromoShowsDuringDarkNightsAndEachButtonReturnsItsResultToHome() {
        darkNightsHours(-1, 1)
        // setup takes the activity through create, start and resume, and the promo is started from
        // there.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val promo = started(home)
        assertEquals(DarkNightsPromoActivity::class.java.name, promo.intent.component!!.className)
        assertEquals(666, promo.requestCode)
        // once a park day
        assertEquals(nowInPark().asDBFormat, Prefs.getString("darkNightsLastShownDay"))
        // The same day has already been recorded, so a second call does not show the promo again.
        assertFalse(DarkNightsManager.displayDarkNightsPromoIfNeeded(home))

        val shows = mapOf<Int, (Any?) -> Boolean>(
            // the Dark Nights explore area, the map with the Dark Nights filter on, the Dark Nights tickets page
            R.id.dn_promo_learn_more to { it is ExploreDetailsFragment && ExploreDetailsFragmentArgs.fromBundle(it.requireArguments()).areaId == 3 },
            R.id.dn_promo_view_in_map to { it is MapAndList && DarkNightsManager.currentStatus },
            R.id.dn_promo_tickets to { it is WebViewFragment && it.navArgs.url.endsWith("/out/dark-nights-tickets") })
        for ((button, screenShown) in shows) {
            // The clicked promo finishes, so each button gets a fresh promo activity built from
            // the same intent.
            val screen = Robolectric.buildActivity(DarkNightsPromoActivity::class.java, promo.intent).setup().get()
            screen.findViewById<android.view.View>(button)!!.performClick()
            assertTrue(screen.isFinishing)
            // The promo's result code is handed back to home as the result of the promo request,
            // as the framework would deliver it.
            shadowOf(home).receiveResult(promo.intent, shadowOf(screen).resultCode, null)
            awaitMain { screenShown(home.currentBaseFragment) }
        }
    }

    @Test
    fun notShownOutsideDarkNightsHoursOrWhenAlreadyShownToday() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        darkNightsHours(1, 4)
        // Opening an hour from now, so the present moment falls before the hours.
        assertFalse(DarkNightsManager.displayDarkNightsPromoIfNeeded(home))
        darkNightsHours(-4, -1)
        // Closed an hour ago, so the hours are already over.
        assertFalse(DarkNightsManager.displayDarkNightsPromoIfNeeded(home))

        darkNightsHours(-1, 1)
        // Shown on the day before: the promo is shown again today.
        Prefs.putString("darkNightsLastShownDay", nowInPark().minusDays(1).asDBFormat)
        assertTrue(DarkNightsManager.displayDarkNightsPromoIfNeeded(home))
        // Stops the timer the promo showing above started, so that it does not carry on into the
        // checks that follow.
        DarkNightsManager.cancelTimer()
        Prefs.putString("darkNightsLastShownDay", nowInPark().asDBFormat)
        // Already shown today, so the promo is not shown again.
        assertFalse(DarkNightsManager.displayDarkNightsPromoIfNeeded(home))
    }
}
