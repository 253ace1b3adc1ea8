/*
 * Binds a leaderboard line from one of two sources: configure takes a family leader, and bindRow
 * takes one rank of a ride session. Both fill the circle through bindCircle or bindCircleText,
 * which share prepareCircle for the tint and the 1-based place, then fill the four rows through
 * setRow. Each bind sets every view it touches, including whether the image or the text is
 * visible, so a row can be bound again with other data.
 */
package com.syremex.hersheypark.views.hpgo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.ViewStatsLeaderRowBinding
import com.syremex.hersheypark.extensions.asShortUSDate
import com.syremex.hersheypark.extensions.asStatsTime
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.loadInCircle
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.models.RideStats
import com.syremex.hersheypark.models.StatsGroupLeader
import com.syremex.hersheypark.views.CircleItem

/**
 * One leaderboard line: a circle with the rider's avatar or initials and their place, then up to
 * four text rows (name, score and the ride's summary lines).
 */
class StatsLeadersRow(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated straight into this LinearLayout, so the layout's views become its children.
     */
    val binding = ViewStatsLeaderRowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A leader of the member's family for one ride; index is the 0-based place in the list. Daily
     * rows show the time the score was set, season rows its date.
     */
    fun configure(leader: StatsGroupLeader, daily: Boolean, index: Int) {
        val score = leader.score

        // Places show 1-based, so index 0 shows 1.
        bindCircle(leader.member, index + 1)

        setRow(binding.statsLeaderRow1, leader.member.actualName)
        setRow(binding.statsLeaderRow2, score.getFormattedScore())
        setRow(binding.statsLeaderRow3, score.getScoreForLeadersSummary())
        setRow(binding.statsLeaderRow4, if (daily) score.date.asStatsTime else score.date.asShortUSDate)
    }

    /**
     * The rider at rank (0-based) of one ride session. Only the user's own entry has a member to
     * show; other riders show their initials on a grey circle.
     */
    fun bindRow(stat: RideStats, rank: Int) {
        // rank is both the position in stat.stats and, plus one, the place shown: rank 2 reads the
        // third score and shows 3.
        val score = stat.stats[rank]
        val member = if (score.user) stat.memberObject else null

        if (member != null) {
            bindCircle(member, rank + 1)
        } else {
            bindCircleText(score.initials, R.color.mediumGray.colorFromResource(), rank + 1)
        }

        // Without a member, the first row repeats the initials shown in the circle.
        setRow(binding.statsLeaderRow1, member?.actualName ?: score.initials)
        setRow(binding.statsLeaderRow2, score.getFormattedScore())
        setRow(binding.statsLeaderRow3, score.getScoreForLeadersSummary())
        setRow(binding.statsLeaderRow4, score.getSecondRowForLeadersSummary())
    }

    private fun bindCircle(item: CircleItem, position: Int) {
        val remoteIcon = item.remoteIcon
        // An item without a remote icon shows its own text and colour instead of the image.
        if (remoteIcon == null) {
            bindCircleText(item.text, item.backgroundColor, position)
            return
        }

        prepareCircle(item.backgroundColor, position)
        // Both views are set each time; otherwise a row first bound as text and later as an image
        // would keep showing the text.
        binding.circleText.isHidden = true
        binding.circleImage.isHidden = false
        binding.circleImage.scaleType = ImageView.ScaleType.FIT_CENTER
        binding.circleImage.loadInCircle(remoteIcon)
    }

    private fun bindCircleText(text: String, color: Int, position: Int) {
        prepareCircle(color, position)
        binding.circleImage.isHidden = true
        binding.circleText.isHidden = false
        binding.circleText.text = text
    }

    private fun prepareCircle(color: Int, position: Int) {
        val circle = binding.circleCircle
        // The circle drawable is set again before tinting, so each bind starts from the same shape
        // with this row's colour.
        circle.background = ContextCompat.getDrawable(circle.context, R.drawable.custombackgrounds619)
        circle.backgroundTintList = color.toColorStateList()
        binding.circlePosition.text = position.toString()
    }

    /**
     * An empty or missing text hides its row, so a rider with fewer details shows fewer lines.
     */
    private fun setRow(row: TextView, text: String?) {
        row.text = text
        // The text is set even when hidden. Null and an empty string hide the row; a blank string
        // does not.
        row.isHidden = text.isNullOrEmpty()
    }
}
