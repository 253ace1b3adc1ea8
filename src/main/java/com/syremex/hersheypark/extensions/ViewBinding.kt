/*
 * Reified helpers that pass the binding class and the fragment to the delegates, so the binding
 * type is written only once.
 */
package com.syremex.hersheypark.extensions

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

inline fun <reified T : ViewBinding> Fragment.viewBinding() =
    FragmentViewBindingDelegate(T::class.java, this)

inline fun <reified T : ViewBinding> Fragment.viewBindingOptional() =
    FragmentViewBindingOptionalDelegate(T::class.java, this)
