/*
 * Wraps a ready-made Intent as an activity-result contract: it launches the Intent unchanged and
 * returns the raw result code paired with the returned Intent.
 */
package com.facebook.login

import android.content.Context
import android.content.Intent
import android.util.Pair
import androidx.activity.result.contract.ActivityResultContract

class StartActivityForResultContract : ActivityResultContract<Intent, Pair<Int, Intent?>>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Int, Intent?> {
        return Pair.create(resultCode, intent)
    }
}
