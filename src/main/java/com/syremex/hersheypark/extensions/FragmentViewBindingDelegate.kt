/*
 * Non-null wrapper over the optional view binding delegate: every read is passed to it, and a null
 * from it becomes an IllegalStateException that names the fragment.
 */
package com.syremex.hersheypark.extensions

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Lazily binds the fragment's current view, as [FragmentViewBindingOptionalDelegate] does; reading it while the
 * fragment has no view throws, as the fragment's own requireView does.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    bindingClass: Class<T>,
    fragment: Fragment
) :
    ReadOnlyProperty<Fragment, T> {

    /**
     * Built from the same class and fragment, and kept for this delegate's whole life.
     */
    private val optional = FragmentViewBindingOptionalDelegate(bindingClass, fragment)

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        optional.getValue(thisRef, property) ?: throw IllegalStateException("Fragment $thisRef has no view to bind")
}
