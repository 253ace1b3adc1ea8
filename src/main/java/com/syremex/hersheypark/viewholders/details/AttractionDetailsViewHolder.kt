/*
 * Base for the rows of an attraction details list. Each RowType carries the integer view type used
 * by the adapter, picks the row's layout, and inflates it into the matching concrete view holder;
 * every holder then fills its row through bind. A new row type needs a layout branch, a holder
 * branch and a unique view type.
 */
package com.syremex.hersheypark.viewholders.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.AttractionDetailsAdapter
import com.syremex.hersheypark.models.Attraction

abstract class AttractionDetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * viewType values are the integers handed to RecyclerView. They skip 12, so they are not
     * ordinal + 1: SHOW_TIMES is ordinal 11 but viewType 13, and a lookup must match on viewType.
     */
    enum class RowType(val viewType: Int) {
        PHOTOS(1),
        WAIT_TIME_OR_NEXT_SHOW(2),
        RIDE_FACTS(3),
        GET_DIRECTIONS(4),
        RIDE_HEIGHT(5),
        RIDE_HEIGHT_CHART(6),
        READ_MORE(7),
        EXPANDABLE_VALUE(8),
        SEPARATOR_TITLE(9),
        ICON_TEXT(10),
        MENU_ITEM(11),
        SHOW_TIMES(13),
        DYNAMIC_BUTTON(14),
        STATUS(15),
        MENU_ITEM_CATEGORY(16),
        MENU_ITEM_ROUND_BOTTOM(17),
        SCARE_LEVEL(18),
        DARK_NIGHTS_HOURS(19);

        @LayoutRes
        fun getLayoutRes(): Int {
            // The when has no else, so adding an enum constant fails to compile until it gets a
            // layout here and a holder below.
            return when(this) {
                PHOTOS -> R.layout.row_details_photos
                WAIT_TIME_OR_NEXT_SHOW -> R.layout.row_details_wait_time_or_next_show
                RIDE_FACTS -> R.layout.row_details_ride_facts
                GET_DIRECTIONS -> R.layout.row_details_get_directions
                RIDE_HEIGHT -> R.layout.row_details_ride_height
                RIDE_HEIGHT_CHART -> R.layout.row_details_ride_height_chart
                READ_MORE -> R.layout.row_details_read_more
                EXPANDABLE_VALUE -> R.layout.row_details_expandable_value
                SEPARATOR_TITLE -> R.layout.row_details_separator_title
                ICON_TEXT -> R.layout.row_details_icon_text
                MENU_ITEM -> R.layout.row_details_menu_item
                SHOW_TIMES -> R.layout.row_details_show_times
                DYNAMIC_BUTTON -> R.layout.row_details_dynamic_button
                STATUS -> R.layout.row_details_status
                MENU_ITEM_CATEGORY -> R.layout.row_details_menu_item_category
                MENU_ITEM_ROUND_BOTTOM -> R.layout.row_details_menu_item_round_bottom
                SCARE_LEVEL -> R.layout.row_details_scare_level
                DARK_NIGHTS_HOURS -> R.layout.row_details_dark_nights_hours
            }
        }

        fun createViewHolder(parent: ViewGroup): AttractionDetailsViewHolder {
            // Inflating against the parent with attachToRoot false applies the parent's layout
            // params while leaving attachment to RecyclerView.
            val view = LayoutInflater.from(parent.context).inflate(getLayoutRes(), parent, false)

            return when(this) {
                PHOTOS -> PhotosViewHolder(view)
                WAIT_TIME_OR_NEXT_SHOW -> WaitTimeOrNextShowViewHolder(view)
                RIDE_FACTS -> RideFactsViewHolder(view)
                GET_DIRECTIONS -> GetDirectionsViewHolder(view)
                RIDE_HEIGHT -> RideHeightViewHolder(view)
                RIDE_HEIGHT_CHART -> RideHeightChartViewHolder(view)
                READ_MORE -> ReadMoreViewHolder(view)
                EXPANDABLE_VALUE -> ExpandableValueViewHolder(view)
                SEPARATOR_TITLE -> SeparatorTitleViewHolder(view)
                ICON_TEXT -> IconTextViewHolder(view)
                MENU_ITEM -> MenuItemViewHolder(view)
                SHOW_TIMES -> ShowTimesViewHolder(view)
                DYNAMIC_BUTTON -> DynamicButtonViewHolder(view)
                STATUS -> StatusViewHolder(view)
                MENU_ITEM_CATEGORY -> MenuItemCategoryViewHolder(view)
                MENU_ITEM_ROUND_BOTTOM -> MenuItemRoundBottomViewHolder(view)
                SCARE_LEVEL -> ScareLevelViewHolder(view)
                DARK_NIGHTS_HOURS -> DarkNightsHoursViewHolder(view)
            }
        }
    }

    /**
     * data is an untyped per-row payload that each holder may read or ignore; position is passed
     * alongside the attraction.
     */
    abstract fun bind(adapter: AttractionDetailsAdapter, attraction: Attraction, data: Any?, position: Int)
}
