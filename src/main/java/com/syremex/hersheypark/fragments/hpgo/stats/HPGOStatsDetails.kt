/*
 * Shows the details of one ride result that arrives as a JSON navigation argument: the user's
 * three scores, rider positions, leaderboard rows, an optional photo, the user's best score on
 * that ride and a random tip. onCreate parses the argument into stat, and ride and member are lazy
 * values read from stat, so neither may be touched before onCreate runs. After inflation,
 * onViewCreated calls bindViews, which runs each binder once. Most binders first hide or clear
 * their section and fill it only when their data is present. The resolved ride's background color
 * tints the icons, the photo button and the header separator.
 */
package com.syremex.hersheypark.fragments.hpgo.stats

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.fragment.navArgs
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentHpgoStatsDetailsBinding
import com.syremex.hersheypark.extensions.CustomTypefaceSpan
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.addText
import com.syremex.hersheypark.extensions.contrastingColor
import com.syremex.hersheypark.extensions.fontFromResource
import com.syremex.hersheypark.extensions.asMonthDayFormat
import com.syremex.hersheypark.extensions.asMonthDayYearLongFormat
import com.syremex.hersheypark.extensions.asShowTime
import com.syremex.hersheypark.extensions.load
import com.syremex.hersheypark.extensions.photos
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.fragments.hpgo.HPGOBaseFragment
import com.syremex.hersheypark.models.RideStats
import com.syremex.hersheypark.models.UserMember
import com.syremex.hersheypark.models.WristbandRide
import com.syremex.hersheypark.models.bestUserScore
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.views.hpgo.StatsDetailPosition
import com.syremex.hersheypark.views.hpgo.StatsLeadersRow
import kotlin.random.Random

class HPGOStatsDetails: HPGOBaseFragment() {

    /**
     * Assigned in onCreate from args.stat; because it is lateinit, reading it before then throws.
     */
    lateinit var stat: RideStats

    val args: HPGOStatsDetailsArgs by navArgs()
    private val binding by FragmentViewBindingDelegate(FragmentHpgoStatsDetailsBinding::class.java, this)
    /**
     * Resolved on first use from the stat's ride id; an id that getById does not match falls back
     * to ReesesCupFusion, so the screen still gets colors and icons.
     */
    val ride: WristbandRide by lazy { WristbandRide.getById(stat.ride) ?: WristbandRide.ReesesCupFusion }
    /**
     * Null when UserHelper has no user; the value is handed unchanged to the photos action.
     */
    val member: UserMember? by lazy {
        UserHelper.user?.member(stat.member)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to run before any read of ride or member, since both lazy values depend on stat.
        stat = RideStats.fromJsonString(args.stat)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_hpgo_stats_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    private fun bindViews() {
        bindStats()
        populateRiderPositions()
        bindPhoto()
        bindBestScore()
        bindTips()
        bindHeaderAndLeaders()
    }

    private fun bindHeaderAndLeaders() {
        val headerTypeface = R.font.akzidenz_grotesk_bold.fontFromResource()

        // Joins the long-form date, a separator in the bold face tinted with the ride color, then
        // the show time, all into one TextView.
        val headerText = SpannableStringBuilder().apply {
            this.addText(stat.date.asMonthDayYearLongFormat, listOf(CustomTypefaceSpan(headerTypeface)))
            this.addText("  |  ", listOf(CustomTypefaceSpan(headerTypeface), ForegroundColorSpan(ride.bgColor)))
            this.addText(stat.date.asShowTime)
        }

        binding.statDateSeparator.setText(headerText)

        // Cleared first so that binding again does not stack duplicate leader rows.
        binding.statRiders.removeAllViews()
        // Adds one row per entry in stat.stats and passes the zero-based index, while
        // populateRiderPositions passes the index plus one.
        stat.stats.forEachIndexed { rank, _ ->
            val row = StatsLeadersRow(binding.statRiders.context)
            row.bindRow(stat, rank)

            binding.statRiders.addView(row)
        }
    }

    private fun bindTips() {
        // Hidden up front so that a ride without tips, a missing tip or a thrown exception all
        // leave the box hidden.
        binding.statDetailTipHolder.isHidden = true

        if (ride.hasTips) {
            try {
                val userScore = stat.userScore
                val tips = userScore?.tips
                // With no user score or no tips no tip is picked and the box stays hidden; random
                // on an empty tips list throws, which the catch absorbs and leaves the box hidden.
                val tip = if (userScore != null && tips != null) {
                    tips.random(Random)
                } else {
                    null
                }
                binding.statDetailTipsText.text = tip
                binding.statDetailTipHolder.isHidden = tip == null
                binding.statDetailTipIcon.backgroundTintList = ride.bgColor.toColorStateList()
            } catch (e: Exception) {
                // fail quietly
            }

        }

    }

    private fun bindBestScore() {
        binding.statDetailBestScoreHolder.isHidden = true

        // Looks through every cached stat for this ride, not only the one shown; a null cache
        // makes the chain yield null, and the section stays hidden.
        val bestScore = UserHelper.cachedStats
            ?.filter { it.ride == ride.rideId }
            ?.bestUserScore()

        if (bestScore != null) {
            binding.statDetailBestScoreHolder.isHidden = false

            binding.statDetailBestScoreScore.text = bestScore.getFormattedScore()


            val boldTypeface = R.font.akzidenz_grotesk_bold_condensed.fontFromResource()

            // Produces the short month-day date, a plain dash, then the best-score title set in
            // the bold condensed face.
            val subtitle = SpannableStringBuilder(bestScore.date.asMonthDayFormat).apply {
                this.addText(" - ")
                this.addText(bestScore.getBestTitle(), listOf(CustomTypefaceSpan(boldTypeface)))
            }

            binding.statDetailBestScoreDate.text = subtitle
        }
    }

    private fun bindStats() {
        val primaryTitle = binding.statDetailPrimaryTitle
        val primarySubtitle = binding.statDetailPrimarySubtitle
        val primaryImage = binding.statDetailPrimaryImage

        val secondaryTitle = binding.statDetailSecondaryTitle
        val secondarySubtitle = binding.statDetailSecondarySubtitle
        val secondaryImage = binding.statDetailSecondaryImage

        val tertiaryTitle = binding.statDetailTertiaryTitle
        val tertiarySubtitle = binding.statDetailTertiarySubtitle
        val tertiaryImage = binding.statDetailTertiaryImage

        val bgTint = ride.bgColor

        listOf(primaryImage, secondaryImage, tertiaryImage).forEach { imageView ->
            imageView.backgroundTintList = bgTint.toColorStateList()
        }

        primaryImage.setImageResource(ride.primaryStatIcon)
        secondaryImage.setImageResource(ride.secondaryStatIcon)
        tertiaryImage.setImageResource(ride.tertiaryStatIcon)

        primarySubtitle.text = ride.scoreSubtitle.uppercase()

        // Shown only when the ride defines a secondary subtitle.
        secondarySubtitle.isHidden = true
        ride.secondaryStatSubtitle?.let {
            secondarySubtitle.text = it
            secondarySubtitle.isHidden = false
        }

        // Left blank rather than given a placeholder when there is no user score.
        tertiarySubtitle.text = stat.userScore?.getTertiaryLabel()?.uppercase().orEmpty()

        // Each of the three values shows a dash when the stat has no user score.
        primaryTitle.text = stat.userScore?.getFormattedScoreWithoutUnits() ?: "-"
        secondaryTitle.text = stat.userScore?.getSecondaryScoreWithoutUnits() ?: "-"
        tertiaryTitle.text = stat.userScore?.getTertiatryScore() ?: "-"


        // Counts words split on single spaces: "42 mph" gives 2 and allows two lines, while "42"
        // or the "-" placeholder gives 1 and keeps one line.
        val lines = secondaryTitle.text.split(" ").size
        secondaryTitle.maxLines = if (lines > 1) 2 else 1

        // Unknown ride ids also resolve to ReesesCupFusion, so they get this smaller 16sp
        // secondary title as well.
        if (ride == WristbandRide.ReesesCupFusion) {
            binding.statDetailSecondaryTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                16f
            )
        }
    }

