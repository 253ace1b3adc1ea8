/*
 * Turns an intent's data URI into an Action and performs it on the home fragment, logging an
 * analytics event. It returns true only when the action ran; otherwise the intent is left
 * untouched.
 */
package com.syremex.hersheypark.service

import android.content.Intent
import com.syremex.hersheypark.activities.BaseActivity
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.models.Action

object DeepLinks {
    fun handleIntent(activity: BaseActivity, intent: Intent): Boolean {
        intent.data?.let { uri ->
            Action.fromDeepLinkUri(uri)?.let { action ->
                (activity as? HomeActivity)?.currentBaseFragment?.let { homeFragment ->
                    // Cleared so the link isn't performed again each time Home starts with this intent.
                    intent.data = null
                    // The source string "deeplink" is passed with the action, and no second
                    // argument is given.
                    action.perform(homeFragment, null, "deeplink")
                    NewAnalytics.Builder.create("tapped_deeplink").addString("action", uri.toString()).logEvent()
                    return true
                }
            }
        }
        return false
    }
}
