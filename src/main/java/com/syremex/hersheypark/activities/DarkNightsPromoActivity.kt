/*
 * Shows a promo screen with an oversized background that slides sideways and back while the screen
 * is visible, and buttons that close it with a result code for the caller. onStart posts the
 * animation 200 ms later on the background view, so the view has been laid out and has a width by
 * then. onStop removes that pending runnable, cancels the running animator and resets the offset,
 * so the next onStart begins again from zero. Screen tracking runs on every onResume.
 */
package com.syremex.hersheypark.activities

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import com.syremex.hersheypark.databinding.ActivityDarkNightsPromoBinding
import com.syremex.hersheypark.service.NewAnalytics
import com.syremex.hersheypark.utils.UIUtils

class DarkNightsPromoActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDarkNightsPromoBinding
    /**
     * Held so a later run can cancel the previous infinite animator before replacing it, and so
     * onStop can stop it.
     */
    private var backgroundAnimator: ObjectAnimator? = null
    private val backgroundRunnable = Runnable { animateBackground(this) }

    companion object {
        private fun animateBackground(activity: DarkNightsPromoActivity) {
            val backWidth: Int = UIUtils.getScreenWidth(activity)
            // The end value moves the background left by the amount it is wider than the screen.
            // For example, a 3000 px view on a 1080 px screen ends at -1920, which shows its right
            // edge, and REVERSE then slides it back to 0. A view no wider than the screen gives an
            // end value of zero or more.
            val anim =
                ObjectAnimator.ofFloat(
                    activity.binding.dnBackground,
                    "translationX",
                    (-1f * (activity.binding.dnBackground.width - backWidth)),
                )
            anim.repeatCount = ObjectAnimator.INFINITE
            anim.repeatMode = ObjectAnimator.REVERSE
            anim.interpolator = AccelerateDecelerateInterpolator()
            anim.duration = 20000
            activity.backgroundAnimator?.cancel()
            activity.backgroundAnimator = anim
            anim.start()
        }

        private fun onLearnMoreClicked(activity: DarkNightsPromoActivity, view: View) {
            // Each action button finishes with its own result code. Close finishes without setting
            // one, so the caller gets the default cancelled result.
            activity.setResult(6661)
            activity.finish()
        }

        private fun onViewInMapClicked(activity: DarkNightsPromoActivity, view: View) {
            activity.setResult(6662)
            activity.finish()
        }

        private fun onTicketsClicked(activity: DarkNightsPromoActivity, view: View) {
            activity.setResult(6663)
            activity.finish()
        }

        private fun onCloseClicked(activity: DarkNightsPromoActivity, view: View) {
            activity.finish()
        }
    }

    private fun startBackgroundAnimation() {
        binding.dnBackground.postDelayed(backgroundRunnable, 200L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDarkNightsPromoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.dnPromoLearnMore.setOnClickListener { view -> onLearnMoreClicked(this, view) }
        binding.dnPromoViewInMap.setOnClickListener { view -> onViewInMapClicked(this, view) }
        binding.dnPromoTickets.setOnClickListener { view -> onTicketsClicked(this, view) }
        binding.darkNightsPromoClose.setOnClickListener { view -> onCloseClicked(this, view) }
    }

    override fun onResume() {
        super.onResume()
        NewAnalytics.trackScreen(this, "DarkNightsPromo")
    }

    override fun onStart() {
        super.onStart()
        startBackgroundAnimation()
    }

    override fun onStop() {
        super.onStop()
        binding.dnBackground.removeCallbacks(backgroundRunnable)
        backgroundAnimator?.cancel()
        backgroundAnimator = null
        binding.dnBackground.translationX = 0f
    }
}
