/*
 * Base type for stats list rows. Each row is tagged with a Type that picks both the layout to
 * inflate and the view holder class that binds it. findById turns an int id back into a Type, and
 * createViewHolder then inflates that type's layout and wraps it in the matching holder. Each
 * holder casts its data to the row subclass for the same type.
 */
package com.syremex.hersheypark.viewholders.stats

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.syremex.hersheypark.R

open class StatsRow(val type: Type) {

    /**
     * Ids are fixed numbers, not ordinals, so reordering entries keeps them stable. Id 3 is
     * unused, so findById(3) returns null.
     */
    enum class Type(val id: Int) {

        Header       (1),
        Separator    (2),
        EmptyState   (4),
        RideStat     (5),
        Title        (6),
        BestScores   (7),
        Button       (8),
        Leaders      (9);

        companion object {
            /**
             * values() builds a new array on each call, so it is cached once for lookups.
             */
            private val allValues = Type.values()
            fun findById(id: Int) = allValues.find { it.id == id }
        }

        @LayoutRes
        fun getLayoutRes() = when (this) {
            Header       -> R.layout.cell_hpgo_stats_header
            Separator    -> R.layout.cell_hpgo_stats_separator
            EmptyState   -> R.layout.cell_hpgo_stats_no_stats
            RideStat     -> R.layout.cell_hpgo_stats_stat
            Title        -> R.layout.cell_hpgo_stats_title
            BestScores   -> R.layout.cell_hpgo_stats_best_scores
            Button       -> R.layout.cell_hpgo_stats_button
            Leaders      -> R.layout.cell_hpgo_stats_leaders
        }

        fun createViewHolder(parent: ViewGroup): StatsViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The parent supplies layout params, but the view is not attached to it here.
            val view =inflater.inflate(getLayoutRes(), parent, false)
            // Both when blocks are exhaustive, so a new Type entry fails to compile until it has a
            // layout and a holder here.
            return when(this) {
                Header       -> StatsHeaderViewHolder(view)
                Separator    -> StatsSeparatorViewHolder(view)
                EmptyState   -> StatsNoStatsViewHolder(view)
                RideStat     -> StatsStatViewHolder(view)
                Title        -> StatsTitleViewHolder(view)
                BestScores   -> StatsBestScoresViewHolder(view)
                Button       -> StatsButtonViewHolder(view)
                Leaders      -> StatsLeadersViewHolder(view)
            }
        }
    }
}
