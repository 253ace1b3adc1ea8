/*
 * Tracks whether the Dark Nights filter is on and schedules a once-per-park-day promo screen
 * during today's Dark Nights hours. It then turns the promo's result code into navigation on the
 * home fragment. updateFromFilters sets currentStatus and pushes only real changes to weakly held
 * listeners. displayDarkNightsPromoIfNeeded passes several gates before starting a five-second
 * timer that records the day and launches the promo. handleActivityResult is the follow-up step:
 * it receives the promo's result code and opens the explore area, the map or a web view. The
 * shared state is the status flag, the listener list and the single pending timer.
 */
package com.syremex.hersheypark.service

import android.app.Activity
import android.content.Intent
import com.syremex.hersheypark.activities.DarkNightsPromoActivity
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.extensions.asDBFormat
import com.syremex.hersheypark.extensions.getAsZonedDateTime
import com.syremex.hersheypark.extensions.exploreArea
import com.syremex.hersheypark.extensions.isInFuture
import com.syremex.hersheypark.extensions.isInPast
import com.syremex.hersheypark.extensions.mapView
import com.syremex.hersheypark.extensions.nowInPark
import com.syremex.hersheypark.extensions.webViewOut
import com.syremex.hersheypark.models.AttractionType
import com.syremex.hersheypark.models.filters.FilterSection
import com.syremex.hersheypark.utils.logDebug
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

/**
 * Singleton object for managing Dark Nights status
 */
object DarkNightsManager {
    
    /**
     * Starts false and changes only in updateFromFilters, so a first filter list that lacks an
     * enabled Dark Nights section sends no notification.
     */
    var currentStatus = false
        private set
    
    /**
     * Listeners are held by weak reference, so registering does not keep them alive; cleared
     * entries are pruned after each notification.
     */
    private var listeners = mutableListOf<WeakReference<DarkNightsListener>>()
    /**
     * Holds the one pending promo timer, so that a new schedule or cancelTimer can stop the
     * previous one.
     */
    private var promoTimer: Timer? = null
    
    // Notify all registered listeners about status change
    private fun notifyListeners(newStatus: Boolean) {
        // Live listeners are gathered into a new list before any callback runs, and pruning
        // happens only afterwards.
        listeners.mapNotNull { it.get() }.forEach { listener ->
            listener.onDarkChanged(newStatus)
        }
        // Clean up dead references
        listeners = listeners.filter { it.get() != null }.toMutableList()
    }
    
    // MARK: - Action Navigation
    
    private fun navigateToExploreArea(activity: HomeActivity) {
        // If the index, a Dark Nights explore item or the current fragment is missing, this
        // silently does nothing; the two helpers below return the same way without a fragment.
        val areas = Info.currentIndex?.explore ?: return
        val darkNightsArea = areas.firstOrNull { it.isDarkNightsItem } ?: return
        val homeFragment = activity.currentBaseFragment ?: return
        
        homeFragment.exploreArea(darkNightsArea)
    }
    
    private fun openTicketsWebView(activity: HomeActivity) {
        val homeFragment = activity.currentBaseFragment ?: return
        homeFragment.webViewOut("dark-nights-tickets")
    }
    
    private fun openMapView(activity: HomeActivity) {
        val homeFragment = activity.currentBaseFragment ?: return
        homeFragment.mapView(AttractionType.DARKNIGHTS)
    }

    fun addListener(listener: DarkNightsListener) {
        // Duplicates are found by equality against the referenced objects, so the same listener
        // added twice is stored once.
        if (listeners.isNotEmpty() && listeners.any { it.get() == listener }) return
        listeners.add(WeakReference(listener))
    }
    
    fun cancelTimer() {
        // Any exception from cancelling is printed rather than thrown; with no timer this does
        // nothing.
        runCatching { promoTimer?.cancel() }.onFailure { it.printStackTrace() }
    }
    
