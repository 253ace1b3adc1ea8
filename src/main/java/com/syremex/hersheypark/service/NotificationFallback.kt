/*
 * A broadcast receiver that turns an intent's id, title, message and action JSON into a
 * high-priority notification. Tapping the notification opens HomeActivity with the action
 * attached. performActionFromIntent is the other half: given an activity's intent, it parses that
 * JSON into an Action and performs it on the current fragment of HomeActivity.
 */
package com.syremex.hersheypark.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.BaseActivity
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.extensions.ourMapper
import com.syremex.hersheypark.fragments.BaseFragment
import com.syremex.hersheypark.models.Action
import com.syremex.hersheypark.utils.logException

class NotificationFallback : BroadcastReceiver() {

	override fun onReceive(context: Context, receivedIntent: Intent) {
		val channelId = context.getString(R.string.default_notification_channel_id)
		// The id defaults to 0 and serves as both the PendingIntent request code and the
		// notification id. A second broadcast with the same id therefore replaces the visible
		// notification, and FLAG_UPDATE_CURRENT swaps in its action extra.
		val id = receivedIntent.getIntExtra("id", 0)
		val title = receivedIntent.getStringExtra("title")
		val message = receivedIntent.getStringExtra("message")
		val actionStr = receivedIntent.getStringExtra("action")
		// SINGLE_TOP combined with CLEAR_TOP reuses a HomeActivity already in the task and
		// finishes any activities above it.
		val myIntent = Intent(context, HomeActivity::class.java)
		myIntent.flags =
			Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
		myIntent.putExtra("action", actionStr)

		val clickIntent = PendingIntent.getActivity(
			context,
			id,
			myIntent,
			PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
		)

		val icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher)
		// The message extra is required, because message!! throws when it is absent. The collapsed
		// text joins lines with spaces, while BigTextStyle shows the original line breaks when
		// expanded.
		val builder = NotificationCompat.Builder(
			context,
			channelId
		)
			.setSmallIcon(R.drawable.ic_stat_hpei)
			.setLargeIcon(icon).setContentTitle(title).setContentText(
				message!!.replace("\n", " ")
			).setPriority(NotificationCompat.PRIORITY_HIGH).setAutoCancel(true).setDefaults(NotificationCompat.DEFAULT_ALL).setStyle(
				NotificationCompat.BigTextStyle().bigText(message))
			.setContentIntent(clickIntent)

		val notificationManager =
			context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		// The user-visible name of the channel.
		val name: CharSequence = context.getString(R.string.default_notification_channel_name)
		// The user-visible description of the channel.
		val description =
			context.getString(R.string.default_notification_channel_description)

		val importance = NotificationManager.IMPORTANCE_HIGH
		val mChannel = NotificationChannel(channelId, name, importance)
		mChannel.description = description

		// The channel is created on every broadcast. Re-creating it with the same id keeps its
		// importance and only refreshes the name and description.
		notificationManager.createNotificationChannel(mChannel)
		notificationManager.notify(id, builder.build())
	}

	companion object {
		fun performActionFromIntent(activity: BaseActivity, intent: Intent): Boolean {
			val actionJson = intent.getStringExtra("action")
			if (actionJson != null && actionJson.isNotBlank()) {
				// The extra is removed before parsing, so this intent cannot run the action again,
				// even when parsing or performing fails.
				intent.removeExtra("action")
				try {
					val action: Action? =
						ourMapper().readValue(actionJson, Action::class.java)
					if (action != null) {
						val homeActivity: HomeActivity? =
							(if (activity is HomeActivity) activity else null)
						if (homeActivity != null) {
							// Without a HomeActivity or a current fragment, the action is dropped
							// and false is returned.
							val fragment: BaseFragment? = homeActivity.currentBaseFragment
							if (fragment != null) {
								action.perform(fragment, null, "notification")
								NewAnalytics.Builder.create("tapped_notification")
									.addString("title", intent.getStringExtra("title") ?: "")
									.logEvent()
								return true
							}
						}
					}
				} catch (e: Exception) {
					logException(e, "Failed to parse action")
				}
			}
			return false
		}
	}
}
