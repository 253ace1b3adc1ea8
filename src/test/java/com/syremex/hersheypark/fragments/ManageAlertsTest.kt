/*
 * Robolectric test of the alerts screen. It clears stored alerts, adds one show alert and one
 * wait-time alert through the alert managers, then opens the screen from the More tab and removes
 * both rows through the confirmation dialog. After each step the scheduled alarms in AlarmManager
 * are counted: 2 after adding, then 1, then 0.
 */
package com.syremex.hersheypark.fragments

import android.app.AlarmManager
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.syremex.hersheypark.App
import com.syremex.hersheypark.AppLauncher
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.fragments.home.Home
import com.syremex.hersheypark.fragments.more.MoreFragment
import com.syremex.hersheypark.models.AttractionType
import com.syremex.hersheypark.models.Entertainment
import com.syremex.hersheypark.models.Ride
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.ScheduleAlertManager
import com.syremex.hersheypark.service.WaitTimeAlertManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ManageAlertsTest {
    @get:Rule
    val park = ParkServerRule()

    @Before
    fun noAlerts() {
        // Show alerts are cancelled per show, so the ids are deduplicated first; a bare
        // Entertainment with only the id set is passed in.
        ScheduleAlertManager.getAlerts().map { it.showId }.distinct().forEach { id -> ScheduleAlertManager.cancelAlertsForShow(Entertainment().also { it.id = id }) }
        // Wait-time alerts are removed one at a time by their cache key.
        WaitTimeAlertManager.getAlerts().map { it.cacheKey }.forEach { WaitTimeAlertManager.removeAlert(it) }
    }

    @Test
    fun theAlertsScreenListsTheAlertsAndRemovingOneCancelsIt() {
        val home = AppLauncher.next(AppLauncher.launch()) as HomeActivity
        awaitMain { home.currentBaseFragment is Home }
        val show = Info.currentIndex!!.getAttraction(20, AttractionType.ENTERTAINMENT) as Entertainment
        // The alert time is three hours ahead (3 * 3,600,000 ms), so it lies in the future.
        ScheduleAlertManager.addAlert(show, System.currentTimeMillis() + 3 * 3600_000, 15)
        WaitTimeAlertManager.addAlert(Info.currentIndex!!.getAttraction(2, AttractionType.RIDE) as Ride, 10)
        val alarms = shadowOf(ApplicationProvider.getApplicationContext<App>().getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // One alarm each for the show alert and the wait-time alert.
        assertEquals(2, alarms.scheduledAlarms.size)

        // More, then Alerts
        home.bottomNav.binding.more.performClick()
        awaitMain { home.currentBaseFragment is MoreFragment }
        home.currentBaseFragment!!.requireView().requireViewById<View>(R.id.more_alerts).performClick()
        awaitMain { (home.currentBaseFragment as? ManageAlertsFragment)?.view?.isAttachedToWindow == true }
        val rows = home.currentBaseFragment!!.requireView().requireViewById<ViewGroup>(R.id.alerts_list)
        // The wait-time alert is listed first; the row's last text is dropped from the comparison.
        assertEquals(listOf("Comet", "Alert me when the wait is under 10 min"), AppLauncher.texts(rows.getChildAt(0)).dropLast(1))
        assertEquals("Music Box Revue", AppLauncher.texts(rows.getChildAt(1)).first())

        // Each pass removes the top row, leaving 1 and then 0 alerts.
        for (left in listOf(1, 0)) {
            rows.getChildAt(0).requireViewById<View>(R.id.alerts_row_remove).performClick()
            awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Once none are left, the wait is for the list to stop being shown; otherwise it is
            // for the child count to drop.
            awaitMain { if (left == 0) !rows.isShown else rows.childCount == left }
            assertEquals(left, alarms.scheduledAlarms.size)
        }
        assertTrue(WaitTimeAlertManager.getAlerts().isEmpty() && ScheduleAlertManager.getAlerts().isEmpty())
        // The empty state shows once both alerts are gone.
        assertTrue(home.currentBaseFragment!!.requireView().requireViewById<View>(R.id.empty_state).isShown)
    }
}