    fun updateFromFilters(filters: List<FilterSection>) {
        // A missing Dark Nights section counts as off. For example, if the status is true and the
        // filters lack the section, the status becomes false and listeners are notified.
        val newStatus = filters.find { it.attractionType == AttractionType.DARKNIGHTS }?.isOn ?: false
        if (newStatus != currentStatus) {
            currentStatus = newStatus
            notifyListeners(newStatus)
        }
    }
    
    /**
     * Display dark nights promo if needed. Requires an activity to launch the promo.
     * @param activity The activity to launch the promo from
     * @return true if promo will be displayed, false otherwise
     */
    fun displayDarkNightsPromoIfNeeded(activity: Activity): Boolean {
        // Check if park has dark nights attractions
        if (!hasDarkNights()) {
            logDebug("DarkNightsPromo", "Not showing, dark nights not available")
            return false
        }
        
        // The day key is today's date in park time, in DB format, and is compared as a string with
        // the stored value.
        val currentDay = nowInPark().asDBFormat
        // The key is written only inside the timer task, so a timer cancelled before it fires
        // leaves the day unmarked and the promo can be scheduled again.
        val lastShownDay: String? = Prefs.getString("darkNightsLastShownDay")
        
        // Already shown this day? Skip.
        if (lastShownDay == currentDay) {
            logDebug("DarkNightsPromo", "Not showing, already showed today", lastShownDay, currentDay)
            return false
        }
        
        // Get today's dark nights hours
        val todaysDarkNightsHours = Info.currentIndex?.darkNights?.firstNotNullOfOrNull { it.statusHours }
        
        // Hours come from the first Dark Nights entry that has statusHours; if no entry has them,
        // the promo is skipped.
        if (todaysDarkNightsHours == null) {
            logDebug("DarkNightsPromo", "Not showing, no dark nights hours available. Closed today probably")
            return false
        }
        
        // Check if we're in the future or past
        val isInFuture = todaysDarkNightsHours.opens.getAsZonedDateTime().isInFuture()
        val isInPast = todaysDarkNightsHours.closes.getAsZonedDateTime().isInPast()
        
        // Shows only inside the window. Before opens, isInFuture is true; after closes, isInPast
        // is true; either one skips the promo.
        if (isInFuture || isInPast) {
            logDebug("DarkNightsPromo", "Not showing, not within dark nights hours",
                "Now is: ", nowInPark(),
                "Opens: ", todaysDarkNightsHours.opens.getAsZonedDateTime(),
                "Closes: ", todaysDarkNightsHours.closes.getAsZonedDateTime())
            return false
        }
        
        // Within dark nights hours, set up timer
        logDebug("DarkNightsPromo", "Scheduling timer!")
        // Cancelling first means repeated calls within the delay leave only one pending promo.
        cancelTimer()
        
        val timer = Timer()
        promoTimer = timer
        // java.util.Timer runs this task on its own thread after 5000 ms; the day is stored just
        // before the promo is launched.
        timer.schedule(object : TimerTask() {
            override fun run() {
                logDebug("DarkNightsPromo", "Showing!")
                Prefs.putString("darkNightsLastShownDay", currentDay)
                val intent = Intent(activity, DarkNightsPromoActivity::class.java)
                activity.startActivityForResult(intent, 666)
            }
        }, 5000)
        // True means the promo was scheduled, not shown; a cancelTimer within the five seconds
        // stops it.
        return true
    }
    
    /**
     * Handle result from dark nights promo activity
     */
    fun handleActivityResult(resultCode: Int, activity: HomeActivity) {
        // Any result code other than these three is ignored.
        when (resultCode) {
            6661 -> {
                navigateToExploreArea(activity)
            }
            6662 -> {
                openMapView(activity)
            }
            6663 -> {
                openTicketsWebView(activity)
            }
        }
    }
    
    /**
     * Check if the current park has dark nights attractions
     */
    fun hasDarkNights(): Boolean {
        // A null index or a null list counts as having no Dark Nights.
        return Info.currentIndex?.darkNights?.isNotEmpty() == true
    }
}
