/*
 * Opens the More tab from a cold start, taps one of the index's links by its row position, and
 * checks where it leads. A web view link loads its url with the placeholders filled and sets the
 * bar's title. A browser link and the season pass upgrade start ACTION_VIEW and ACTION_DIAL
 * intents.
 */
package com.syremex.hersheypark.extensions

import android.content.Intent
import android.net.Uri
import android.os.Build
import com.syremex.hersheypark.AppLauncher
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.databinding.FragmentMoreBinding
import com.syremex.hersheypark.databinding.FragmentWebViewBinding
import com.syremex.hersheypark.fragments.WebViewFragment
import com.syremex.hersheypark.fragments.home.Home
import com.syremex.hersheypark.fragments.more.MoreFragment
import com.syremex.hersheypark.service.Prefs
import com.syremex.hersheypark.views.BasicRow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web view, browser and phone links, from the More tab's links. */
@RunWith(RobolectricTestRunner::class)
class NavigationLinksTest {
    @get:Rule
    val park = ParkServerRule()


    /**
     * Set by tapMoreLink, so each test has to call that before reading home.
     */
    private lateinit var home: HomeActivity

    /** Opens the More tab and taps the index's link at a position. */
    private fun tapMoreLink(position: Int): MoreFragment {
        home = AppLauncher.next(AppLauncher.launch()) as HomeActivity
        awaitMain { home.currentBaseFragment is Home }
        home.bottomNav.binding.more.performClick()
        awaitMain { home.currentBaseFragment is MoreFragment }
        val more = home.currentBaseFragment as MoreFragment
        // Clears the activities recorded during the launch, so nextStartedActivity below returns
        // what the tap started.
        shadowOf(home).clearNextStartedActivities()
        (FragmentMoreBinding.bind(more.requireView()).moreLinksHolder.getChildAt(position) as BasicRow).binding.basicRow.performClick()
        return more
    }

    @Test
    fun aWebViewLinkLoadsItsUrlWithThePlaceholdersFilled() {
        // "Send Feedback": {base}/out/feedback?uid=#uid#&app-version=#app-version#&os-version=#os-version#&logged-in=#logged-in#
        tapMoreLink(4)
        awaitMain { home.currentBaseFragment is WebViewFragment }
        val web = FragmentWebViewBinding.bind(home.currentBaseFragment!!.requireView()).webView
        // Every placeholder is replaced: uid comes from Prefs, then the app version and the
        // device's Android release, and logged-in is 0 because nobody signs in here.
        assertEquals(park.server.url() + "/out/feedback?uid=${Prefs.getUuid()}&app-version=3.1.44b316&os-version=${Build.VERSION.RELEASE}&logged-in=0",
            shadowOf(web).lastLoadedUrl)
        assertEquals("Send Feedback", home.supportActionBar!!.title)
    }

    @Test
    fun browserAndPhoneLinksGoToTheirApps() {
        // "Season Pass Account" is a browser link
        val more = tapMoreLink(3)
        // nextStartedActivity takes the intent off the recorded queue, so the dial intent below is
        // the next one in it.
        val browser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse(park.server.url() + "/out/season-pass-account"), browser.data)

        // upgrading a season pass dials the park's number
        more.upgradeSeasonPass()
        val dial = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:555-0100"), dial.data)
    }
}
