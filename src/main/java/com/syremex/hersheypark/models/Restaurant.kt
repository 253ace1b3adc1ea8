/*
 * Holds one restaurant as read by Jackson from JSON, with unknown keys skipped, and adds
 * meal-plan, dietary and menu data to Attraction. The three dietary flags feed allergens, which in
 * turn builds the map subtitle. Menu items feed both the category list and the search terms. The
 * map markers switch to a dark-theme icon only when DarkNightsManager reports an active status and
 * the restaurant's shouldDisplayDarkTheme is also true.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.android.gms.maps.model.BitmapDescriptor
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.joinWithSeparators
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.interfaces.SearchableContent
import com.syremex.hersheypark.service.DarkNightsManager
import com.syremex.hersheypark.service.Info

@JsonIgnoreProperties(ignoreUnknown = true)
class Restaurant : Attraction() {

    var type = 0

    @JsonProperty("regular_meal_ticket")
    var regularMealTicket = false

    @JsonProperty("dietary_meal_ticket")
    var dietaryMealTicket = false

    @JsonProperty("all_day_drink")
    var allDayDrink = false

    @JsonProperty("all_day_meal")
    var allDayMeal = false

    @JsonProperty("all_year_drink")
    var allYearDrink = false

    @JsonProperty("all_summer_meal")
    var allSummerMeal = false

    @JsonProperty("all_summer_meal_2x")
    var allSummerMeal2x = false

    @JsonProperty("dairy_free_options")
    var dairyFreeOptions = false

    @JsonProperty("gluten_free_options")
    var glutenFreeOptions = false

    @JsonProperty("nut_free_options")
    var nutFreeOptions = false

    var menu = listOf<RestaurantMenuItem>()

    /**
     * Computed once on first read, so menu must already be filled in, and later changes to menu or
     * to Info.currentIndex are not picked up. The map serves as a set of the category ids the menu
     * uses, and the result keeps the order of the index's own category list. Example: menu
     * categories 2, 5, 2 with index categories 1, 2, 3, 5 give categories 2 and 5. Without a
     * current index or its category list, the result is empty.
     */
    val menuItemCategories by lazy {
        val categoryIndexesDict = mutableMapOf<Int, Boolean>()

        menu.forEach { menuItem ->
            categoryIndexesDict[menuItem.category] = true
        }

        Info.currentIndex?.restaurantsMenuCategories?.let {
            return@lazy it.filter {
                categoryIndexesDict[it.id] == true
            }
        }

        listOf<RestaurantMenuItemCategory>()
    }

    val hasMenuItemCategories by lazy {
        // True only for two or more categories, so a menu with a single category counts as having
        // none.
        menuItemCategories.count() > 1
    }

    val allergens: List<RestaurantDietaryOption>
        get() {
            // Rebuilt on each read, always in the fixed order nut, dairy, gluten.
            val options = mutableListOf<RestaurantDietaryOption>()

            if (nutFreeOptions) {
                options.add(RestaurantDietaryOption.nutFree)
            }
            if (dairyFreeOptions) {
                options.add(RestaurantDietaryOption.dairyFree)
            }
            if (glutenFreeOptions) {
                options.add(RestaurantDietaryOption.glutenFree)
            }

            return options
        }

    // Attraction

    override val attractionType get() = AttractionType.RESTAURANT

    // Restaurant

    val hasAnyFoodPlan
        get() =
            regularMealTicket ||
            dietaryMealTicket ||
            allDayMeal ||
            allDayDrink ||
            allSummerMeal ||
            allSummerMeal2x ||
            allYearDrink

    // Maps

    override val marker: BitmapDescriptor get() {
        // Both conditions must hold; otherwise the marker inherited from Attraction is used.
        if (DarkNightsManager.currentStatus && shouldDisplayDarkTheme) {
            return AttractionType.getBitmapDescriptor(R.drawable.ic_mm_dothousesell_highlighted)
        }

        return super.marker
    }

    override val markerSelected: BitmapDescriptor get() {
        if (DarkNightsManager.currentStatus && shouldDisplayDarkTheme) {
            return AttractionType.getBitmapDescriptor(R.drawable.ic_mm_dothousesell_highlighted_selected)
        }

        return super.markerSelected
    }

    // Searches

    override val searchableContent: List<SearchableContent> get() {
        // Copies the inherited terms so the parent's list is not changed, then adds each menu item
        // name with 1.0, so searches can match dishes.
        val items = super.searchableContent.toMutableList()

        menu.forEach { item ->
            items.add(SearchableContent(item.name, 1.0))
        }

        return items
    }

    override val subtitles: List<String> get() {
        val allergens = allergens
        // A restaurant with no allergen-free options gets no subtitle line at all.
        if (allergens.isEmpty()) {
            return emptyList()
        }

        val titles = allergens.map { it.abbreviated }
        val allergensString = titles.joinWithSeparators(
            normalSeparator = ", ",
            lastSeparator = " & "
        )

        // The joined abbreviations are formatted into the localized allergen_for_title text,
        // giving a list with one element.
        return listOf(R.string.allergen_for_title.localized().format(allergensString))
    }
}
