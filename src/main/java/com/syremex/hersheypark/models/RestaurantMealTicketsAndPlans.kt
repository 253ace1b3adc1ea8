/*
 * Enumerates the meal ticket and dining plan types a restaurant can accept, each with a localized
 * title and a test against the restaurant's flags. The id is the ordinal, so reordering the
 * constants changes the ids.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.localized

enum class RestaurantMealTicketsAndPlans {

    regular, dietary, allDayDrink, allDayDining, onceDining, twiceDining;

    // Variables

    fun getId() = ordinal

    val title: String
        get() = when (this) {
            regular -> R.string.regular_meal_ticket.localized()
            dietary -> R.string.dietary_meal_ticket.localized()
            allDayDrink -> R.string.all_day_drink.localized()
            allDayDining -> R.string.all_day_dining.localized()
            onceDining -> R.string.once_per_season_dining.localized()
            twiceDining -> R.string.twice_per_season_dining.localized()
        }


    fun isRestaurantAccepted(restaurant: Restaurant) = when (this) {
                regular -> restaurant.regularMealTicket
                dietary -> restaurant.dietaryMealTicket
                // Either drink flag is enough, so this one filter choice covers both all-day and
                // all-year drink restaurants.
                allDayDrink -> restaurant.allDayDrink || restaurant.allYearDrink
                allDayDining -> restaurant.allDayMeal
                onceDining -> restaurant.allSummerMeal
                twiceDining -> restaurant.allSummerMeal2x
            }

}
