/*
 * Builds the park home screen: tile buttons that open lists, web pages or tabs, a map card with a
 * row of generated category buttons, an optional slider and an in-app review card. onViewCreated
 * wires everything once through setupViews, reading slider, map image and explore codes from
 * Info.currentIndex. onResume runs again each time the screen returns and re-checks the review
 * card and the HPGO tile. The review card's show and dismiss decisions go through AppReviewUtils,
 * and each user action on the card is logged through NewAnalytics.
 */
package com.syremex.hersheypark.fragments.home

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentHomeBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.dimenToPixelSize
import com.syremex.hersheypark.extensions.fontFromResource
import com.syremex.hersheypark.extensions.load
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.checkIfNeedsToUpdateProfile
import com.syremex.hersheypark.extensions.exploreArea
import com.syremex.hersheypark.extensions.listView
import com.syremex.hersheypark.extensions.mapView
import com.syremex.hersheypark.extensions.switchToHpgoTab
import com.syremex.hersheypark.extensions.webViewOut
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.fragments.BaseFragment
import com.syremex.hersheypark.models.AttractionType
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.NewAnalytics
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.utils.AppReviewUtils
import com.syremex.hersheypark.viewmodels.MapAndListViewModel

class Home : BaseFragment() {

    /**
     * The delegate supplies the FragmentHomeBinding for the inflated view; all uses here happen
     * from onViewCreated or later, such as in onResume and click handlers.
     */
    private val bindingDelegate = FragmentViewBindingDelegate(FragmentHomeBinding::class.java,this)
    private val binding by bindingDelegate

    override fun getScreenName(): String {
        return "Home"
    }

    /**
     * This is a getter, so every read builds a fresh ImageView with the placeholder rather than
     * reusing one.
     */
    override val headerView: View get() {
        return ImageView(context).apply {
            setImageResource(R.drawable.home_placeholder)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onResume() {
        super.onResume()
        checkIfNeedsToUpdateProfile()
        // This runs on every resume, not only at creation, so the review card can appear when the
        // user returns to this screen.
        showAppReviewIfNeeded()

        // setHidden receives isLoggedIn on every resume, so the tile's hidden state follows any
        // login change made while this screen was paused.
        binding.homeHpgo.setHidden(UserHelper.isLoggedIn)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        setupViews()
    }

    override val statusBarColor: Int get() {
        return R.color.home_status_bar.colorFromResource()
    }


    /**
     * GONE, rather than INVISIBLE, also frees the card's layout space; showAppReviewIfNeeded
     * checks this hidden state before showing the card again.
     */
    private fun hideAppReview() {
        binding.appReview.visibility = View.GONE
    }

    private fun setupViews() {
        setupTileButtons()
        setupMapAndExploreButtons()
        setupSlider()
        setupAppReview()
    }

    private fun setupAppReview() {
        // Clips the card's children to the outline of its background.
        binding.appReview.clipToOutline = true
        // Each of the three buttons hides the card and logs the same appreview event with a
        // distinct action value; only the close button calls markDontShowAgain here.
        binding.appReviewPositive.setOnClickListener {
            AppReviewUtils.requestReview(activity)
            hideAppReview()

            NewAnalytics.Builder
                .create("appreview")
                .addString("action", "pressed_yes")
                .logEvent()
        }

        binding.appReviewNegative.setOnClickListener {
            AppReviewUtils.openFeedback(this)
            hideAppReview()

            NewAnalytics.Builder
                .create("appreview")
                .addString("action", "pressed_no")
                .logEvent()
        }

        binding.appReviewClose.setOnClickListener {
            AppReviewUtils.markDontShowAgain()
            hideAppReview()

            NewAnalytics.Builder
                .create("appreview")
                .addString("action", "pressed_close")
                .logEvent()
        }
    }

    private fun showAppReviewIfNeeded() {
        // The isHidden check stops the shown event from being logged again while the card is
        // already visible: resuming twice without answering logs shown only once.
        if (AppReviewUtils.shouldShowReview() && binding.appReview.isHidden) {
            NewAnalytics.Builder
                .create("appreview")
                .addString("action", "shown")
                .logEvent()

            binding.appReview.visibility = View.VISIBLE
        }
    }

    private fun setupSlider() {

        // Hiding first means a null index, a null slider list or an empty one all leave the slider
        // hidden; only a non-empty list shows it and passes this fragment to setSlides.
        binding.homeSlider.setHidden(true)
        val slides = Info.currentIndex?.homeSlider
        if (!slides.isNullOrEmpty()) {
            binding.homeSlider.setHidden(false)
            binding.homeSlider.setSlides(slides, this)
        }
    }

    private fun setupTileButtons(){
        binding.homeTickets.setOnClickListener {
            webViewOut("tickets", R.string.home_tickets_title.localized())
        }

        binding.homeRides.setOnClickListener {
            listView(AttractionType.RIDE)
        }

        binding.homeDining.setOnClickListener {
            listView(AttractionType.RESTAURANT)
        }

        binding.homeExplore.setOnClickListener {
            exploreArea()
        }

        binding.homeWaitTimes.setOnClickListener {
            // This is the same ride list as the rides tile, but sorted by wait times.
            listView(AttractionType.RIDE, sortBy = MapAndListViewModel.SortBy.WAIT_TIMES)
        }

        binding.homeHpgo.setOnClickListener {
            switchToHpgoTab()
        }
    }

    private fun setupMapAndExploreButtons(){
        binding.homeMapBox.clipToOutline = true
        // Both the card and its view-map button open the map with a null filter.
        binding.homeMapBox.setOnClickListener { mapView(null) }
        binding.homeViewMap.setOnClickListener { mapView(null) }

        val mapImage = Info.currentIndex?.config?.home?.mapImage
        // When no map image is configured, nothing is loaded and the layout's own image stays.
        mapImage?.let { binding.homeMapImage.load(it) }

        // Clears whatever the holder contains, so it holds only the buttons generated below.
        binding.homeMapButtonHolder.removeAllViews()

        val todoTypes = Info.currentIndex?.config?.home?.explore

        todoTypes?.forEach {

            // Codes that typeFromTodoCode maps to null are skipped silently; with explore codes
            // for two known types and one unknown, two buttons are added, in list order.
            val type = AttractionType.typeFromTodoCode(it)
            if (type != null) {
                val buttonContext = ContextThemeWrapper(context, R.style.HomeMapButtonTheme)
                // Passing 0 as the default style attribute keeps the platform button style from
                // being applied, so the look comes from HomeMapButtonTheme and the calls below.
                val b = Button(buttonContext, null, 0)
                // The second argument is the top drawable, so the type's icon sits above the text.
                b.setCompoundDrawablesWithIntrinsicBounds(0,type.icon,0,0)
                b.text = type.abbreviated.localized()

                TextViewCompat.setTextAppearance(b, R.style.TextAppearance_HomeMapButton)
                b.setOnClickListener {
                    mapView(type)
                }
                b.typeface = R.font.home_map_button_font.fontFromResource()
                val buttonSize = R.dimen.home_map_button_size.dimenToPixelSize()
                // The buttons are square at the configured size, centred, with the spacing as an
                // end margin after each one.
                val layoutParams =
                    LinearLayout.LayoutParams(buttonSize, buttonSize).apply {
                        gravity = Gravity.CENTER
                        marginEnd = R.dimen.home_map_button_spacing.dimenToPixelSize()
                    }


                binding.homeMapButtonHolder.addView(b,layoutParams)
            }
        }

    }
}
