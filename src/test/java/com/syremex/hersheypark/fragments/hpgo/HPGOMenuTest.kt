/*
 * Drives the HPGO tab's menu end to end through HpgoScreens. Signed out, every menu item must stop
 * at the HPGOHome gate that offers sign-in. Signed in, every item must open its own screen class.
 * Both tests loop over HPGOMenuItem.entries, so an item added to the enum is checked without
 * editing the loops.
 */
package com.syremex.hersheypark.fragments.hpgo

import com.syremex.hersheypark.AppLauncher
import com.syremex.hersheypark.R
import com.syremex.hersheypark.fragments.ManageAlertsFragment
import com.syremex.hersheypark.fragments.hpgo.account.HPGOAccount
import com.syremex.hersheypark.fragments.hpgo.account.HPGOAddBand
import com.syremex.hersheypark.fragments.hpgo.account.HPGODigitalSeasonPasses
import com.syremex.hersheypark.fragments.hpgo.account.HPGOHome
import com.syremex.hersheypark.fragments.hpgo.account.HPGOSignInCreateAccount
import com.syremex.hersheypark.fragments.hpgo.account.HpgoScreens
import com.syremex.hersheypark.fragments.hpgo.diningplans.HPGODiningPlans
import com.syremex.hersheypark.fragments.hpgo.fasttrack.HPGOFastTrackHome
import com.syremex.hersheypark.fragments.hpgo.lists.ListsFragment
import com.syremex.hersheypark.fragments.hpgo.photos.HPGOPhotosHome
import com.syremex.hersheypark.fragments.hpgo.stats.HPGOStatsHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HPGOMenuTest : HpgoScreens() {

    @Test
    fun signedOutEveryItemLeadsToTheSignIn() {
        // With no email, start signs nobody in, so the app opens signed out.
        start()
        for (item in HPGOMenuItem.entries) {
            menu(item)
            // on waits until HPGOHome is the current, resumed fragment, so an item that opened its
            // own screen would never satisfy it.
            val gate = on<HPGOHome>()
            assertTrue(item.name, AppLauncher.texts(gate.requireView()).contains("Sign In or Create Account"))
        }
        // After the loop the last gate is still current, so its sign-in button must lead to the
        // sign-in and create-account pager.
        tap(screen.requireView(), R.id.hpgo_home_sign_in_button)
        on<HPGOSignInCreateAccount>()
    }

    @Test
    fun signedInEachItemOpensItsScreen() {
        start(signedInAs = JAMIE)
        val screens = mapOf(
            HPGOMenuItem.addWristband to HPGOAddBand::class, HPGOMenuItem.fastTrack to HPGOFastTrackHome::class,
            HPGOMenuItem.diningPlans to HPGODiningPlans::class, HPGOMenuItem.digitalSeasonPass to HPGODigitalSeasonPasses::class,
            HPGOMenuItem.digitalSummerCard to HPGODigitalSeasonPasses::class, HPGOMenuItem.ridePhotos to HPGOPhotosHome::class,
            HPGOMenuItem.rideStats to HPGOStatsHome::class, HPGOMenuItem.lists to ListsFragment::class,
            HPGOMenuItem.manageHPGO to HPGOAccount::class)
        // The key set must equal all entries, so an item with no mapped screen fails here before
        // anything is tapped.
        assertEquals(HPGOMenuItem.entries.toSet(), screens.keys)
        for ((item, screenClass) in screens) {
            menu(item)
            // This compares the exact class, so both pass items must land on
            // HPGODigitalSeasonPasses itself and not on a subclass.
            assertEquals(item.name, screenClass, screen::class)
        }
        // The account screen's own buttons reach the HPGO destinations too.
        tap(screen.requireView(), R.id.accountManageAlertsButton)
        on<ManageAlertsFragment>()
    }
}
