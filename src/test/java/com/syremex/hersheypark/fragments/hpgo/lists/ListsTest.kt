/*
 * Tests the list feature end to end. Each test signs in, waits for ListManager to hold the fetched
 * lists and opens the named list's details. It then checks two things: the rows the RecyclerView
 * binds, and, through serverList, what APIClient now reports the server stores. openMustRide must
 * run first in every test, because it creates the Home activity that later taps go through.
 * Hpgo.settle lets posted UI work and network callbacks finish before rows are read again.
 */
package com.syremex.hersheypark.fragments.hpgo.lists

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.answer
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.fragments.hpgo.HPGOMenuItem
import com.syremex.hersheypark.fragments.hpgo.Hpgo
import com.syremex.hersheypark.models.HPList
import com.syremex.hersheypark.service.APIClient
import com.syremex.hersheypark.service.ListManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The seed account's list "Must Ride": Candymonium (done), Reese's Cupfusion (25 min) and the show Music Box Revue. */
@RunWith(RobolectricTestRunner::class)
class ListsTest {
    @get:Rule
    val park = ParkServerRule()

    /**
     * Fetches the lists afresh with APIClient.getLists through the answer helper and takes the
     * pair's first element, the success value. A null result means no list with that id exists on
     * the server any more.
     */
    private fun serverList(id: Int): HPList? =
        answer<List<HPList>> { ok, fail -> APIClient.getLists(ok, fail) }.first!!.firstOrNull { it.id == id }

    private fun openMustRide(): Pair<HomeActivity, RecyclerView> {
        val home = Hpgo.signedIn()
        // the lists the app fetches once signed in
        awaitMain { ListManager.lists.isNotEmpty() }
        Hpgo.tap(Hpgo.open<ListsFragment>(home, HPGOMenuItem.lists).requireView(), "Must Ride")
        return home to Hpgo.find(Hpgo.screen<ListDetailsFragment>(home).requireView())
    }

    /** Each row as the attraction's name or the separator's text. */
    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).mapNotNull { position ->
        val row = Hpgo.row(list, position)
        (row.findViewById<TextView>(R.id.card_title) ?: row.findViewById(R.id.listSeparator))?.text?.toString()
    }

    @Test
    fun aListOpensSortsAndMarkingAnItemDoneMovesItUnderDoneHereAndOnTheServer() {
        val (_, list) = openMustRide()
        assertEquals(listOf("Music Box Revue", "Reese's Cupfusion", "Done", "Candymonium"), rows(list))

        // The sort control sits in the first row. Sorting by wait time lifts the ride with a wait
        // above the show, while the Done separator and its item keep their places.
        Hpgo.row(list, 0).findViewById<View>(R.id.listSortByWaitTimes)!!.performClick()
        Hpgo.settle()
        assertEquals(listOf("Reese's Cupfusion", "Music Box Revue", "Done", "Candymonium"), rows(list))

        // Row 1 now holds the ride that sorting moved to the top. Marking it visited moves it
        // below the Done separator, ahead of the item already done. The server check finds it by
        // its item id, 77.
        Hpgo.row(list, 1).findViewById<View>(R.id.card_mark_as_visited)!!.performClick()
        Hpgo.settle()
        assertEquals(listOf("Music Box Revue", "Done", "Reese's Cupfusion", "Candymonium"), rows(list))
        assertEquals(true, serverList(1)!!.items.first { it.itemId == 77 }.done)
    }

    @Test
    fun deletingSelectedItemsInEditModeUpdatesTheListAndTheServer() {
        val (home, list) = openMustRide()
        // Edit mode is entered through the activity's options menu. In the default order row 1 is
        // the show, so deleting it leaves item ids 1 and 77 on the server.
        shadowOf(home).clickMenuItem(R.id.action_edit)
        Hpgo.settle()
        Hpgo.row(list, 1).findViewById<View>(R.id.editCheckbox)!!.performClick()
        // The Delete action is found by its text anywhere in the window, not by a view id.
        Hpgo.find<TextView>(home.window.decorView) { it.text == "Delete" }.performClick()
        Hpgo.settle()

        assertEquals(listOf("Reese's Cupfusion", "Done", "Candymonium"), rows(list))
        assertEquals(listOf(1, 77), serverList(1)!!.items.map { it.itemId }.sorted())
    }

    @Test
    fun deletingTheListGoesBackToTheListsWithoutIt() {
        val (home, list) = openMustRide()
        // The list's delete button is in its last row. Confirming the AlertDialog removes the list
        // and returns to ListsFragment, which then holds only the other seed list.
        Hpgo.row(list, list.adapter!!.itemCount - 1).findViewById<View>(R.id.list_delete_button)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val lists = Hpgo.screen<ListsFragment>(home)
        assertEquals(listOf("Snacks"), Hpgo.rows(Hpgo.find(lists.requireView())).map { it.first() })
        assertNull(serverList(1))
    }
}
