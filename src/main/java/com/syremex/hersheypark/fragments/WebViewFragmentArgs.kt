/*
 * Carries the web view screen's two string arguments through a Bundle under the keys url and
 * title. toBundle writes both; fromBundle reads them back and refuses a bundle in which either is
 * absent or null.
 */
package com.syremex.hersheypark.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for the web view screen: the page to load and the toolbar title, which is
 * an empty string when there is none.
 */
data class WebViewFragmentArgs(
    val url: String,
    val title: String
) : NavArgs {
    fun toBundle() = Bundle().apply {
        putString("url", url)
        putString("title", title)
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            // Sets the class loader the bundle uses when it unpacks its values.
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            val __url : String?
            if (bundle.containsKey("url")) {
                // getString also returns null when the key holds a non-String value, so that case
                // fails here too.
                __url = bundle.getString("url")
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                // For example, a bundle holding only url passes the first check and throws here.
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            return WebViewFragmentArgs(__url, __title)
        }
    }
}
