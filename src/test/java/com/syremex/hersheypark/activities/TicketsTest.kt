/*
 * Opens ticket links the way a browser hands them to the app and checks the tickets list, the back
 * confirmation, the wallet button and its pass, and the error and closing cases. openLink resolves
 * each link against the app's manifest filters and builds whichever single activity matches, so
 * the filters themselves are under test. A system property turns the wallet off for one test and
 * is cleared after every test.
 */
package com.syremex.hersheypark.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.pay.Pay
import com.syremex.hersheypark.App
import com.syremex.hersheypark.AppLauncher
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.R
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.syncAll
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TicketsTest {
    @get:Rule
    val park = ParkServerRule()

    @After
    fun payAvailable() {
        System.clearProperty("hersheypark.pay.available")
    }

    /** A tickets link as a browser hands it on: Android picks the activity from the manifest's filters. */
    private fun openLink(link: String): Activity {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The BROWSABLE category matters, because an intent only matches filters that list every
        // category it carries.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // setPackage on a copy limits the match to this app. single() fails if no activity matches
        // or more than one does.
        val target = app.packageManager.queryIntentActivities(Intent(intent).setPackage(app.packageName), 0).single().activityInfo
        intent.setClassName(target.packageName, target.name)
        // asSubclass throws if the matched class is not an Activity.
        return Robolectric.buildActivity(Class.forName(target.name).asSubclass(Activity::class.java), intent).setup().get()
    }

    /**
     * The !! fails at once if the layout lacks the id.
     */
    private fun Activity.view(id: Int): View = findViewById<View>(id)!!

    private fun tickets(activity: Activity) = activity.view(R.id.tickets_recylerView) as RecyclerView

    @Test
    fun aTicketsLinkListsTheServersTicketsForItsKey() {
        val activity = openLink("https://www.parkapp.example/tickets?x=TKT7F3K9Q2")
        assertTrue(activity is TicketsActivity)
        // The adapter may be null or empty until the server's tickets arrive, and ?: 0 keeps the
        // wait false until then.
        awaitMain { (tickets(activity).adapter?.itemCount ?: 0) > 0 }
        assertEquals(4, tickets(activity).adapter!!.itemCount)
        // Child 0 is the first row laid out, which is the first ticket while the list is
        // unscrolled.
        val first = AppLauncher.texts(tickets(activity).getChildAt(0))
        // first.toString() is the failure message, so a failure shows the texts the row did have.
        assertTrue(first.toString(), first.containsAll(listOf("1-Day Ticket", "Guest", "Jamie Rivera", "Order", "HP-58213", "100200300401")))
        // full screen: the fragment hides its host's action bar
        assertFalse((activity as TicketsActivity).supportActionBar!!.isShowing)

        // back (the system's back key) asks first; leaving closes the tickets
        @Suppress("DEPRECATION") activity.onBackPressed()
        // Back alone does not finish the activity: it shows the confirm, and only the confirm's
        // positive button leads to finishing.
        assertFalse(activity.isFinishing)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { activity.isFinishing }
    }

    @Test
    fun addingToTheWalletHandsTheServersJwtToPay() {
        assertTrue(syncAll())
        val activity = openLink("https://www.parkapp.example/tickets?x=TKT2M8D4W6")
        val holder = activity.view(R.id.google_wallet_holder)
        awaitMain { holder.visibility == View.VISIBLE }
        // Counting before the click means only a pass added by this tap is checked, and last() is
        // that newest pass.
        val before = Pay.getSavedPasses().size
        activity.view(R.id.add_to_google_wallet_button).performClick()
        awaitMain { Pay.getSavedPasses().size > before }

        val saved = Pay.getSavedPasses().last()
        assertEquals(199, saved.requestCode)
        // A JWT is header.payload.signature in base64url, so part 1 holds the claims.
        val claims = JSONObject(String(Base64.decode(saved.jwt.split(".")[1], Base64.URL_SAFE)))
        val passes = claims.getJSONObject("payload").getJSONArray("genericObjects")
        // The key's pass list holds exactly one generic object.
        assertEquals(1, passes.length())
        assertEquals("100200399001", passes.getJSONObject(0).getString("id"))
    }

    @Test
    fun withoutGoogleWalletThereIsNoWalletButton() {
        assertTrue(syncAll())
        // Set after the sync and before the activity opens; payAvailable clears it afterwards.
        System.setProperty("hersheypark.pay.available", "false")
        val activity = openLink("https://www.parkapp.example/tickets?x=TKT2M8D4W6")
        awaitMain { (tickets(activity).adapter?.itemCount ?: 0) > 0 }
        assertEquals(View.GONE, activity.view(R.id.google_wallet_holder).visibility)
    }

    @Test
    fun anUnknownKeyShowsTheErrorALinkWithoutAKeyClosesAndOtherLinksAreNotTickets() {
        val unknown = openLink("https://www.parkapp.example/tickets?x=NOSUCHKEY")
        val error = unknown.view(R.id.tickets_error)
        awaitMain { error.visibility == View.VISIBLE }
        // The error takes the list's place: the list is GONE while the error shows.
        assertEquals(View.GONE, tickets(unknown).visibility)
        assertTrue(AppLauncher.texts(error).contains(unknown.getString(R.string.tickets_load_error)))

        // A link without the query key finishes its activity during setup.
        assertTrue(openLink("https://www.parkapp.example/tickets").isFinishing)

        // the park's other links are not tickets links
        val app = ApplicationProvider.getApplicationContext<App>()
        // Same host and key but a different path. No TicketsActivity may match it, and an empty
        // match list passes as well.
        val other = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.parkapp.example/info/no-app.php?x=TKT7F3K9Q2")).addCategory(Intent.CATEGORY_BROWSABLE)
        assertTrue(app.packageManager.queryIntentActivities(other.setPackage(app.packageName), 0).none { it.activityInfo.name == TicketsActivity::class.java.name })
    }
}
