/*
 * Base class for the HPGO screen tests. Each test starts the app with start, optionally already
 * signed in, moves with menu, tap and type, and reads results with on, screen, modal and alert.
 * Only start sets home, so every helper that touches home needs start to have run first. Modal
 * screens are GenericFragmentActivity instances rebuilt from the intents home started, and alerts
 * are read and answered through Robolectric's latest AlertDialog.
 */
package com.syremex.hersheypark.fragments.hpgo.account

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.AppLauncher
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.activities.GenericFragmentActivity
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.answer
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.fragments.BaseFragment
import com.syremex.hersheypark.fragments.home.Home
import com.syremex.hersheypark.fragments.hpgo.HPGOMenu
import com.syremex.hersheypark.fragments.hpgo.HPGOMenuItem
import com.syremex.hersheypark.models.User
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.views.CirclesView
import com.syremex.hersheypark.views.FormField
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

/** The HPGO screens as a user reaches them: the app started, the HPGO tab's menu, taps, typing and alerts. */
abstract class HpgoScreens {
    @get:Rule
    val park = ParkServerRule()

    lateinit var home: HomeActivity

    fun start(signedInAs: String? = null) {
        // Signing in before the launch makes the app open already signed in. getValue throws for
        // an email missing from PASSWORDS.
        signedInAs?.let { email -> answer<User> { ok, fail -> UserHelper.signIn(email, PASSWORDS.getValue(email), ok, fail) } }
        home = AppLauncher.next(AppLauncher.launch()) as HomeActivity
        awaitMain { home.currentBaseFragment is Home }
    }

    /** Opens the HPGO menu from the tab bar and picks an item. */
    fun menu(item: HPGOMenuItem) {
        home.bottomNav.binding.hpgo.performClick()
        // Waits for the menu to be resumed, not just to have a view, before selectItem is called
        // on it.
        awaitMain { home.supportFragmentManager.findFragmentByTag("hpgomenu")?.isResumed == true }
        (home.supportFragmentManager.findFragmentByTag("hpgomenu") as HPGOMenu).selectItem(item)
        // executePendingTransactions returns true whenever it ran something, so this loops until
        // no navigation is left pending.
        awaitMain { !home.supportFragmentManager.executePendingTransactions() }
    }

    val screen: BaseFragment get() = home.currentBaseFragment!!

    inline fun <reified T : BaseFragment> on(): T {
        // Both the type and the resumed state are required, so a screen that is still starting
        // doesn't count.
        awaitMain { home.currentBaseFragment is T && home.currentBaseFragment!!.isResumed }
        return home.currentBaseFragment as T
    }

    fun tap(root: View, id: Int) = root.findViewById<View>(id)!!.performClick()

    fun type(root: View, id: Int, text: String) {
        // Sets the FormField's value directly, with no simulated keystrokes.
        root.findViewById<FormField>(id)!!.value = text
    }

    fun circles(root: View, id: Int): RecyclerView = root.findViewById<CirclesView>(id)!!.binding.circlesList

    /** The modal screen (GenericFragmentActivity) the activity started, created as Android would. */
    fun modalController(from: Activity = home): ActivityController<GenericFragmentActivity> {
        // Drains started intents until one targets GenericFragmentActivity, dropping the others.
        // When none is left, nextStartedActivity gives null, the sequence ends and first throws.
        val intent = generateSequence { shadowOf(from).nextStartedActivity }
            .first { it.component?.className == GenericFragmentActivity::class.java.name }
        // setup runs create, start, post-create and resume, then makes the activity visible.
        return Robolectric.buildActivity(GenericFragmentActivity::class.java, intent).setup()
    }

    fun modal(from: Activity = home): GenericFragmentActivity = modalController(from).get()

    fun GenericFragmentActivity.view(): View = supportFragmentManager.fragments.first().requireView()

    /** Waits for an alert and gives "title: message". */
    fun alert(): String {
        awaitMain { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        return "${dialog.title}: ${dialog.message}"
    }

    fun answerAlert(positive: Boolean = true) {
        val dialog: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(if (positive) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE).performClick()
        // Waiting for the dismissal keeps the next alert call from returning this same dialog.
        awaitMain { !dialog.isShowing }
    }

    companion object {
        const val JAMIE = "jamie.rivera@example.com"
        const val MORGAN = "morgan.chen@example.com"
        val PASSWORDS = mapOf(JAMIE to "Chocolate1", MORGAN to "Caramel22")
    }
}
