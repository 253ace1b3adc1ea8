/*
 * Keeps the signed-in user and a logged-in flag in memory, mirrors both into Prefs, and restores
 * them when the object is first used. Sign-in, registration, user fetches, profile updates and
 * logout all end in setUser. setUser saves the value, sets the logged-in flag from it, syncs the
 * Braze profile and notifies the registered listeners. On start-up, a restored session with no
 * user or token is logged out; otherwise the user is fetched again in the background. Listeners
 * are held weakly, and dead references are pruned on each notification.
 */
package com.syremex.hersheypark.service

import android.icu.util.Calendar
import com.braze.Braze
import com.braze.enums.Month
import com.syremex.hersheypark.App
import com.syremex.hersheypark.extensions.sha256
import com.syremex.hersheypark.models.RidePicture
import com.syremex.hersheypark.models.RideStats
import com.syremex.hersheypark.models.User
import com.syremex.hersheypark.models.UserMember
import java.lang.ref.WeakReference

/**
 * Helper class for sharing information about the logged in user across the app
 */
object UserHelper {

    private const val LOGGED_IN_CACHE_KEY = "loggedIn"
    private const val USER_CACHE_KEY = "user"

    private var loggedIn = false
    private var currentUser: User? = null

    private var listeners: MutableList<WeakReference<LoginStatusChangedListener>> = ArrayList()

    init {
        // Restoring the flag first decides whether a cached user is read at all; setUser then
        // rewrites the flag from whether that user is null.
        setLoggedIn(Prefs.getBoolean(LOGGED_IN_CACHE_KEY))
        if (loggedIn) {
            setUser(Prefs.getObject(USER_CACHE_KEY, User::class.java))
            // A saved flag of true with no readable user or token is treated as a broken session
            // and cleared through logout.
            if (user == null || authToken == null) {
                logout()
            }
            else {
                refreshPointsTier()
            }
        }
    }

    val user: User? get() = currentUser

    val authToken: String? get() = user?.authToken

    val accountHolderMember: UserMember? get() = user?.accountHolderMember

    /**
     * False both when the profile is complete and when there is no account holder member, since
     * null is not equal to false.
     */
    val isProfileIncomplete get() = accountHolderMember?.isProfileComplete == false

    val isLoggedIn get() = loggedIn

    val cachedPhotos: List<RidePicture>? get() = Cache.getPhotos()

    val cachedStats: List<RideStats>? get() = Cache.getStats()

    /**
     * Written straight to Prefs so the init block sees the same value on the next launch; setUser
     * also calls this, keeping the flag equal to whether a user is set.
     */
    fun setLoggedIn(newValue: Boolean) {
        loggedIn = newValue
        Prefs.putBoolean(LOGGED_IN_CACHE_KEY, loggedIn)
    }

    fun setUser(newValue: User?) {
        currentUser = newValue
        Prefs.putObject(USER_CACHE_KEY, currentUser)
        setLoggedIn(currentUser != null)

        syncBrazeUser()

        // Drops references whose listener was collected, then calls each live one; listeners fire
        // on every setUser call, including refreshes where the login status did not change.
        listeners = listeners.filter { it.get() != null }.toMutableList()
        listeners.forEach {
            it.get()?.onLoginStatusChanged()
        }
    }

    private fun refreshPointsTier() {
        val authToken = authToken

        if (authToken == null) {
            logout()
            return
        }

        APIClient.fetchUser(authToken, {
            setUser(it)
        }, {
            // Only backend errors end the session; other error types keep the cached user and
            // token.
            if (it.type == APIError.APIErrorType.BACKEND) {
                logout()
            }
        })
    }

    private fun cachePhotos(photos: List<RidePicture>) {
        Cache.savePhotos(photos)
    }

    private fun cacheStats(stats: List<RideStats>) {
        Cache.saveStats(stats)
    }