    private fun bindPhoto() {

        // Clips the photo to its view's outline, so the image follows the shape of its background.
        binding.statDetailsPhoto.clipToOutline = true

        binding.statDetailsPhotoButton.background = binding.statDetailsPhoto.context.resources.getDrawable(
            R.drawable.hpgo_button_background,
            null
        )

        binding.statDetailsPhotoButton.setTextColor(ride.bgColor.contrastingColor())
        binding.statDetailsPhotoButton.backgroundTintList = ride.bgColor.toColorStateList()

        // member may be null; the click passes whatever the lazy lookup returned.
        binding.statDetailsPhotoButton.setOnClickListener { photos(member) }

        // Stays hidden unless the stat has a preview path, which is then loaded into the image.
        binding.statDetailsPhotoHolder.isHidden = true
        stat.picture?.preview?.let { path ->
            binding.statDetailsPhoto.load(path)
            binding.statDetailsPhotoHolder.isHidden = false
        }
    }

    private fun populateRiderPositions() {
        binding.statDetailsPositionHolder.removeAllViews()
        // Positions are one-based: the first entry in stat.stats is bound as position 1.
        stat.stats.forEachIndexed { rank, score ->
            val statElement = StatsDetailPosition(binding.statDetailsPositionHolder.context)
            statElement.bindPosition(ride, rank + 1, score.user)

            binding.statDetailsPositionHolder.addView(statElement)
        }
    }

    /**
     * Both colors follow the resolved ride, so the fallback ride's colors apply when the id is
     * unknown.
     */
    override val backgroundColor: Int get() = ride.bgColor
    override val contrastingColor: Int get() = ride.bgColor.contrastingColor()
    /**
     * Gives one screen name per ride by appending the ride's name to a fixed prefix.
     */
    override fun getScreenName(): String = "HPGO Stats Detail - ${ride.rideName}"
    override val customViewWidth: Int get() = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * The base fragment reads this value as the header view's gravity; 3 is Gravity.LEFT.
     */
    override val customViewGravity: Int get() = 3

    /**
     * Builds a new ImageView showing the ride's nav bar image on every read, with the activity as
     * its context.
     */
    override val headerView: View get() {

        fun createIcon(): View {
            val img = ImageView(activity)
            img.setImageResource(ride.navBarImage)
            return img
        }

        return createIcon()
    }

}
