/*
 * Checks what Home does with a link from a tapped push. homeWith builds Home with a VIEW intent
 * carrying the link. An http link opens the web view loaded with that link. An app-scheme link and
 * a web code link each open details only once. After Home is paused, resumed and sent back, it
 * shows its own screen instead of opening details again.
 */
package com.syremex.hersheypark.service

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.fragments.AttractionDetailsFragment
import com.syremex.hersheypark.fragments.WebViewFragment
import com.syremex.hersheypark.fragments.home.Home
import com.syremex.hersheypark.syncAll
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushManagerTest {
    @get:Rule
    val park = ParkServerRule()

    /** A tapped push opens Home with its link (Braze's deep link handling, Home as its back stack). */
    private fun homeWith(link: String) =
        Robolectric.buildActivity(HomeActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()

    @Test
    fun aPushWithAnHttpLinkOpensTheWebView() {
        syncAll()
        val link = park.server.url() + "/out/fasttrack-online"
        val home = homeWith(link).get()
        awaitMain { home.currentBaseFragment is WebViewFragment }
        val web = home.currentBaseFragment!!.requireView().findViewById<WebView>(R.id.web_view)
        // The web view loads the link exactly as given.
        assertEquals(link, shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun aLinkIsPerformedOnceNotAgainWhenHomeComesBackToTheFront() {
        syncAll()
        for (link in listOf("hersheypark://details?type=rides&id=2", DeepLinksTest.LINK + "details&type=rides&id=2")) {
            val controller = homeWith(link)
            val home = controller.get()
            awaitMain { home.currentBaseFragment is AttractionDetailsFragment }
            // Another screen covered Home and was closed.
            controller.pause().stop().restart().start().resume()
            // Going back from the single details screen must land on Home itself.
            home.onBackPressedDispatcher.onBackPressed()
            awaitMain { home.currentBaseFragment is Home }
        }
    }
}
