/*
 * Shows a launch screen with a server-chosen background image, then opens the home screen once app
 * data has synced. The shared field splashStartTime ties the steps together. While it is null the
 * system splash stays up. onStart resolves a redirect and loads the image with Glide, whose
 * listener sets the time whether the image loads or fails. onResume starts the sync, and on
 * success navigateToHome waits until at least two seconds have passed since that time before
 * starting HomeActivity.
 */
package com.syremex.hersheypark.activities

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.animation.doOnEnd
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.ActivitySplashBinding
import com.syremex.hersheypark.service.APIClient
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.NewAnalytics
import com.syremex.hersheypark.service.NewPositionManager
import com.syremex.hersheypark.utils.Alerts
import com.syremex.hersheypark.utils.logDebug
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class SplashActivity : ComponentActivity() {

    private lateinit var binding: ActivitySplashBinding
    /**
     * Null until the background image has loaded or failed, or until navigateToHome sets it as a
     * fallback; it marks when the custom splash became visible.
     */
    var splashStartTime: Date? = null
    private val minSplashSeconds = 2.0
    private val splashScope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Keep the splash screen visible until the splash image has loaded or failed
        val splashScreen = installSplashScreen()
        // The splash library re-checks this condition, so the system splash stays up as long as no
        // path has set splashStartTime, including while the redirect request is still pending.
        splashScreen.setKeepOnScreenCondition { splashStartTime == null }
        splashScreen.setOnExitAnimationListener { splashScreenView ->
            // Fade out the system splash screen
            fadeOutSplash(splashScreenView)
        }

        // Make the app content extend fully behind the status bar and nav bar
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // installSplashScreen is called before super.onCreate, as the core-splashscreen library
        // requires.
        super.onCreate(savedInstanceState)

        // Dark status bar icons, light navigation bar icons
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = false
        }

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun fadeOutSplash(splashScreenView: SplashScreenViewProvider) {
        // Use an ObjectAnimator to fade the splash screen view out to 0 alpha
        val fadeOut = ObjectAnimator.ofFloat(splashScreenView.view, View.ALPHA, 1f, 0f).apply {
            duration = 500L
            // The splash view is removed only after the 500 ms fade ends; removing it earlier
            // would cut the fade short.
            doOnEnd { splashScreenView.remove() }
        }
        fadeOut.start()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with startLocationUpdates in onResume, so updates run only while the activity is
        // in the foreground.
        NewPositionManager.stopLocationUpdates()
    }

    override fun onDestroy() {
        splashScope.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        NewPositionManager.startLocationUpdates(this)
        NewAnalytics.trackScreen(this, "SplashScreen")
        // Runs on every resume, so coming back to this activity starts another sync.
        loadInfo()
    }

    override fun onStart() {
        super.onStart()

        // Runs on the main thread; resolveRedirectedUrl moves the network call to IO. The scope is
        // cancelled only in onDestroy.
        splashScope.launch {
            val redirectedUrl = resolveRedirectedUrl(APIClient.buildUrl("splash"))
            logDebug("Splash", "Redirected URL: $redirectedUrl")

            if (redirectedUrl != null) {
                val request = Glide.with(this@SplashActivity)
                    .load(redirectedUrl)
                    .addListener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>,
                            isFirstResource: Boolean
                        ): Boolean {
                            logDebug("Glide", "Image load failed", e)
                            // Failure still sets the time, so the system splash is released and
                            // the minimum-display clock starts even without an image.
                            splashStartTime = Date()
                            // Returning false lets Glide go on with its default handling of the
                            // failure.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable?>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            logDebug("Glide", "Image loaded successfully")
                            splashStartTime = Date()
                            return false
                        }
                    })

                // On screens with an aspect ratio below 1.7, crop the image from the top
                if (isNarrowScreen()) {
                    request.transform(TopCropTransformation())
                }
                request.into(binding.splashBackground)
            } else {
                // With no redirect there is no image to wait for, so the clock starts at once.
                splashStartTime = Date()
            }
        }
    }

    fun isNarrowScreen(): Boolean {
        val metrics = resources.displayMetrics
        // Ratio of the long side to the short side
        val ratio = maxOf(metrics.widthPixels, metrics.heightPixels).toFloat() /
                minOf(metrics.widthPixels, metrics.heightPixels)
        // For example, 1080x1920 gives about 1.78, which is not narrow, while 1536x2048 gives
        // about 1.33, which is narrow and gets the top crop.
        return ratio < 1.7f
    }

    private fun loadInfo() {
        // On success this logs the event and navigates. On failure it shows an alert, unless the
        // activity is finishing, and the alert's retry button runs the whole sync again.
        Info.syncAll { success ->
            if (success) {
                NewAnalytics.Builder.create("splash_screen_load")
                    .addBoolean("success", true)
                    .logEvent()
                navigateToHome()
            } else {
                NewAnalytics.Builder.create("splash_screen_load")
                    .addBoolean("success", false)
                    .logEvent()
                if (!isFinishing) {
                    Alerts.showResourceAlertWithButton(
                        this,
                        R.string.alerts_info_load_error_title,
                        R.string.alerts_info_load_error_body,
                        R.string.info_button_retry
                    ) { retryLoadInfo() }
                }
            }
        }
    }

    private fun retryLoadInfo() {
        loadInfo()
    }

    /**
     * If the sync ends before the image resolves, this waits one second, forces splashStartTime,
     * and tries again, so navigation never waits on the image forever. After that it polls every
     * 500 ms until two seconds have passed. For example, with the start at 0 s and the sync done
     * at 1.2 s, checks at 1.2 s and 1.7 s fall short, and the check at 2.2 s navigates.
     */
    private fun navigateToHome() {
        // If the splash start time isn't set yet, set it after a second and try again
        if (splashStartTime == null) {
            Handler(mainLooper).postDelayed({
                splashStartTime = Date()
                navigateToHome()
            }, 1000)
            return
        }

        val currentTime = Date().time
        val diffMs = currentTime - splashStartTime!!.time
        val diff = diffMs / 1000.0

        if (diff < minSplashSeconds) {
            logDebug(
                "Splash",
                "Splash: didn't display splash for enough time ($diff), trying again in 0.5 seconds"
            )
            Handler(mainLooper).postDelayed({
                navigateToHome()
            }, 500)
            return
        }

        val intent = Intent(this, HomeActivity::class.java)
        // CLEAR_TOP removes any activities above an existing HomeActivity instance, and NEW_TASK
        // sets up launching in a task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)

        // Pass along the launching intent's action and data
        intent.action = getIntent()?.action
        intent.data = getIntent()?.data

        startActivity(intent)
        // finish removes the splash from the back stack, so Back from home does not return to it.
        finish()
    }

    /**
     * Sends a HEAD request with redirects turned off, so OkHttp returns the 3xx response itself
     * and its Location header can be read. A non-redirect response, a missing header or any
     * exception gives null. A new client is built on each call.
     */
    suspend fun resolveRedirectedUrl(url: String): String? {
        val client = OkHttpClient.Builder()
            .followRedirects(false)
            .build()

        val request = Request.Builder()
            .url(url)
            .head()
            .build()

        return withContext(Dispatchers.IO) {
            try {
                val response = client.newCall(request).execute()
                if (response.isRedirect) {
                    response.header("Location") ?: response.header("location")
                } else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
