/*
 * Main screen with a bottom navigation bar. It passes five navigation graphs and the host
 * container to the setupWithNavController extension, which returns the current NavController as
 * LiveData; that LiveData drives the action bar and up navigation. Setup runs in onCreate on a
 * fresh start and in onRestoreInstanceState after recreation, so it runs once per instance. Each
 * start and each new intent sends the intent through notification, deep-link or push handling.
 * onResume and onPause pair in-app messages and the promo handling on and off, and onPostResume
 * styles the system bars.
 */
package com.syremex.hersheypark.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.ui.setupActionBarWithNavController
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.ActivityHomeBinding
import com.syremex.hersheypark.extensions.setupWithNavController
import com.syremex.hersheypark.fragments.BaseFragment
import com.syremex.hersheypark.fragments.hpgo.HPGOMenu
import com.syremex.hersheypark.fragments.hpgo.HPGOMenuItem
import com.syremex.hersheypark.service.DarkNightsManager
import com.syremex.hersheypark.service.DeepLinks
import com.syremex.hersheypark.service.NotificationFallback
import com.syremex.hersheypark.service.PushManager
import com.syremex.hersheypark.utils.AppReviewUtils
import com.syremex.hersheypark.utils.logDebug
import com.syremex.hersheypark.viewmodels.MapAndListViewModel
import com.syremex.hersheypark.views.BottomNavigation
import com.syremex.hersheypark.views.MainTabBarItem
import kotlin.collections.listOf

class HomeActivity : BaseActivity() {
    private lateinit var binding: ActivityHomeBinding

    /**
     * Resolved lazily on first access. That access must come after onCreate inflates the binding,
     * or the lateinit read throws.
     */
    val bottomNav: BottomNavigation
        get() = bottomNavLazy.value

    private val bottomNavLazy =
        lazy {
            findBottomNavigation(this)
        }
    override val analyticsName: String?
        get() = screenName
    override val toolbar: Toolbar?
        get() = binding.homeToolbar

    private var screenName: String? = null

    private var navController: LiveData<NavController>? = null

    /**
     * Returns the last child fragment of the primary navigation fragment when it is a
     * BaseFragment. Returns null when there is no primary fragment, it has no children, or the
     * last child is another type.
     */
    val currentBaseFragment: BaseFragment?
        get() {
            val navHost = supportFragmentManager.primaryNavigationFragment
            return navHost?.childFragmentManager?.fragments?.lastOrNull() as? BaseFragment
        }

    override fun resetViewModels() {
        // reset MapAndListViewModel
        logDebug("Resetting map/list view model")
        // ViewModelProvider(this) is scoped to this activity, so this resets the same instance
        // that other activity-scoped lookups receive, not a new one.
        ViewModelProvider(this).get(MapAndListViewModel::class.java).resetToDefaults()
    }

    fun setupToolbar() {
        setSupportActionBar(binding.homeToolbar)
    }

    fun selectHPGOMenuItem(item: HPGOMenuItem) {
        binding.homeBottomNav.selectHpgo(item)
    }

    fun selectMainTabBarItem(item: MainTabBarItem) {
        binding.homeBottomNav.selectTab(item)
    }

    private fun setupBottomNavigation() {
        // add to view, setup nav controller
        val navGraphIds =
            listOf(
                R.navigation.home_nav_graph,
                R.navigation.map_nav_graph,
                R.navigation.hpgo_nav_graph,
                R.navigation.hours_nav_graph,
                R.navigation.more_nav_graph,
            )
        // The intent is passed along with the graphs and container, and the returned LiveData
        // emits a new controller whenever the selected graph changes.
        val ncLd =
            binding.homeBottomNav.setupWithNavController(
                navGraphIds = navGraphIds,
                fragmentManager = supportFragmentManager,
                containerId = R.id.nav_host_container,
                intent = intent,
            )

        // extra step for HPGO configuration
        binding.homeBottomNav.setOnHPGOClickedListener {
            showHPGOMenu(this)
        }

        // Each emitted controller is bound to the action bar, so the title and up arrow follow its
        // current destination.
        ncLd.observe(
            this,
        ) {
            onNavControllerChanged(this, it)
        }

        // Read by navigateUpWithController; it is null until setup has run.
        navController = ncLd
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 666 is forwarded, handing the result code and this activity to
        // DarkNightsManager. Other requests get only the default handling.
        if (requestCode == 666) {
            DarkNightsManager.handleActivityResult(resultCode, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set up bottomNavigation if savedInstanceState has not been set yet
        if (savedInstanceState == null) {
            setupBottomNavigation()
        }

        // setup toolbar
        setupToolbar()
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume, so the timer and in-app messages are stopped whenever Home leaves the
        // foreground.
        DarkNightsManager.cancelTimer()
        PushManager.disableInAppMessages(this)
    }

    override fun onPostResume() {
        super.onPostResume()
        val statusColor = ContextCompat.getColor(this, R.color.colorStatusBar)

        val window: Window? = getWindow()
        if (window != null) {
            window.setNavigationBarColor(statusColor)
            window.setStatusBarColor(statusColor)

            // On API 30 and above, the insets controller gets both light-appearance flags, with
            // the mask equal to the value, which requests dark status and navigation bar icons.
            // Older versions set the equivalent flags on the decor view, replacing any other
            // system UI flags set there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val controller = window.getInsetsController()
                if (controller != null) {
                    val lightBars =
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                    controller.setSystemBarsAppearance(lightBars, lightBars)
                }
            } else {
                window.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // initialize bottomNavigation according to state
        setupBottomNavigation()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to Home from another screen is recorded as well.
        AppReviewUtils.recordLaunch()
        PushManager.enableInAppMessages(this)
        DarkNightsManager.displayDarkNightsPromoIfNeeded(this)
    }

    override fun onStart() {
        super.onStart()
        performIntentAction()
    }

    /**
     * A new intent reaches a running Home after its onStart (a tapped notification, a deep link or a
     * push link), so it gets the same handling here; each handler drops what it performed.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        performIntentAction()
    }

    private fun performIntentAction() {
        // check if homeactivity was launched from a notification or deep link
        // priority: android extension, deep link, push notification
        if (NotificationFallback.performActionFromIntent(this, intent)) {
            return
        }
        if (!DeepLinks.handleIntent(this, intent)) {
            PushManager.handleNotificationIntent(this, intent)
        }
    }

    override fun navigateUpWithController(): Boolean {
        // Returns false when setup has not run or no controller has been emitted yet.
        return navController?.value?.navigateUp() ?: false
    }

    companion object {
        private fun findBottomNavigation(activity: HomeActivity): BottomNavigation = activity.binding.homeBottomNav

        private fun showHPGOMenu(activity: HomeActivity) {
            HPGOMenu.newInstance().show(activity.supportFragmentManager, "hpgomenu")
        }

        private fun onNavControllerChanged(
            activity: HomeActivity,
            it: NavController,
        ) {
            activity.setupActionBarWithNavController(it)
        }
    }
}
