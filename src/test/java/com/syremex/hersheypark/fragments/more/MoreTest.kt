/*
 * Drives the More tab from a real launch: openMore starts the app, waits for Home, taps the bottom
 * navigation and binds the More layout. Every step waits with awaitMain on currentBaseFragment,
 * because screen changes happen asynchronously. The home field is set only by openMore, so each
 * test must call it before the other helpers.
 */
package com.syremex.hersheypark.fragments.more

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.AppLauncher
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.databinding.FragmentMoreBinding
import com.syremex.hersheypark.fragments.ManageAlertsFragment
import com.syremex.hersheypark.fragments.home.Home
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.views.BasicRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoreTest {
    @get:Rule
    val park = ParkServerRule()


    private lateinit var home: HomeActivity

    private fun openMore(): FragmentMoreBinding {
        home = AppLauncher.next(AppLauncher.launch()) as HomeActivity
        awaitMain { home.currentBaseFragment is Home }
        home.bottomNav.binding.more.performClick()
        awaitMain { home.currentBaseFragment is MoreFragment }
        return FragmentMoreBinding.bind(home.currentBaseFragment!!.requireView())
    }

    private fun back(): View {
        val from = home.currentBaseFragment
        home.onBackPressedDispatcher.onBackPressed()
        // Waiting for a different fragment is not enough on its own. Its view must also exist
        // before requireView can be called.
        awaitMain { home.currentBaseFragment.let { it != from && it?.view != null } }
        return home.currentBaseFragment!!.requireView()
    }

    /** The list's row at a position, once laid out. */
    private fun row(list: Int, position: Int): View {
        val recycler = home.currentBaseFragment!!.requireView().findViewById<RecyclerView>(list)!!
        // findViewHolderForAdapterPosition returns null until the RecyclerView has laid out that
        // position, so the check is retried on the main looper.
        awaitMain { recycler.findViewHolderForAdapterPosition(position) != null }
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun texts() = AppLauncher.texts(home.currentBaseFragment!!.requireView())

    @Test
    fun theMoreTabListsTheIndexLinksAndItsRowsOpenTheirScreens() {
        val more = openMore()
        assertTrue(texts().containsAll(listOf("Buy Tickets", "Frequently Asked Questions", "Park Map", "Season Pass Account", "Send Feedback")))
        // each screen titles the action bar
        assertEquals("More", home.supportActionBar!!.title)

        more.moreAlerts.performClick()
        awaitMain { home.currentBaseFragment is ManageAlertsFragment }
        assertEquals("Alerts", home.supportActionBar!!.title)

        // a link's action: the index's FAQ link opens the FAQ categories
        (FragmentMoreBinding.bind(back()).moreLinksHolder.getChildAt(1) as BasicRow).binding.basicRow.performClick()
        awaitMain { home.currentBaseFragment is FAQFragment }
        assertTrue(texts().containsAll(listOf("Tickets", "Fast Track", "Accessibility")))
        assertEquals("FAQ", home.supportActionBar!!.title)
    }

    @Test
    fun aFaqCategoryListsItsQuestionsAndAQuestionOpensItsAnswer() {
        openMore().moreFAQs.performClick()
        awaitMain { home.currentBaseFragment is FAQFragment }
        row(R.id.faq_list, 1).performClick()
        // The fragment swap and the question rows arrive separately, so the wait checks both the
        // view and the first question's text.
        awaitMain { home.currentBaseFragment?.view != null && texts().contains("What is Fast Track?") }
        assertEquals(listOf("What is Fast Track?", "Where can I buy Fast Track?"), texts())

        // Row 1 is the category's second question, and its answer text appears after the tap.
        row(R.id.faq_list, 1).performClick()
        assertTrue(texts().contains("Online, in the app, or at the Fast Track booth by the main entrance."))

        // the root's search looks through every category's questions; nothing found shows the empty state
        val search = back().findViewById<EditText>(R.id.faq_search_field)!!
        search.setText("wheelchairs")
        // The search field's own text is among the collected texts, so a single match lists the
        // query followed by the matching question.
        awaitMain { texts() == listOf("wheelchairs", "Are wheelchairs available?") }
        search.setText("zzz")
        awaitMain { texts().contains(home.getString(R.string.empty_search_title)) }
        // With no match the list is hidden, not merely emptied.
        assertFalse(home.currentBaseFragment!!.requireView().findViewById<View>(R.id.faq_list)!!.isShown)
    }

    @Test
    fun anOpenedMessageIsNoLongerUnreadAndTheBadgesDrop() {
        val more = openMore()
        // The loaded index's first message starts unread. Two unread messages give a badge of 2 on
        // both the More row and the bottom navigation tab.
        val message = Info.currentIndex!!.messages.first()
        assertTrue(message.isUnread)
        assertEquals("2", more.moreMessagesBadge.text.toString())
        assertEquals("2", home.bottomNav.binding.more.binding.badge.text.toString())

        more.moreMessages.performClick()
        awaitMain { home.currentBaseFragment is MessagesListFragment }
        // Row 1 is the first message, because position 0 of the messages list is its header.
        row(R.id.messages_list, 1).performClick()
        awaitMain { home.currentBaseFragment is MessageDetailsFragment }
        assertEquals(listOf(message.name, message.description), texts())

        // Opening the details marks the message read. The badge updates asynchronously, hence the
        // wait before the model is checked.
        awaitMain { home.bottomNav.binding.more.binding.badge.text.toString() == "1" }
        assertFalse(message.isUnread)
        back()
        // The list rebinds after going back, so the test waits for more than three texts before
        // reading the header's unread count.
        awaitMain { texts().size > 3 }
        assertEquals(listOf("Messages", "1", "Unread"), texts().take(3))
        back()
        assertEquals("1", FragmentMoreBinding.bind(home.currentBaseFragment!!.requireView()).moreMessagesBadge.text.toString())
    }
}