    /**
     * The Braze user id is the SHA-256 hash of the email, so profile fields are pushed only when
     * that hash differs from the current Braze id, as after a sign-in or an email change; with no
     * user, nothing happens.
     */
    fun syncBrazeUser() {
        val braze = Braze.getInstance(App.appContext)
        user?.let {
            val hashedEmail = it.email.sha256()
            val currentId = braze.currentUser?.userId
            if (hashedEmail != currentId) {
                braze.changeUser(hashedEmail)

                braze.currentUser?.apply {
                    setEmail(it.email)
                    setFirstName(it.firstName)
                    setLastName(it.lastName)
                }

                braze.currentUser?.apply {
                    val dateOfBirth = it.dateOfBirth
                    if (dateOfBirth != null) {
                        val cal = Calendar.getInstance()
                        cal.time = dateOfBirth

                        // The zero-based Calendar.MONTH value is passed to Month.getMonth; a null
                        // result skips the birth date entirely.
                        val month = Month.getMonth(cal.get(Calendar.MONTH))
                        if (month != null) {
                            setDateOfBirth(
                                cal.get(Calendar.YEAR),
                                month,
                                cal.get(Calendar.DATE)
                            )
                        }
                    }
                }
            }
        }
    }

    fun signIn(email: String, password: String, success: (User) -> Unit, failure: (APIError) -> Unit) {
        APIClient.signIn(email, password, {
            NewAnalytics.Builder.create("signed_in").logEvent()
            // setUser runs before the caller's callback, so listeners and UserHelper.user already
            // hold the new user when success runs.
            setUser(it)
            success(it)
        }, {
            failure(it)
        })
    }

    fun register(vars: Map<String, String>, success: (User) -> Unit, failure: (APIError) -> Unit) {
        APIClient.register(vars, {
            setUser(it)
            success(it)
        }, {
            failure(it)
        })
    }

    fun fetchUser(success: (User) -> Unit, failure: (APIError) -> Unit) {
        val authToken = authToken
        // Fails locally with a system error instead of calling the API when no token is available.
        if (authToken == null) {
            failure(APIError.systemError(NoAuthTokenException()))
            return
        }

        APIClient.fetchUser(authToken, {
            setUser(it)
            success(it)
        }, {
            failure(it)
        })
    }

    fun fetchRideStats(success: (List<RideStats>) -> Unit, failure: (APIError) -> Unit) {
        APIClient.fetchRideStats({
            // Newest rides first; the same sorted list is cached and returned, so cachedStats
            // matches what the caller received.
            val sorted = it.sortedByDescending { ride -> ride.date }
            cacheStats(sorted)
            success(sorted)
        }, {
            failure(it)
        })
    }

    fun fetchPhotos(success: (List<RidePicture>) -> Unit, failure: (APIError) -> Unit) {
        APIClient.fetchPhotos({
            val sorted = it.sortedWith(RidePicture.comparatorDate)
            cachePhotos(sorted)
            success(sorted)
        }, {
            failure(it)
        })
    }

    fun updateProfile(user: User, vars: Map<String, String>, success: (User) -> Unit, failure: (APIError) -> Unit) {
        val authToken = authToken
        if (authToken == null) {
            failure(APIError.systemError(NoAuthTokenException()))
            return
        }

        APIClient.updateProfile(user, vars, authToken, {
            setUser(it)
            success(user)
        }, {
            failure(it)
        })
    }

    /**
     * The token is read before setUser(null) clears it, so the server logout can still be sent;
     * the local clearing that follows does not wait on or depend on that call.
     */
    fun logout() {
        val authToken = authToken

        authToken?.run {
            APIClient.logout(this)
        }
        NewAnalytics.Builder.create("signed_out").logEvent()
        setUser(null)
        Cache.clearAll()
        Braze.wipeData(App.appContext)
    }
    
    /**
     * Only a weak reference is kept, so the caller must hold the listener itself or it may be
     * dropped before it fires.
     */
    fun addLoginListener(listener: LoginStatusChangedListener) {
        listeners.add(WeakReference(listener))
    }
}
