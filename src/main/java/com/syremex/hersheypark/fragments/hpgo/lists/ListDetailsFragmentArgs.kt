/*
 * Moves the list id for the list details screen between a Bundle and a typed object under the key
 * "listId". The argument is required: there is no default, and fromBundle throws
 * IllegalArgumentException when the key is absent rather than falling back to 0.
 */
package com.syremex.hersheypark.fragments.hpgo.lists

import android.os.Bundle
import androidx.navigation.NavArgs

data class ListDetailsFragmentArgs(val listId: Int) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt("listId", listId)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ListDetailsFragmentArgs {
            bundle.setClassLoader(ListDetailsFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("listId")) {
                throw IllegalArgumentException("Required argument \"listId\" is missing and does not have an android:defaultValue")
            }
            val listId = bundle.getInt("listId")
            return ListDetailsFragmentArgs(listId)
        }
    }
}
