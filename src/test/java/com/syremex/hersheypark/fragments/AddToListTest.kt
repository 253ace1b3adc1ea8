/*
 * Signs in on Home, opens a ride's details, and opens the add-to-list sheet from the bookmark. It
 * then checks on the server that tapping a list adds the ride and that a confirmed second tap
 * removes it. It also checks that a list created from the sheet, and kept across a rotation, holds
 * the ride. Every server check goes through serverLists, which calls APIClient again each time, so
 * the waits poll the server's current state.
 */
package com.syremex.hersheypark.fragments

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.AppLauncher
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.GenericFragmentActivity
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.answer
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.extensions.attraction
import com.syremex.hersheypark.fragments.home.Home
import com.syremex.hersheypark.models.AttractionType
import com.syremex.hersheypark.models.HPList
import com.syremex.hersheypark.models.User
import com.syremex.hersheypark.service.APIClient
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.ListManager
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.service.UserHelperTest
import com.syremex.hersheypark.views.FormField
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AddToListTest {
    @get:Rule
    val park = ParkServerRule()

    /**
     * The !! on .first fails here if the call's first value is null.
     */
    private fun serverLists(): List<HPList> = answer<List<HPList>> { ok, fail -> APIClient.getLists(ok, fail) }.first!!

    /** Home, signed in, on the Comet's details; its bookmark opens the add-to-list sheet. */
    private fun sheetForComet(): Pair<HomeActivity, AddToListFragment> {
        val home = AppLauncher.next(AppLauncher.launch()) as HomeActivity
        awaitMain { home.currentBaseFragment is Home }
        // The returned user is not used; only the signed-in state matters for the steps that
        // follow.
        answer<User> { ok, fail -> UserHelper.signIn(UserHelperTest.EMAIL, UserHelperTest.PASSWORD, ok, fail) }
        awaitMain { ListManager.lists.isNotEmpty() }
        // Attraction 2 of type RIDE gives the id that every itemId == 2 check below looks for.
        home.currentBaseFragment!!.attraction(Info.currentIndex!!.getAttraction(2, AttractionType.RIDE)!!, "list")
        awaitMain { (home.currentBaseFragment as? AttractionDetailsFragment)?.view?.isAttachedToWindow == true }
        // The bookmark sits in the action bar's custom view and is looked up only once the details
        // view is attached.
        home.supportActionBar!!.customView.requireViewById<View>(R.id.attraction_details_app_bar_bookmark).performClick()
        awaitMain { (home.supportFragmentManager.findFragmentByTag("addToList") as? AddToListFragment)?.view?.isAttachedToWindow == true }
        return home to home.supportFragmentManager.findFragmentByTag("addToList") as AddToListFragment
    }

    @Test
    fun aRideTappedInAListIsOnTheServersListAndTappedAgainComesOff() {
        val (_, sheet) = sheetForComet()
        val rows = sheet.requireView().requireViewById<RecyclerView>(R.id.add_to_list_list)
        awaitMain { AppLauncher.texts(rows).containsAll(listOf("Must Ride", "Snacks")) }
        // A lambda, so the row is found afresh on each use. The RecyclerView can rebind or reuse
        // its children after a change, so a view kept from before could be showing another list.
        val mustRide = { (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Must Ride" in AppLauncher.texts(it) } }

        mustRide().performClick()
        // Checked on the server first, then on the row's checkbox, which turns selected once the
        // screen shows the add.
        awaitMain { serverLists().first { it.name == "Must Ride" }.items.any { it.itemId == 2 } }
        awaitMain { mustRide().requireViewById<View>(R.id.listCheckbox).isSelected }

        // on a list that holds it already, the confirm takes it off
        mustRide().performClick()
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { serverLists().first { it.name == "Must Ride" }.items.none { it.itemId == 2 } }
    }

    @Test
    fun aListCreatedFromTheSheetHoldsTheRideOnTheServer() {
        val (home, sheet) = sheetForComet()
        sheet.requireView().requireViewById<View>(R.id.add_to_list_save_button).performClick()
        // The save button starts a separate activity that holds the new-list form.
        val typed = AppLauncher.next(home) as GenericFragmentActivity
        awaitMain { typed.supportFragmentManager.fragments.any { it is CreateNewList && it.view != null } }
        typed.requireViewById<FormField>(R.id.list_name).value = "Coasters"
        // a rotation keeps the form and what was typed in it
        val create = AppLauncher.recreate(typed) as GenericFragmentActivity
        awaitMain { create.supportFragmentManager.fragments.any { it is CreateNewList && it.view != null } }
        assertEquals("Coasters", create.requireViewById<FormField>(R.id.list_name).value)
        create.requireViewById<View>(R.id.create_list_button).performClick()
        // Creating the list closes the form's activity. The new list is then looked for on the
        // server, and firstOrNull with == true keeps the wait false until the list exists.
        awaitMain { create.isFinishing }
        awaitMain { serverLists().firstOrNull { it.name == "Coasters" }?.items?.any { it.itemId == 2 } == true }
    }
}
