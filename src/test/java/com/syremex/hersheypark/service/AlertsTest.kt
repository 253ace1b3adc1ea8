/*
 * Tests alerts through scheduling, firing and display, using Robolectric shadows of AlarmManager
 * and NotificationManager. Each test clears stored alerts, starts Home as the splash does and sets
 * an alert through the details screen and alert sheet. Show alerts are checked by alarm time, by
 * the posted notifications and by where their taps lead. Wait time alerts are checked by running
 * the background check and counting status syncs, so each assertion waits for the right sync.
 */
package com.syremex.hersheypark.service

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.syremex.hersheypark.App
import com.syremex.hersheypark.AppLauncher
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.extensions.attraction
import com.syremex.hersheypark.fragments.AddAlert
import com.syremex.hersheypark.fragments.AttractionDetailsFragment
import com.syremex.hersheypark.fragments.home.Home
import com.syremex.hersheypark.interfaces.DataSyncListener
import com.syremex.hersheypark.models.AttractionType
import com.syremex.hersheypark.models.Entertainment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AlertsTest {
    @get:Rule
    val park = ParkServerRule()

    /**
     * These are getters, so each access reads from the current application context.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun noAlerts() {
        // Show alerts are cancelled per show, so a bare Entertainment carrying only each distinct
        // show id is passed. Wait time alerts are removed one at a time by cache key.
        ScheduleAlertManager.getAlerts().map { it.showId }.distinct().forEach { id -> ScheduleAlertManager.cancelAlertsForShow(Entertainment().also { it.id = id }) }
        WaitTimeAlertManager.getAlerts().map { it.cacheKey }.forEach { WaitTimeAlertManager.removeAlert(it) }
    }

    /** Counts the status syncs; the test holds it, as Info only keeps a weak reference to its listeners. */
    private val statusSyncs = object : DataSyncListener {
        var count = 0
        override fun onDataSynced(syncKey: String) { if (syncKey == "status") count++ }
    }

    /** Home as the splash starts it, with its controller, to send it to the background. */
    private fun home(): ActivityController<HomeActivity> {
        val splash = AppLauncher.launch()
        var intent: Intent? = null
        // The splash starts Home only after its own work, so the main looper is advanced in 100 ms
        // steps, at most 200 times, until a started activity is recorded. Home is then built
        // through a controller the test can pause and stop.
        repeat(200) { if (intent == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10); intent = shadowOf(splash).nextStartedActivity } }
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        awaitMain { home.get().currentBaseFragment is Home }
        return home
    }

    /** On an attraction's details, its alert button opens the alert sheet, where an option is picked and saved. */
    private fun setAlertOnDetails(home: HomeActivity, id: Int, type: AttractionType, option: String) {
        // The attraction extension opens the details screen. The waits check attachment, because
        // views exist before they are attached.
        home.currentBaseFragment!!.attraction(Info.currentIndex!!.getAttraction(id, type)!!, "list")
        awaitMain { (home.currentBaseFragment as? AttractionDetailsFragment)?.view?.isAttachedToWindow == true }
        home.currentBaseFragment!!.requireView().requireViewById<View>(R.id.details_status_alerts_button).performClick()
        awaitMain { (home.supportFragmentManager.findFragmentByTag("addAlert") as? AddAlert)?.view?.isAttachedToWindow == true }
        val sheet = home.supportFragmentManager.findFragmentByTag("addAlert")!!.requireView()
        val options = sheet.requireViewById<RecyclerView>(R.id.alerts_list)
        // Only laid-out children are searched, which is why this wait comes first. The chosen row
        // must hold exactly the one option text.
        awaitMain { option in AppLauncher.texts(options) }
        (0 until options.childCount).map { options.getChildAt(it) }.first { AppLauncher.texts(it) == listOf(option) }.performClick()
        sheet.requireViewById<View>(R.id.alert_save_button).performClick()
        // Saving asks for confirmation in an AlertDialog, and the sheet is removed only after its
        // positive button.
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { home.supportFragmentManager.findFragmentByTag("addAlert") == null }
    }

    @Test
    fun aShowAlertSchedulesItsAlarmAtShowTimeLessItsMinutesAndTheReceiverPostsItsNotificationWhichOpensTheShow() {
        val controller = home()
        val home = controller.get()
        val show = Info.currentIndex!!.getAttraction(20, AttractionType.ENTERTAINMENT) as Entertainment
        // Rounds down to whole minutes, adds 180 and converts to seconds. For example, 1,000,000
        // minutes now gives 1,000,180 times 60.
        val showTime = (System.currentTimeMillis() / 60_000 + 180) * 60
        show.times = listOf(showTime)
        setAlertOnDetails(home, 20, AttractionType.ENTERTAINMENT, "15 minutes")

        val alarm = alarms.scheduledAlarms.single()
        // The 15 minute alert triggers at the show time in milliseconds less 900,000.
        assertEquals(showTime * 1000 - 15 * 60_000, alarm.triggerAtTime)
        assertTrue(FirebaseAnalytics.getInstance(app).loggedEvents.any { it.name == "set_show_time_alert" })

        // another show's alert, then the app in the background when both alarms go off
        val fireworks = Info.currentIndex!!.getAttraction(22, AttractionType.ENTERTAINMENT) as Entertainment
        // Added straight through the manager, 5 minutes before a time one hour after the first
        // show, in milliseconds.
        ScheduleAlertManager.addAlert(fireworks, (showTime + 3600) * 1000, 5)
        // With Home stopped, the fired alarms must produce notifications.
        controller.pause().stop()
        alarms.scheduledAlarms.forEach { alarms.fireAlarm(it) }
        awaitMain { notifications.allNotifications.size == 2 }
        val posted = notifications.allNotifications.first { shadowOf(it).contentText == "Music Box Revue starts in 15 minutes." }
        assertEquals("Show Alert", shadowOf(posted).contentTitle)
        // Distinct ids keep the second notification from replacing the first.
        assertNotEquals(notifications.activeNotifications[0].id, notifications.activeNotifications[1].id)

        // a tap with Home alive in the background brings Home back on that show's details
        val fireworksPosted = notifications.allNotifications.first { it !== posted }
        // The other show's saved content intent goes to the stopped Home as a new intent, and Home
        // must switch to that show's details.
        controller.restart().newIntent(shadowOf(fireworksPosted.contentIntent).savedIntent).resume()
        awaitMain { (home.currentBaseFragment as? AttractionDetailsFragment)?.attraction?.id == 22 }

        // its tap opens Home on the show's details
        val opened = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        awaitMain { (opened.currentBaseFragment as? AttractionDetailsFragment)?.attraction?.id == 20 }
    }

    @Test
    fun aWaitTimeAlertFiresOnceWhenAStatusMeetsItAndNotBefore() {
        val home = home().get()
        setAlertOnDetails(home, 2, AttractionType.RIDE, "10 minutes")
        // The stored alert's cache key joins the attraction kind and the ride id.
        assertEquals(listOf("rides_2"), WaitTimeAlertManager.getAlerts().map { it.cacheKey })

        // the background check's status still has Comet at 20 minutes: nothing
        val sync = { alarms.fireAlarm(alarms.scheduledAlarms.single { shadowOf(it.operation).isService }); Robolectric.buildService(WaitTimeBackgroundCheckService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1) }
        // The dialogs already shown are the baseline for counting alert dialogs.
        val before = ShadowDialog.getShownDialogs().size
        Info.addDataSyncListener(statusSyncs)
        // sync fires the one scheduled alarm whose PendingIntent targets a service. It then
        // creates that started service and delivers one start command. The status it fetches still
        // has a 20 minute wait.
        sync()
        awaitMain { statusSyncs.count == 1 }
        assertEquals(before, ShadowDialog.getShownDialogs().size)

        // at 10 minutes: the alert shows in the app (which is in front), once, and no notification
        park.server.setWait("rides", 2, 10)
        sync()
        awaitMain { statusSyncs.count == 2 }
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Comet now has a wait of 10 minutes or less.", shadowOf(alert).message)
        assertEquals(emptyList<Any>(), notifications.allNotifications)
        // A further forced status sync must not show the alert again, because the alert was
        // removed when it fired.
        Info.forceStatusSync { }
        awaitMain { statusSyncs.count == 3 }
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size)
        assertEquals(emptyList<Any>(), WaitTimeAlertManager.getAlerts())
    }
}
