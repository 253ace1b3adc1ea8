/*
 * Holds one FirebaseAnalytics instance and builds events whose parameters go into a Bundle. Until
 * init has run, Builder.logEvent drops events and trackScreen only initializes, so that first
 * screen name is not recorded.
 */
package com.syremex.hersheypark.service

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object NewAnalytics {
	private var firebaseAnalytics: FirebaseAnalytics? = null

	@JvmStatic
	fun getAnalytics(): FirebaseAnalytics? {
		return firebaseAnalytics
	}

	fun init(context: Context) {
		firebaseAnalytics = FirebaseAnalytics.getInstance(context)
	}

	fun trackScreen(activity: Activity?, name: String) {
		val analytics = firebaseAnalytics
		if (analytics != null) {
			// Once analytics exists, activity must be non-null, otherwise !! throws.
			analytics.setCurrentScreen(activity!!, name, null)
			return
		}
		if (activity != null) {
			init(activity)
		}
	}

	/**
	 * The constructor is private, so instances come from create. Chain the add calls and finish
	 * with logEvent.
	 */
	class Builder private constructor(private val eventName: String) {
		private val params: Bundle = Bundle()
		fun logEvent() {
			if (getAnalytics() != null) {
				val analytics: FirebaseAnalytics? = getAnalytics()
				analytics!!.logEvent(this.eventName, this.params)
			}
		}

		fun addInt(name: String, value: Int): Builder {
			this.params.putInt(name, value)
			return this
		}

		fun addString(name: String, value: String): Builder {
			this.params.putString(name, value)
			return this
		}

		fun addBoolean(name: String, value: Boolean): Builder {
			this.params.putBoolean(name, value)
			return this
		}

		companion object {
			fun create(eventName: String): Builder {
				return Builder(eventName)
			}
		}
	}
}
