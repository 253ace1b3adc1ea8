/*
 * Drives the cold start from the splash activity to Home against the rule's park server. It checks
 * the texts Home shows and each bottom tab's start screen. It also checks that, with the server
 * stopped, the splash shows a retry alert, and that once a new server is up the retry goes on to
 * Home.
 */
package com.syremex.hersheypark.activities

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import com.syremex.hersheypark.AppLauncher
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.R
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.fragments.Hours
import com.syremex.hersheypark.fragments.MapAndList
import com.syremex.hersheypark.fragments.home.Home
import com.syremex.hersheypark.fragments.hpgo.HPGOMenu
import com.syremex.hersheypark.fragments.more.MoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import parkserver.ParkServer

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val park = ParkServerRule()


    @Test
    fun startReachesHomeShowingTheServersData() {
        val splash = AppLauncher.launch()
        assertTrue(splash is SplashActivity)

        val home = AppLauncher.next(splash) as HomeActivity
        awaitMain { home.currentBaseFragment is Home }
        val texts = AppLauncher.texts(home.window.decorView)
        // the index's home slider, and the bottom bar's five tabs
        assertTrue(texts.containsAll(listOf("Season Passes", "Visit all season long.", "Buy now")))
        assertTrue(texts.containsAll(listOf("Now", "Map", "GO", "Hours", "More")))
    }

    @Test
    fun withTheServerDownAndNoCacheTheRetryAlertShowsAndARetryGoesOnToHome() {
        // The rule's server is stopped before the launch, so the first load has nothing to reach.
        park.server.stop()
        val splash = AppLauncher.launch()
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        val alert = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals(splash.getString(R.string.alerts_info_load_error_title), shadowOf(alert).title)

        // A fresh server on its own port. Only the API host property is pointed at it before the
        // retry, and the server is stopped in finally even if the retry fails.
        val server = ParkServer.start(0)
        try {
            System.setProperty("config_api_host", server.url())
            alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertTrue(AppLauncher.next(splash) is HomeActivity)
        } finally {
            server.stop()
        }
    }

    @Test
    fun eachTabButtonShowsItsGraphsStartScreen() {
        val home = AppLauncher.next(AppLauncher.launch()) as HomeActivity
        awaitMain { home.currentBaseFragment is Home }
        val bar = home.bottomNav.binding
        // Home comes last, so the loop also checks going back to the first tab. The GO tab is left
        // out because it opens a fragment by tag instead of becoming the current base fragment.
        for ((button, screen) in listOf(bar.map to MapAndList::class, bar.hours to Hours::class, bar.more to MoreFragment::class, bar.home to Home::class)) {
            button.performClick()
            awaitMain { screen.isInstance(home.currentBaseFragment) }
            // the action bar takes the selected tab's colour
            assertEquals(home.currentBaseFragment!!.backgroundColor, (home.toolbar!!.background as ColorDrawable).color)
        }
        bar.hpgo.performClick()
        awaitMain { home.supportFragmentManager.findFragmentByTag("hpgomenu") is HPGOMenu }
    }
}
