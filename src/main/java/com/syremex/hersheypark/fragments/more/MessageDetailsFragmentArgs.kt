/*
 * Holds the message details screen's one argument, the message id, and moves it to and from a
 * Bundle. toBundle and fromBundle use the same key, "messageId". A bundle without that key is an
 * error, since there is no default value.
 */
package com.syremex.hersheypark.fragments.more

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for the message details screen: the id of the message to show.
 */
data class MessageDetailsFragmentArgs(
    val messageId: Int
) : NavArgs {
    fun toBundle() = Bundle().apply {
        putInt("messageId", messageId)
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessageDetailsFragmentArgs {
            bundle.classLoader = MessageDetailsFragmentArgs::class.java.classLoader
            val __messageId : Int
            if (bundle.containsKey("messageId")) {
                // getInt returns 0 for a missing key, so a stored 0 could not be told apart from
                // no value; the containsKey check comes first for that reason.
                __messageId = bundle.getInt("messageId")
            } else {
                throw IllegalArgumentException("Required argument \"messageId\" is missing and does not have an android:defaultValue")
            }
            return MessageDetailsFragmentArgs(__messageId)
        }
    }
}
