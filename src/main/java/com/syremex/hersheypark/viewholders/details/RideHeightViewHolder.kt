/*
 * Shows an attraction's heights as a row of circles, choosing one of two read-only circle adapters
 * by login state each time the row is bound. Guests see the attraction's own heights, followed by
 * a login circle that calls the listener's back callback. Logged-in users see those of their
 * members whose height matches one of the attraction's heights, followed by an add circle that
 * calls the photos callback. The chosen adapter is kept in circlesAdapter and handed to the item
 * view only when that view is a CirclesView; dark colors are applied afterwards when the
 * attraction asks for them.
 */
package com.syremex.hersheypark.viewholders.details

import android.view.View
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.AttractionDetailsAdapter
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.Game
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.views.CircleItem
import com.syremex.hersheypark.views.CirclesView
import com.syremex.hersheypark.views.CirclesViewAdapter

class RideHeightViewHolder (
    itemView: View
): AttractionDetailsViewHolder(itemView) {
    class HeightCircleAdapter(
        private val attraction: Attraction,
        private val adapter: AttractionDetailsAdapter
    ): CirclesViewAdapter() {
        override var hasLeftTab = true
        /**
         * The label depends on the model type: a Game gets the game height string, and any other
         * Attraction gets the ride height string.
         */
        override var leftTabText: String = (if(attraction is Game) R.string.game_height else R.string.ride_height).localized()
        override var isReadOnly = true
        override var hasLastItem = true
        override var lastItemText: String? = R.string.login.localized()
        override var lastItemCustomBackground: Int? = R.drawable.bg_details_midway_login_button
        override var lastItemIcon: Int? = null
        /**
         * toList copies the heights once, when the adapter is built, so later changes to
         * attraction.heights do not show in this adapter.
         */
        override var items: List<CircleItem> = attraction.heights.toList()
        override fun pressedLastItem() {
            adapter.listener.onBackClicked()
        }

    }
    class MemberHeightCircleAdapter(
        private val attraction: Attraction,
        private val adapter: AttractionDetailsAdapter
    ): CirclesViewAdapter() {
        override var hasLeftTab = true
        override var leftTabText: String = R.string.you.localized()
        override var isReadOnly = true
        override var hasLastItem = true
        override var lastItemText: String? = null
        override var lastItemIcon: Int? = R.drawable.baseline_add_circle_outline_64
        override var lastItemBackgroundColor: Int? =
            R.color.su_transparent.colorFromResource()

        override fun pressedLastItem() {
            adapter.listener.onPhotosClicked()
        }

        // TODO make this an observable property so we dont have to fetch a new list every time
        override var items: List<CircleItem> = emptyList()
            get() {
                // The getter recomputes on every read and keeps members whose height equals some
                // height id. With height ids 1 and 2, a member with height 2 stays and one with
                // height 3 is dropped. No user or no members gives an empty list.
                return  UserHelper.user?.members?.toList()?.let {
                    members -> members.filter {
                        member -> attraction.heights.any { height -> height.id == member.height }
                    }
                } ?: emptyList()

            }
    }
    private var circlesAdapter: CirclesViewAdapter? = null
    override fun bind(
        adapter: AttractionDetailsAdapter,
        attraction: Attraction,
        data: Any?,
        position: Int
    ) {
        // A new adapter is built on every bind, so a login or logout shows the next time this row
        // is bound.
        circlesAdapter = if(UserHelper.isLoggedIn) {
            MemberHeightCircleAdapter(attraction, adapter)
        }
        else {
            HeightCircleAdapter(attraction, adapter)
        }

        circlesAdapter?.let {
            (itemView as? CirclesView)?.bindAdapter(it)
        }
        if(attraction.shouldDisplayDarkTheme) {
            applyDarkTheme()
        }
    }
    private fun applyDarkTheme() {
        (itemView as? CirclesView)?.applyColors()
    }

}
