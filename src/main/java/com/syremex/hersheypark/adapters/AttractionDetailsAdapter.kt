/*
 * Builds the detail screen for one attraction as an ordered list of RowType values. Which rows
 * appear depends on the attraction's subtype (Ride, Entertainment, Animal, DarkNights, Restaurant)
 * and on its flags. Rows that need data also get an entry in extras, keyed by the position the row
 * will take. getItemViewType maps each position to its RowType's viewType, onCreateViewHolder maps
 * that back to create the holder, and onBindViewHolder passes the adapter, attraction, extra and
 * position to the holder. Restaurant menu wrappers are cached across calls to rebuildRows, so
 * state such as a category's expansion survives when the rows are rebuilt.
 */
package com.syremex.hersheypark.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.models.Animal
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.AttractionExpandableContent
import com.syremex.hersheypark.models.AttractionRowIconText
import com.syremex.hersheypark.models.DarkNights
import com.syremex.hersheypark.models.Entertainment
import com.syremex.hersheypark.models.HasWaitTimes
import com.syremex.hersheypark.models.Restaurant
import com.syremex.hersheypark.models.RestaurantMenuItem
import com.syremex.hersheypark.models.RestaurantMenuItemCategory
import com.syremex.hersheypark.models.RestaurantMenuItemCategoryWrapper
import com.syremex.hersheypark.models.RestaurantMenuItemWrapper
import com.syremex.hersheypark.models.Ride
import com.syremex.hersheypark.models.waitTimeValue
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.NewPositionManager
import com.syremex.hersheypark.viewholders.details.AttractionDetailsViewHolder
import com.syremex.hersheypark.viewholders.details.AttractionDetailsViewHolder.RowType
import com.syremex.hersheypark.viewholders.details.AttractionDetailsViewHolder.RowType.DARK_NIGHTS_HOURS
import com.syremex.hersheypark.viewholders.details.AttractionDetailsViewHolder.RowType.DYNAMIC_BUTTON
import com.syremex.hersheypark.viewholders.details.AttractionDetailsViewHolder.RowType.EXPANDABLE_VALUE
import com.syremex.hersheypark.viewholders.details.AttractionDetailsViewHolder.RowType.GET_DIRECTIONS
import com.syremex.hersheypark.viewholders.details.AttractionDetailsViewHolder.RowType.ICON_TEXT
import com.syremex.hersheypark.viewholders.details.AttractionDetailsViewHolder.RowType.MENU_ITEM
import com.syremex.hersheypark.viewholders.details.AttractionDetailsViewHolder.RowType.MENU_ITEM_CATEGORY
import com.syremex.hersheypark.viewholders.details.AttractionDetailsViewHolder.RowType.MENU_ITEM_ROUND_BOTTOM
import com.syremex.hersheypark.viewholders.details.AttractionDetailsViewHolder.RowType.PHOTOS
import com.syremex.hersheypark.viewholders.details.AttractionDetailsViewHolder.RowType.READ_MORE
import com.syremex.hersheypark.viewholders.details.AttractionDetailsViewHolder.RowType.RIDE_FACTS
import com.syremex.hersheypark.viewholders.details.AttractionDetailsViewHolder.RowType.RIDE_HEIGHT
import com.syremex.hersheypark.viewholders.details.AttractionDetailsViewHolder.RowType.RIDE_HEIGHT_CHART
import com.syremex.hersheypark.viewholders.details.AttractionDetailsViewHolder.RowType.SEPARATOR_TITLE
import com.syremex.hersheypark.viewholders.details.AttractionDetailsViewHolder.RowType.SHOW_TIMES
import com.syremex.hersheypark.viewholders.details.AttractionDetailsViewHolder.RowType.STATUS
import com.syremex.hersheypark.viewholders.details.AttractionDetailsViewHolder.RowType.WAIT_TIME_OR_NEXT_SHOW
import com.syremex.hersheypark.viewholders.details.PhotosViewHolder

