/*
 * Lets tests that don't extend HpgoScreens reach HPGO screens. signedIn launches the app to Home
 * and then signs the seed account in. open taps the HPGO tab and picks a menu button by its label
 * text, and screen waits for the fragment that results. The view helpers walk a view tree
 * depth-first and scroll RecyclerView rows into place. ParkTimeZone swaps the JVM default time
 * zone for the park's for the length of a test.
 */
package com.syremex.hersheypark.fragments.hpgo

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.AppLauncher
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.answer
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.config.Config
import com.syremex.hersheypark.fragments.BaseFragment
import com.syremex.hersheypark.fragments.home.Home
import com.syremex.hersheypark.models.User
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.views.hpgo.CircleTabButton
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.TimeZone

/** The app started to Home, the seed account signed in, and HPGO screens opened from the HPGO tab's menu. */
object Hpgo {
    /**
     * Signs in only after Home is showing, unlike HpgoScreens.start, which signs in before
     * launching.
     */
    fun signedIn(): HomeActivity {
        val home = AppLauncher.next(AppLauncher.launch()) as HomeActivity
        awaitMain { home.currentBaseFragment is Home }
        answer<User> { ok, fail -> UserHelper.signIn("jamie.rivera@example.com", "Chocolate1", ok, fail) }
        return home
    }

    /** Taps the HPGO tab, then the menu's button for item, and waits for screen T. */
    inline fun <reified T : BaseFragment> open(home: HomeActivity, item: HPGOMenuItem): T {
        home.bottomNav.binding.hpgo.performClick()
        // The menu fragment's view must exist before it is read, and the !! on the next line rests
        // on this wait.
        awaitMain { home.supportFragmentManager.findFragmentByTag("hpgomenu")?.view != null }
        val menu = home.supportFragmentManager.findFragmentByTag("hpgomenu")!!.requireView()
        // Matches on the localized label text of item, so if no button carries that text, first
        // throws.
        find<Button>(menu) { it.text == home.getString(item.getLabelResId()) }.performClick()
        return screen(home)
    }

    /** Waits until screen T is current and its view is up. */
    inline fun <reified T : BaseFragment> screen(home: HomeActivity): T {
        // as? gives null while another fragment is current, so the wait continues until T is
        // current and has a view.
        awaitMain { (home.currentBaseFragment as? T)?.view != null }
        settle()
        return home.currentBaseFragment as T
    }

    /** The first view of type V in the tree that matches. */
    inline fun <reified V : View> find(root: View, crossinline match: (V) -> Boolean = { true }): V =
        all<V>(root).first { match(it) }

    inline fun <reified V : View> all(root: View): List<V> = views(root).filterIsInstance<V>()

    /**
     * Builds the list in pre-order: the root, then each child's whole subtree in index order. find
     * therefore returns the first match in that order.
     */
    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /** Lets the main looper run a second of frames and answers. */
    fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(5) }

    /** The view of a list's row at position, scrolled into place. */
    fun row(list: RecyclerView, position: Int): View {
        list.smoothScrollToPosition(position)
        settle()
        // findViewHolderForAdapterPosition is null for a row that has not been laid out, and the
        // scroll and settle above keep that from happening.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The texts of each of a list's rows. */
    fun rows(list: RecyclerView): List<List<String>> = (0 until list.adapter!!.itemCount).map { AppLauncher.texts(row(list, it)) }

    /** Taps the circle button titled title. */
    fun tap(root: View, title: String) = find<CircleTabButton>(root) { it.binding.circleTabTitle.text == title }.performClick()

    fun texts(home: HomeActivity): List<String> = AppLauncher.texts(home.window.decorView)
}

/** The device at the park: the server's times are the park's, and "today" is the park's day. */
class ParkTimeZone : ExternalResource() {
    /**
     * Holds the default read in before so that after can restore it for later tests.
     */
    private var before: TimeZone? = null
    override fun before() {
        before = TimeZone.getDefault()
        TimeZone.setDefault(Config.Time.timeZone)
    }
    override fun after() = TimeZone.setDefault(before)
}
