package com.syremex.hersheypark.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Lazily binds the fragment's current view; reading it while the fragment has no view throws, as
 * the fragment's own requireView does.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val bindingClass: Class<T>,
    private val fragment: Fragment
) :
    ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    init {
        // Drop the binding whenever the fragment's view is destroyed
        val observer = object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Each new view lifecycle gets its own observer, since a fragment can create and
                // destroy its view many times.
                fragment.viewLifecycleOwnerLiveData
                    .observe(fragment) { viewLifecycleOwner ->
                        viewLifecycleOwner.lifecycle
                            .addObserver(object : DefaultLifecycleObserver {
                                // Clearing here makes the next getValue bind the fresh view
                                // instead of keeping the destroyed one.
                                override fun onDestroy(owner: LifecycleOwner) {
                                    binding = null
                                }
                            })
                    }
            }
        }
        fragment.lifecycle.addObserver(observer)
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }

        // Calls the generated static bind(View) on the fragment's current view by reflection.
        @Suppress("UNCHECKED_CAST")
        return (bindingClass.getMethod("bind", View::class.java).invoke(null, thisRef.requireView()) as T).also {
            binding = it
        }
    }
}
