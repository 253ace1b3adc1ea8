/*
 * Verifies the season pass points screen, which is drawn with Compose, by reading its semantics
 * tree rather than views. The test reaches the screen from the account screen and a member tap,
 * then finds the Compose host by its ViewRootForTest interface. It collects every Text in the
 * unmerged tree, switches tabs through a semantics action and reads the same root again.
 */
package com.syremex.hersheypark.fragments.hpgo.points

import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.R
import com.syremex.hersheypark.fragments.hpgo.HPGOMenuItem
import com.syremex.hersheypark.fragments.hpgo.Hpgo
import com.syremex.hersheypark.fragments.hpgo.account.HPGOAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jamie's season pass: 1,350 points at level 2 of 4; challenges available and completed, rewards unlocked and locked. */
@RunWith(RobolectricTestRunner::class)
class PointsTest {
    @get:Rule
    val park = ParkServerRule()

    /**
     * Flattens the tree depth first, parent before children, so the root and every descendant are
     * searched.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * A node may carry several text pieces or none. Nodes without the Text property add nothing.
     */
    private fun texts(root: SemanticsNode) = nodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    @Test
    fun thePointsScreenShowsTheMembersLevelAndItsChallengesAndRewards() {
        val home = Hpgo.signedIn()
        Hpgo.open<HPGOAccount>(home, HPGOMenuItem.manageHPGO).requireView().findViewById<View>(R.id.accountSeasonPassPoints)!!.performClick()
        Hpgo.tap(Hpgo.screen<HPGOSeasonPassPointsHome>(home).requireView(), "Jamie Rivera")
        val member = Hpgo.screen<HPGOSeasonPassPointsMember>(home)
        // The unmerged tree keeps each Text on its own node, so a label and a value inside one
        // clickable group stay separate strings.
        val root = Hpgo.all<View>(member.requireView()).filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode

        val shown = texts(root)
        assertTrue(shown.containsAll(listOf("Jamie Rivera", "1,350", "Earn 1,150 more points to reach Level 3")))
        assertTrue(shown.containsAll(listOf("Ride Candymonium", "Daily", "Five visits")))
        assertFalse("Free fountain drink" in shown)

        // The Rewards tab is the node whose only text is "Rewards". It is clicked by invoking its
        // OnClick semantics action, not by a touch event.
        nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("Rewards") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        Hpgo.settle()
        assertTrue(texts(root).containsAll(listOf("Free fountain drink", "Level 2", "Free Fast Track Single Ride")))
    }
}
