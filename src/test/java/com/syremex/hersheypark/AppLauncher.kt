/*
 * Starts activities under Robolectric as the system would and records each controller it creates,
 * in order. recreate uses that record to find an activity's controller, and closeAll uses it to
 * destroy the activities newest first. launch and next both build the activity from the class
 * named in the intent's component and run setup, which takes it through create, start and resume
 * to visible.
 */
package com.syremex.hersheypark

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The host's part of starting the app, as Android does it: the manifest's launcher activity gets the launcher
 * intent, and each activity the current one starts is created in its turn while the main looper runs.
 */
object AppLauncher {
    private val started = mutableListOf<ActivityController<out Activity>>()

    fun launch(): Activity {
        val app = ApplicationProvider.getApplicationContext<App>()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), launcher)
            .setup().also { started += it }.get()
    }

    /** Runs the main looper (its clock with it) until the activity starts another, then creates that one. */
    fun next(from: Activity, timeoutMillis: Long = 20_000): Activity? {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            // Checks for an intent the activity has asked to start before running the looper
            // again.
            val intent: Intent? = shadowOf(from).nextStartedActivity
            if (intent != null) {
                return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
                    .setup().also { started += it }.get()
            }
            // Each pass moves the looper clock 100 ms but sleeps only 10 ms of real time, so the
            // 20-second timeout can run the app's clock up to about 200 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        return null
    }

    /** Recreates an activity it started as Android does on a configuration change such as a rotation: saved, then restored. */
    fun recreate(activity: Activity): Activity = started.first { it.get() === activity }.recreate().get()

    /** Destroys the activities it started, as Android does when their task ends, so none outlives its test. */
    fun closeAll() {
        started.asReversed().forEach { it.close() }
        started.clear()
    }

    /** The texts shown in the view tree, in order. */
    fun texts(view: View): List<String> = when {
        // A hidden view hides its whole subtree, so nothing under it is read, and blank texts are
        // dropped.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