class AttractionDetailsAdapter(
    private val attraction: Attraction,
    val listener: AttractionDetailsListener
): RecyclerView.Adapter<AttractionDetailsViewHolder>() {

    /**
     * Display order of the rows; an entry's index is its adapter position and the key its data
     * uses in extras.
     */
    private var rows: MutableList<RowType> = arrayListOf()

    // Row-specific data, keyed by row position
    var extras: MutableMap<Int, Any> = LinkedHashMap()
        private set

    /**
     * Keyed by category id, so the same wrapper object, and with it isExpanded, is returned on
     * every rebuild.
     */
    private var categoryWrappers: MutableMap<Int, RestaurantMenuItemCategoryWrapper> = LinkedHashMap()
    /**
     * Keyed by the item's index in restaurant.menu rather than by an id, so the reuse of a wrapper
     * depends on the menu order staying the same.
     */
    private var menuItemWrappers: MutableMap<Int, RestaurantMenuItemWrapper> = LinkedHashMap()

    /**
     * Returns the cached wrapper for the category's id or creates and stores a new one, so the
     * first call per id decides which wrapper is kept.
     */
    private fun getCategoryWrapper(item: RestaurantMenuItemCategory): RestaurantMenuItemCategoryWrapper {
        val existing = categoryWrappers[item.id]
        if (existing != null) {
            return existing
        }

        val new = RestaurantMenuItemCategoryWrapper(item)
        categoryWrappers[item.id] = new
        return new
    }

    private fun getMenuItemWrapper(menuIndex: Int, item: RestaurantMenuItem): RestaurantMenuItemWrapper {
        val existing = menuItemWrappers[menuIndex]
        if (existing != null) {
            return existing
        }

        val new = RestaurantMenuItemWrapper(item)
        menuItemWrappers[menuIndex] = new
        return new
    }

    /**
     * Rows are built before the adapter is attached, so getItemCount is correct on the first
     * layout.
     */
    init {
        rebuildRows()
    }

    override fun onBindViewHolder(holder: AttractionDetailsViewHolder, position: Int) {
        // Rows that received no extra get null here, and holders for those row types must accept
        // it.
        holder.bind(this, attraction, extras[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttractionDetailsViewHolder {
        // Finds the RowType whose viewType matches; a value matching none falls back to a
        // PhotosViewHolder wrapping a bare View, instead of throwing.
        val type = RowType.values().firstOrNull { it.viewType == viewType }

        if (type == null) {
            return PhotosViewHolder(View(parent.context))
        } else {
            return type.createViewHolder(parent)
        }
    }

    /**
     * Recomputes every row from the attraction's current state and global state such as park
     * presence and Info.currentIndex, then redraws everything. Call it again after any of these
     * change, for example after a menu category's isExpanded flips.
     */
    fun rebuildRows() {
        rows.clear()

        if (!attraction.media.isEmpty()) {
            rows.add(PHOTOS)
        }

        val ride = attraction as? Ride
        val entertainment = attraction as? Entertainment
        val hasWaitTimes = attraction as? HasWaitTimes
        // At most one of these three rows is added: a wait-time row when there is a wait value or
        // fasttrack, else the same row for shows, else a status row if the attraction shows one.
        if (hasWaitTimes != null && (hasWaitTimes.waitTimeValue != null || hasWaitTimes.fasttrack)) {
            rows.add(WAIT_TIME_OR_NEXT_SHOW)
        } else if (entertainment != null && entertainment.isShow) {
            rows.add(WAIT_TIME_OR_NEXT_SHOW)
        } else if (attraction.showsStatus) {
            rows.add(STATUS)
        }

        if (ride != null && ride.hasRideFacts) {
            rows.add(RIDE_FACTS)
        }
        // Read at build time only; entering or leaving the park does not add or remove this row
        // until rebuildRows runs again.
        if (NewPositionManager.isCurrentlyInPark) {
            rows.add(GET_DIRECTIONS)
        }
        // A non-empty heights list always adds two consecutive rows, the height row followed by
        // its chart.
        if (!attraction.heights.isEmpty()) {
            rows.add(RIDE_HEIGHT)
            rows.add(RIDE_HEIGHT_CHART)
        }

        if (attraction is Entertainment) {
            extras[rows.size] = R.string.detail_separator_show_time_title.localized()
            rows.add(SEPARATOR_TITLE)
            rows.add(SHOW_TIMES)
        }

        if (attraction.hasDynamicButton) {
            rows.add(DYNAMIC_BUTTON)
        }

        if (attraction is DarkNights) {
            rows.add(DARK_NIGHTS_HOURS)
        }

        if (!attraction.description.isBlank()) {
            val title = String.format(R.string.detail_more_info_title.localized(), attraction.name)
            extras[rows.size] = AttractionExpandableContent(title, attraction.description)
            rows.add(READ_MORE)
        }

        val animal = attraction as? Animal
        if (animal != null) {
            if (!animal.story.isBlank()) {
                extras[rows.size] = AttractionExpandableContent(R.string.attraction_list_animal_story_title.localized(), animal.story)
                rows.add(READ_MORE)
            }

            if (!animal.viewingHints.isBlank()) {
                extras[rows.size] = AttractionExpandableContent(R.string.attraction_list_animal_viewing_hints_title.localized(), animal.viewingHints)
                rows.add(READ_MORE)
            }
        }

        if (ride != null) {
            // The parent-guidance row needs the ride's rating looked up in the current index; no
            // index or no matching rating means no row.
            val rideRatingsIndexed = Info.currentIndex?.rideRatingsIndexed
            if (rideRatingsIndexed != null) {
                val rideRating = rideRatingsIndexed[ride.rating]
                if (rideRating != null) {
                    val title = String.format(R.string.detail_parent_guidance_title.localized(), rideRating.name)
                    extras[rows.size] = AttractionExpandableContent(title, rideRating.description)
                    rows.add(EXPANDABLE_VALUE)
                }
            }

            // Accessibility text comes first, then each restriction, separated by blank lines;
            // accessibility "A" with restrictions ["B", "C"] gives "A\n\nB\n\nC".
            if (!ride.accessibility.isBlank() || !ride.restrictions.isEmpty()) {
                val value = mutableListOf<String>()
                if (!ride.accessibility.isBlank()) {
                    value.add(ride.accessibility)
                }
                if (!ride.restrictions.isEmpty()) {
                    value.addAll(ride.restrictions)
                }

                extras[rows.size] = AttractionExpandableContent(R.string.detail_accessibility_title.localized(), value.joinToString("\n\n"))
                rows.add(EXPANDABLE_VALUE)
            }
        }

        val darkNights = attraction as? DarkNights
        if (darkNights != null) {
            // Here accessibility is a collection, so its entries are added one by one and then
            // joined the same way as the ride text.
            if (!darkNights.accessibility.isEmpty() || !darkNights.restrictions.isEmpty()) {
                val value = mutableListOf<String>()
                if (!darkNights.accessibility.isEmpty()) {
                    value.addAll(darkNights.accessibility)
                }

                if (!darkNights.restrictions.isEmpty()) {
                    value.addAll(darkNights.restrictions)
                }

                extras[rows.size] = AttractionExpandableContent(R.string.detail_accessibility_title.localized(), value.joinToString("\n\n"))
                rows.add(EXPANDABLE_VALUE)
            }
        }

        val restaurant = attraction as? Restaurant
        if (restaurant != null) {
            if (restaurant.hasAnyFoodPlan) {
                extras[rows.size] = R.string.detail_food_plans_title.localized()
                rows.add(SEPARATOR_TITLE)

                // Each triple is the plan flag, its label and its icon; the order of this list is
                // the order of the rows.
                val foodPlanRows = listOf(
                    Triple(restaurant.allYearDrink, R.string.detail_food_plan_drink_all_year.localized(), R.drawable.ic_menu_item_beverage),
                    Triple(restaurant.allSummerMeal, R.string.detail_food_plan_meal_all_summer.localized(), R.drawable.ic_menu_item_food),
                    Triple(restaurant.allSummerMeal2x, R.string.detail_food_plan_meal_all_summer_2x.localized(), R.drawable.ic_menu_item_food),
                    Triple(restaurant.allDayDrink, R.string.detail_food_plan_drink_all_day.localized(), R.drawable.ic_menu_item_beverage),
                    Triple(restaurant.allDayMeal, R.string.detail_food_plan_meal_all_day.localized(), R.drawable.ic_menu_item_food),
                    Triple(restaurant.regularMealTicket, R.string.detail_food_plan_meal_child.localized(), R.drawable.ic_menu_item_child_meal),
                    Triple(restaurant.dietaryMealTicket, R.string.detail_food_plan_meal_specialized.localized(), R.drawable.ic_menu_item_child_meal)
                )

                for (row in foodPlanRows) {
                    // Only plans whose flag equals true get an ICON_TEXT row, so a restaurant with
                    // only allDayMeal and regularMealTicket set gets two rows under the separator.
                    if (row.first == true) {
                        extras[rows.size] = AttractionRowIconText(row.third, row.second)
                        rows.add(ICON_TEXT)
                    }
                }
            }

            if (!restaurant.menu.isEmpty()) {
                extras[rows.size] = R.string.detail_menu_title.localized()
                rows.add(SEPARATOR_TITLE)

                // Each category adds a header row; only expanded categories are followed by their
                // items and a closing round-bottom row, so a collapsed category takes one
                // position.
                if (restaurant.hasMenuItemCategories) {
                    for (category in restaurant.menuItemCategories) {
                        val categoryWrapper = getCategoryWrapper(category)
                        extras[rows.size] = categoryWrapper
                        rows.add(MENU_ITEM_CATEGORY)

                        if (categoryWrapper.isExpanded) {
                            // The whole menu is scanned for each expanded category, and items keep
                            // their menu order; their menu index keys the wrapper cache.
                            for ((index, item) in restaurant.menu.withIndex()) {
                                if (item.category == category.id) {
                                    val wrapper = getMenuItemWrapper(index, item)
                                    extras[rows.size] = wrapper
                                    rows.add(MENU_ITEM)
                                }
                            }
                            // The Boolean true is this round-bottom row's extra.
                            extras[rows.size] = true
                            rows.add(MENU_ITEM_ROUND_BOTTOM)
                        }
                    }
                } else {
                    for ((index, item) in restaurant.menu.withIndex()) {
                        val wrapper = getMenuItemWrapper(index, item)
                        // Without categories only the first menu item gets top round corners; the
                        // flag is set on every pass, so a reused wrapper is corrected if the order
                        // changes.
                        wrapper.shouldHaveTopRoundCorners = (index == 0)
                        extras[rows.size] = wrapper
                        rows.add(MENU_ITEM)
                    }
                    rows.add(MENU_ITEM_ROUND_BOTTOM)
                }
            }
        }

        // Row positions may all shift between builds, so the whole list is redrawn rather than
        // updated row by row.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    /**
     * Must agree with onCreateViewHolder: each position's RowType.viewType is mapped back there to
     * create the matching holder.
     */
    override fun getItemViewType(position: Int): Int = rows[position].viewType
}
