/*
 * Checks that links opened from outside the app reach the right screen. open resolves a browsable
 * VIEW intent through the package manager to the single activity that declares it, then launches
 * that activity. The first test follows AppLauncher from there to Home. The second signs in,
 * builds Home directly with each code query and waits for its screen. It then checks that the
 * browser code passes its URL on to another activity.
 */
package com.syremex.hersheypark.service

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.syremex.hersheypark.App
import com.syremex.hersheypark.AppLauncher
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.answer
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.fragments.AttractionDetailsFragment
import com.syremex.hersheypark.fragments.MapAndList
import com.syremex.hersheypark.fragments.WebViewFragment
import com.syremex.hersheypark.fragments.home.ExploreDetailsFragment
import com.syremex.hersheypark.fragments.hpgo.account.HPGOAccount
import com.syremex.hersheypark.fragments.hpgo.points.HPGOSeasonPassPointsHome
import com.syremex.hersheypark.fragments.hpgo.rewards.HPGOSeasonPassRewardsHome
import com.syremex.hersheypark.fragments.more.FAQFragment
import com.syremex.hersheypark.fragments.more.MessageDetailsFragment
import com.syremex.hersheypark.models.AttractionType
import com.syremex.hersheypark.models.User
import com.syremex.hersheypark.syncAll
import com.syremex.hersheypark.viewmodels.MapAndListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinksTest {
    @get:Rule
    val park = ParkServerRule()

    /** Opens the link as Android does: the activity whose intent filter takes it gets it. */
    private fun open(link: String): Activity {
        val app = ApplicationProvider.getApplicationContext<App>()
        // With BROWSABLE added, only intent filters that list that category can match, as for a
        // link tapped in a browser.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // single fails the test if no activity, or more than one, claims the link.
        val target = app.packageManager.queryIntentActivities(intent.setPackage(app.packageName), 0).single().activityInfo
        intent.setClassName(app, target.name)
        // The class named by the matching filter is loaded by name, so the test does not assume
        // which activity takes links.
        return Robolectric.buildActivity(Class.forName(target.name).asSubclass(Activity::class.java), intent).setup().get()
    }

    @Test
    fun aDetailsLinkOpenedByTheLauncherOpensThatAttractionsDetails() {
        // The cast fails unless AppLauncher.next gives back a HomeActivity.
        val home = AppLauncher.next(open(LINK + "details&type=rides&id=1")) as HomeActivity
        awaitMain { home.currentBaseFragment is AttractionDetailsFragment }
        assertTrue(AppLauncher.texts(home.window.decorView).contains("Candymonium"))
    }

    @Test
    fun eachActionCodeOpensItsScreen() {
        syncAll()
        // Sign-in happens before any Home is built, so every link in the table opens with a user
        // present.
        answer<User> { ok, fail -> UserHelper.signIn(UserHelperTest.EMAIL, UserHelperTest.PASSWORD, ok, fail) }
        // Home as Splash opens it with the link.
        fun home(query: String) = Robolectric.buildActivity(HomeActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(LINK + query))).setup().get()
        fun HomeActivity.mapAndList() = ViewModelProvider(this)[MapAndListViewModel::class.java]
        // Maps each code query to a check on the Home it opens.
        val screens = mapOf<String, HomeActivity.() -> Boolean>(
            "webview&url=" + Uri.encode(park.server.url() + "/out/tickets") to { currentBaseFragment is WebViewFragment },
            "map&type=rides" to {
                // map and list both show MapAndList. For map, the checks are progressVisible false
                // and rides only.
                currentBaseFragment is MapAndList && mapAndList().progressVisible.value == false &&
                    mapAndList().attractions.value!!.all { it.attractionType == AttractionType.RIDE }
            },
            "list&type=restaurants" to {
                // For list, the checks are progressVisible true and restaurants only.
                currentBaseFragment is MapAndList && mapAndList().progressVisible.value == true &&
                    mapAndList().attractions.value!!.all { it.attractionType == AttractionType.RESTAURANT }
            },
            "details&type=explore&id=2" to { currentBaseFragment is ExploreDetailsFragment },
            "faqs" to { currentBaseFragment is FAQFragment },
            "message&id=1" to { currentBaseFragment is MessageDetailsFragment },
            "hpgoHome" to { currentBaseFragment is HPGOAccount },
            "hpgoLoyalty" to { currentBaseFragment is HPGOSeasonPassPointsHome },
            "hpgoRewards" to { currentBaseFragment is HPGOSeasonPassRewardsHome },
        )
        // Each query gets a new Home, and the test waits until that Home's check holds.
        for ((query, shown) in screens) {
            val home = home(query)
            awaitMain { home.shown() }
        }
        // The URL is encoded into the query, and the started activity must receive it decoded as
        // its data.
        val browser = home("browser&url=" + Uri.encode("https://example.com/page"))
        assertEquals("https://example.com/page", shadowOf(browser).nextStartedActivity.dataString)
    }

    companion object {
        /**
         * Shared with PushManagerTest. A code query is appended after code=.
         */
        const val LINK = "https://www.parkapp.example/info/no-app.php?code="
    }
}
