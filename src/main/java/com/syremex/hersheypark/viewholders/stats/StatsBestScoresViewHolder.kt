/*
 * Fills a stats cell with one ride's image and a column of "title: value" lines built from that
 * ride's stats list. Bind clears the old lines, gathers up to four items in a fixed order, then
 * builds one TextView per item with a bold title and a light value.
 */
package com.syremex.hersheypark.viewholders.stats

import android.view.View
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.hpgo.HPGOStatsAdapter
import com.syremex.hersheypark.databinding.CellHpgoStatsBestScoresBinding
import com.syremex.hersheypark.extensions.CustomTypefaceSpan
import com.syremex.hersheypark.extensions.addText
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.models.bestUserScore
import com.syremex.hersheypark.models.bestUserScoreToday
import com.syremex.hersheypark.models.riddenToday
import com.syremex.hersheypark.models.riddenTotal

class StatsBestScoresViewHolder(itemView: View) : StatsViewHolder(itemView) {

    val binding: CellHpgoStatsBestScoresBinding by lazy {
        CellHpgoStatsBestScoresBinding.bind(itemView)
    }

    override fun bind(adapter: HPGOStatsAdapter, data: Any, position: Int) {

        // Any other row type returns before anything is reset, so the cell keeps its previous
        // content.
        val row = data as? StatsRowBestScore ?: return

        val rideStats = row.rideStats
        val ride      = row.ride

        val context = binding.bestScoresLogo.context
        binding.bestScoresLogo.setImageResource(ride.navBarImage)

        val boldFont = ResourcesCompat.getFont(context, R.font.akkurat_bold)
        val lightFont = ResourcesCompat.getFont(context, R.font.akkurat)

        // Holders are recycled, so without this each bind would append another full set of lines.
        binding.bestScoresTextHolder.removeAllViews()

        data class Item (
            val title: Int,
            val value: String
        )

        val items = mutableListOf<Item>()

        // Best today and best overall are added only when present, while both ride counts always
        // are. A rider with no scores gets two lines, and one with both scores gets four.
        rideStats.bestUserScoreToday()?.let { bestScoreToday ->
            items += Item( R.string.stats_title_today_best_score, bestScoreToday.getFormattedScore() )
        }

        items += Item( R.string.stats_title_rides_today,
            rideStats.riddenToday().localized(R.string.text_hour, R.string.text_hours))

        rideStats.bestUserScore()?.let { bestScore ->
            items += Item( R.string.stats_title_best_score, bestScore.getFormattedScore() )
        }

        items += Item( R.string.stats_title_rides_total,
            rideStats.riddenTotal().localized(R.string.text_hour, R.string.text_hours))

        for (item in items) {

            val textView = TextView(context).apply {
                typeface = lightFont
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setTextColor(R.color.summers.colorFromResource())
            }

            val text = SpannableStringBuilder("").apply {
                // Only the title carries a span. The value has none and keeps the TextView's light
                // typeface.
                addText(item.title.localized() + ": ", listOf(CustomTypefaceSpan(boldFont)))
                addText(item.value, listOf())
            }

            textView.text = text

            binding.bestScoresTextHolder.addView(textView);
        }
    }
}
