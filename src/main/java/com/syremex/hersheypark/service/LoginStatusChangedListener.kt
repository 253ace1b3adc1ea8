/*
 * Callback for code that must react when the login status changes.
 */
package com.syremex.hersheypark.service

interface LoginStatusChangedListener {
    fun onLoginStatusChanged()
}
