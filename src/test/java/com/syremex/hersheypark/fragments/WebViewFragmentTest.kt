package com.syremex.hersheypark.fragments

import android.os.Build
import com.syremex.hersheypark.AppLauncher
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.databinding.FragmentMoreBinding
import com.syremex.hersheypark.databinding.FragmentWebViewBinding
import com.syremex.hersheypark.fragments.home.Home
import com.syremex.hersheypark.fragments.more.MoreFragment
import com.syremex.hersheypark.service.Cache
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.Prefs
import com.syremex.hersheypark.views.BasicRow
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest {
    @get:Rule
    val park = ParkServerRule()

    @Before
    fun noDataHeld() {
        Info.currentIndex = null
        Cache.put("index", "{}", -1)
    }

    @Test
    fun aLinkOpensTheWebViewWithTheUrlPlaceholdersFilled() {
        val home = AppLauncher.next(AppLauncher.launch()) as HomeActivity
        awaitMain { home.currentBaseFragment is Home }
        home.bottomNav.binding.more.performClick()
        awaitMain { home.currentBaseFragment is MoreFragment }
        // the index's "Send Feedback" link: {base}/out/feedback?uid=#uid#&app-version=#app-version#&os-version=#os-version#&logged-in=#logged-in#
        (FragmentMoreBinding.bind(home.currentBaseFragment!!.requireView()).moreLinksHolder.getChildAt(4) as BasicRow).binding.basicRow.performClick()
        awaitMain { home.currentBaseFragment is WebViewFragment }

        val web = FragmentWebViewBinding.bind(home.currentBaseFragment!!.requireView()).webView
        assertEquals(park.server.url() + "/out/feedback?uid=${Prefs.getUuid()}&app-version=3.1.44b316&os-version=${Build.VERSION.RELEASE}&logged-in=0",
            shadowOf(web).lastLoadedUrl)
        assertEquals("Send Feedback", home.supportActionBar!!.title)
    }
}
