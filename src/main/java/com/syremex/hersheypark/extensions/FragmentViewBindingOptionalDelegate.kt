/*
 * Lazily binds a fragment's view by calling the binding class's static bind(View) method through
 * reflection, and caches the result until that view is destroyed. When the fragment is created, it
 * watches every new view lifecycle owner and adds a destroy observer that clears the cache. The
 * next read after that binds the fresh view.
 */
package com.syremex.hersheypark.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingOptionalDelegate<T : ViewBinding>(
    private val bindingClass: Class<T>,
    private val fragment: Fragment
) :
    ReadOnlyProperty<Fragment, T?> {

    private var binding: T? = null

    init {
        // Drop the binding whenever the fragment's view is destroyed
        val observer = object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData
                    .observe(fragment) { viewLifecycleOwner ->
                        viewLifecycleOwner.lifecycle
                            .addObserver(object : DefaultLifecycleObserver {
                                override fun onDestroy(owner: LifecycleOwner) {
                                    binding = null
                                }
                            })
                    }
            }
        }
        fragment.lifecycle.addObserver(observer)
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        if (binding == null) {
            // Before the view exists, or after it is gone, the read returns null instead of
            // throwing, and nothing is cached, so a later read tries again.
            val view = thisRef.view ?: return null

            // If bind returns something that is not a T, the safe cast gives null and the binding
            // stays uncached.
            @Suppress("UNCHECKED_CAST")
            binding = bindingClass.getMethod("bind", View::class.java).invoke(null, view) as? T
        }
        return binding
    }
}
