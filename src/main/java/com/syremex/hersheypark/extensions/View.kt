/*
 * View extensions for hiding the soft keyboard, running callbacks after layout, and toggling
 * visibility. Each layout helper registers a listener that removes itself, either after its first
 * call or, for doOnLayout, once the callback returns true.
 */
package com.syremex.hersheypark.extensions

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

fun View.hideKeyboard() {
    val manager = ContextCompat.getSystemService(context, InputMethodManager::class.java)
    // Flag 0 requests no special hide behaviour; nothing happens if the input method service is
    // unavailable.
    manager?.hideSoftInputFromWindow(windowToken, 0)
}

fun Activity.hideKeyboard() {
    // Uses the activity's content root, whose window token belongs to the activity window.
    this.findViewById<View>(android.R.id.content)?.hideKeyboard()
}

fun View.doAfterLayout(afterLayout: () -> Unit) {
    val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            afterLayout()
            // Removed right after the callback, so it runs once. The observer is read again from
            // the view because an earlier ViewTreeObserver may no longer be alive.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
    viewTreeObserver.addOnGlobalLayoutListener(listener)
}

fun View.doOnLayout(onLayout: (view: View) -> Boolean) {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // The listener stays registered while the callback returns false, so it runs on every
            // layout change until the callback returns true.
            if (onLayout(view)) {
                view.removeOnLayoutChangeListener(this)
            }
        }
    })
}

fun View.doOnLayoutChangeOnce(onLayoutChange: () -> Unit) {
    val listener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            onLayoutChange()
            // Removed after its first call, so the callback runs only on the next layout change.
            removeOnLayoutChangeListener(this)
        }
    }
    addOnLayoutChangeListener(listener)
}

/**
 * INVISIBLE also reads as hidden, but setting true always gives GONE and setting false always
 * gives VISIBLE.
 */
var View.isHidden
    get() = visibility == View.GONE || visibility == View.INVISIBLE
    set(value) {
        visibility = if (value) View.GONE else View.VISIBLE
    }

/**
 * Same as setting isHidden: GONE when hidden, VISIBLE otherwise.
 */
@JvmName("setHiddenVisibility")
fun View.setHidden(hidden: Boolean) {
    isHidden = hidden
}
