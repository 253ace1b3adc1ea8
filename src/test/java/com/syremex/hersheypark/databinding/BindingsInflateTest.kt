/*
 * Finds every generated binding class on disk next to ActivitySplashBinding and calls each one's
 * static inflate by reflection with an activity-based themed context. The root cause of every
 * failure is collected, so all broken layouts show up in one assertion.
 */
package com.syremex.hersheypark.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.syremex.hersheypark.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Every layout inflates through its binding class: a missing or mistyped view fails it. */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        // an activity's context, as a layout naming a fragment in a FragmentContainerView needs one
        val context = ContextThemeWrapper(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // File(URI) needs a file: URI, so this works only while the binding classes sit in a
        // directory, not inside a jar.
        val dir = File(ActivitySplashBinding::class.java.getResource("ActivitySplashBinding.class")!!.toURI()).parentFile
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
        val failures = bindings.mapNotNull { name ->
            val binding = Class.forName("com.syremex.hersheypark.databinding.$name")
            runCatching {
                // Boolean::class.java is the primitive boolean, matching inflate's generated
                // signature. Passing false for attachToParent means the FrameLayout only supplies
                // layout params.
                binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .invoke(null, inflater, FrameLayout(context), false)
            }.exceptionOrNull()?.let { "$name: ${generateSequence(it) { e -> e.cause }.last()}" }
        }
        // This expected count has to change whenever a layout is added or removed.
        assertEquals(151, bindings.size)
        // Comparing with "" puts every failing binding in the assertion message.
        assertEquals("", failures.joinToString("\n"))
    }
}
