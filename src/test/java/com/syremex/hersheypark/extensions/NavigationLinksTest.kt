package com.syremex.hersheypark.extensions

import android.content.Intent
import android.net.Uri
import com.syremex.hersheypark.AppLauncher
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.databinding.FragmentMoreBinding
import com.syremex.hersheypark.fragments.home.Home
import com.syremex.hersheypark.fragments.more.MoreFragment
import com.syremex.hersheypark.service.Cache
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.views.BasicRow
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigationLinksTest {
    @get:Rule
    val park = ParkServerRule()

    @Before
    fun noDataHeld() {
        Info.currentIndex = null
        Cache.put("index", "{}", -1)
    }

    @Test
    fun browserAndPhoneLinksGoToTheirApps() {
        val home = AppLauncher.next(AppLauncher.launch()) as HomeActivity
        awaitMain { home.currentBaseFragment is Home }
        home.bottomNav.binding.more.performClick()
        awaitMain { home.currentBaseFragment is MoreFragment }
        val more = home.currentBaseFragment as MoreFragment

        shadowOf(home).clearNextStartedActivities()
        // the index's "Season Pass Account" link is a browser link
        (FragmentMoreBinding.bind(more.requireView()).moreLinksHolder.getChildAt(3) as BasicRow).binding.basicRow.performClick()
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
