/*
 * Detail screen for one explore area. onCreate looks the area up in the shared index by the
 * argument id and keeps it, and the background colour follows it. onViewCreated fills the header,
 * about text, week calendar and links from the area, or navigates back when the lookup found
 * nothing. The header and calendar read the park's current date, and each button is shown only
 * when the area has what it acts on.
 */
package com.syremex.hersheypark.fragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentExploreDetailsBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.directions
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.launchMusicPlayer
import com.syremex.hersheypark.extensions.load
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.nowInPark
import com.syremex.hersheypark.extensions.viewInMap
import com.syremex.hersheypark.models.ExploreArea
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.views.BasicRow
import com.syremex.hersheypark.views.ExploreDayView

/**
 * One explore area, looked up in the index by the id in the arguments: its header with today's
 * hours, the week's hours, the description, its slider, music, map and directions buttons and its
 * links.
 */
class ExploreDetailsFragment : HomeBaseFragment() {
    /**
     * Readable only while the fragment has a view; the setup methods below all run from
     * onViewCreated.
     */
    private val binding by FragmentViewBindingDelegate(FragmentExploreDetailsBinding::class.java, this)
    val navArgs by navArgs<ExploreDetailsFragmentArgs>()

    /**
     * Null when the index is not loaded or has no area with the argument id.
     */
    private var area: ExploreArea? = null

    /**
     * Falls back to the base colour while no area was found.
     */
    override val backgroundColor: Int get() = area?.backgroundColor ?: super.backgroundColor

    override fun getScreenName(): String = "Explore Details"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Looked up once, so a recreated view shows the same area the screen opened with.
        area = Info.currentIndex?.exploreIndexed?.get(navArgs.areaId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_explore_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An area no longer in the index leaves nothing to show.
        val area = area ?: run {
            findNavController().navigateUp()
            // Returns before any setup, so no binding is touched for a missing area.
            return
        }
        setupHeader(area)
        setupAbout(area)
        setupCalendar(area)
        setupLinks(area)
    }

    private fun setupHeader(area: ExploreArea) {
        // No hours today means the area is closed today, as in the explore list.
        val hours = area.hours(nowInPark())
        binding.exploreHeaderTitle.text = area.name
        // A null from hours shows the localized closed label and leaves the open/closed icon
        // unselected.
        binding.exploreHeaderSubtitle.text = hours ?: R.string.explore_closed.localized()
        binding.exploreHeaderOpenCloseIcon.isSelected = hours != null
        binding.exploreHeaderBgColor.setBackgroundColor(area.backgroundColor)
        binding.exploreHeaderBgImage.load(area.image)
        binding.exploreHeaderLogo.isHidden = !area.hasLogo
        area.logo?.let { binding.exploreHeaderLogo.load(it) }

        binding.headerDirectionsButton.isHidden = !area.shouldShowDirections
        binding.headerDirectionsButton.setOnClickListener { directions(area, "Explore") }
        binding.exploreDetailsViewInMap.isHidden = area.coordinate == null
        binding.exploreDetailsViewInMap.setOnClickListener { viewInMap(area) }
        binding.exploreDetailsMusicPlayer.isHidden = !area.hasMusicPlayer
        binding.exploreDetailsMusicPlayer.setOnClickListener { launchMusicPlayer(area) }

        binding.exploreDetailsSlider.isHidden = !area.hasSlider
        // Slides are set only when the slider is shown, so a hidden slider keeps whatever it
        // already had.
        if (area.hasSlider) {
            binding.exploreDetailsSlider.setSlides(area.slider, this)
        }
    }

    private fun setupAbout(area: ExploreArea) {
        binding.exploreDetailsAboutTitle.text = area.name
        binding.exploreDetailsAboutText.text = area.description
        // The description starts folded to a few lines; "read more" unfolds it and goes away.
        binding.exploreDetailsAboutText.maxLines = COLLAPSED_LINES
        binding.exploreDetailsAboutReadMore.text = R.string.read_more.localized()
        binding.exploreDetailsAboutReadMore.setOnClickListener {
            // Int.MAX_VALUE lifts the line limit, so the whole description shows.
            binding.exploreDetailsAboutText.maxLines = Int.MAX_VALUE
            binding.exploreDetailsAboutReadMore.isHidden = true
            binding.exploreDetailsAboutReadMoreUnderline.isHidden = true
        }
    }

    private fun setupCalendar(area: ExploreArea) {
        // The area's hours for the week ahead, today first.
        binding.exploreCalendarHolder.removeAllViews()
        val today = nowInPark()
        for (i in 0 until DAYS_SHOWN) {
            val dayView = ExploreDayView(binding.exploreCalendarHolder.context)
            // With DAYS_SHOWN at 7, i runs from 0 through 6, so the first view shows today and the
            // last shows today plus six days.
            dayView.showDay(area, today.plusDays(i.toLong()))
            binding.exploreCalendarHolder.addView(dayView)
        }
    }

    private fun setupLinks(area: ExploreArea) {
        binding.linksBox.isHidden = !area.hasLinks
        binding.linksHolder.removeAllViews()
        // A null links list adds no rows; the box's visibility follows hasLinks on its own.
        area.links?.forEach { link ->
            val row = BasicRow(binding.linksHolder.context)
            row.bindLinkWithArea(link, area)
            // A link without an action leaves its row doing nothing on tap.
            row.setOnClickListener { link.action?.perform(this, link.name, "Explore") }
            binding.linksHolder.addView(row)
        }
    }

    companion object {
        /**
         * Lines shown before read more is tapped.
         */
        private const val COLLAPSED_LINES = 4
        private const val DAYS_SHOWN = 7
    }
}
