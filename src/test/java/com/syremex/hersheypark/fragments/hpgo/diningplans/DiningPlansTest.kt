/*
 * Taps each dining plan button and checks the web page it opens. It uses the Hpgo helpers and its
 * own ParkServerRule instead of HpgoScreens.
 */
package com.syremex.hersheypark.fragments.hpgo.diningplans

import android.view.View
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.R
import com.syremex.hersheypark.fragments.WebViewFragment
import com.syremex.hersheypark.fragments.hpgo.HPGOMenuItem
import com.syremex.hersheypark.fragments.hpgo.Hpgo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiningPlansTest {
    @get:Rule
    val park = ParkServerRule()

    @Test
    fun eachDiningPlanOpensTheServersPageForIt() {
        val home = Hpgo.signedIn()
        // The screen is reopened from the menu for each button, because the previous tap left it
        // for the web view.
        val opened = listOf(R.id.dining_plans_about_learn_more, R.id.dining_plans_all_day_dining_deal, R.id.dining_plans_all_summer_dining_plan).map { button ->
            Hpgo.open<HPGODiningPlans>(home, HPGOMenuItem.diningPlans).requireView().findViewById<View>(button)!!.performClick()
            // substringAfter keeps what follows /out/ in the url, so .../out/dining-plans-more
            // gives dining-plans-more. Without /out/, the whole url is kept.
            Hpgo.screen<WebViewFragment>(home).requireArguments().let { it.getString("url")!!.substringAfter("/out/") to it.getString("title") }
        }
        assertEquals(listOf("dining-plans-more" to "Dining Plans", "dining-plans-all-day" to "All-Day Dining Deal",
            "dining-plans-all-summer" to "All-Summer Dining Plan"), opened)
    }
}
