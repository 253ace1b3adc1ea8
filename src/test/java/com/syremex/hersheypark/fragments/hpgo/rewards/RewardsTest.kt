/*
 * Walks from the account screen to one member's season pass rewards and then into the redeem
 * sheet. Rows are read by position from the RecyclerView, and the sheet is found by its fragment
 * tag. The pass barcode is checked only by the size of the bitmap the sheet draws.
 */
package com.syremex.hersheypark.fragments.hpgo.rewards

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.AppLauncher
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.R
import com.syremex.hersheypark.fragments.hpgo.HPGOMenuItem
import com.syremex.hersheypark.fragments.hpgo.Hpgo
import com.syremex.hersheypark.fragments.hpgo.account.HPGOAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RewardsTest {
    @get:Rule
    val park = ParkServerRule()

    @Test
    fun aMembersRewardsListAndTheRedeemSheetShowsTheirPassBarcode() {
        val home = Hpgo.signedIn()
        Hpgo.open<HPGOAccount>(home, HPGOMenuItem.manageHPGO).requireView().findViewById<View>(R.id.accountSeasonPassRewards)!!.performClick()
        Hpgo.tap(Hpgo.screen<HPGOSeasonPassRewardsHome>(home).requireView(), "Jamie Rivera")
        val list: RecyclerView = Hpgo.find(Hpgo.screen<HPGOSeasonPassRewardsMember>(home).requireView())

        // Rows without a rewardTitle view, such as the member header at position 0, give null.
        // That is why the expected set contains null.
        val titles = (0 until list.adapter!!.itemCount).map { Hpgo.row(list, it).findViewById<TextView>(R.id.rewardTitle)?.text?.toString() }
        assertEquals(listOf("Jamie Rivera", "Season Pass"), AppLauncher.texts(Hpgo.row(list, 0)))
        assertEquals(setOf(null, "Free Guest Ticket", "Discount at the Chocolate Shop"), titles.toSet())

        // The row is chosen by the title's index, so the click follows that reward wherever the
        // adapter places it.
        Hpgo.row(list, titles.indexOf("Free Guest Ticket")).performClick()
        Hpgo.settle()
        val sheet = home.supportFragmentManager.findFragmentByTag("rewardsRedeem") as HPGOSeasonPassRewardsRedeem
        val shown = AppLauncher.texts(sheet.requireView())
        assertTrue(shown.containsAll(listOf("Free Guest Ticket", "Jamie Rivera", "Season Pass", "600123450001")))
        // The barcode ImageView holds a BitmapDrawable, and the sheet renders it at 500 by 500
        // pixels.
        val barcode = (sheet.requireView().findViewById<android.widget.ImageView>(R.id.barcode_view)!!.drawable as BitmapDrawable).bitmap
        assertEquals(500 to 500, barcode.width to barcode.height)
    }
}
