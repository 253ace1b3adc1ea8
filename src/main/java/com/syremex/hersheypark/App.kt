/*
 * Application subclass that publishes itself through a static instance and sets up the app's
 * services in a fixed order when the process starts: storage first, then analytics, image loading,
 * push, and the geofence and wait-time alert managers.
 */
package com.syremex.hersheypark

import android.app.Application
import android.content.Context
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.glide.GlideImageLoader
import com.syremex.hersheypark.service.Cache
import com.syremex.hersheypark.service.GeofenceManager
import com.syremex.hersheypark.service.NewAnalytics
import com.syremex.hersheypark.service.Prefs
import com.syremex.hersheypark.service.PushManager
import com.syremex.hersheypark.service.WaitTimeAlertManager

/**
 * The application: keeps the one instance for code that has no context of its own, and sets up
 * storage, analytics, push and the sync listeners before the first activity starts.
 */
class App : Application() {

    companion object {
        /**
         * Set in onCreate before anything else; reading it, or appContext, any earlier throws, as
         * any unset lateinit property does.
         */
        lateinit var instance: App
            private set

        val appContext: Context
            get() = instance.applicationContext
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that the managers set up below can already reach appContext.
        instance = this

        // Hawk and Reservoir first: the managers below read them in their init blocks.
        Prefs.init(this)
        Cache.init(this)
        NewAnalytics.init(this)

        // The gallery's BigImageView loads through Glide.
        BigImageViewer.initialize(GlideImageLoader.with(this))

        // PushManager configures Braze and registers its lifecycle listener on first access.
        PushManager
        // Both register themselves as data sync listeners on first access.
        GeofenceManager.updateGeofences()
        WaitTimeAlertManager.updateBackgroundService()
    }
}
