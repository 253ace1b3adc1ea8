/*
 * Lists the three allergen-free choices. Each is mapped to the matching restaurant flag, the
 * matching member allergy flag, and its localized texts and icon. Every when is an exhaustive
 * expression, so adding a constant requires a new branch in each of them.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.localized

enum class RestaurantDietaryOption {

    glutenFree, nutFree, dairyFree;

    // Variables

    fun isRestaurantAccepted(restaurant: Restaurant) = when(this) {
        dairyFree -> restaurant.dairyFreeOptions
        glutenFree -> restaurant.glutenFreeOptions
        nutFree -> restaurant.nutFreeOptions
    }

    fun matchesMember(member: UserMember) = when(this) {
        dairyFree -> member.allergyDairy
        glutenFree -> member.allergyGluten
        nutFree -> member.allergyNuts
    }

    /**
     * The id is the declaration position (glutenFree 0, nutFree 1, dairyFree 2), so reordering the
     * constants changes every id.
     */
    fun getId() = ordinal

    /**
     * This and the following texts are looked up through localized on each read rather than
     * stored.
     */
    val abbreviated: String
        get() = when (this) {
            dairyFree -> R.string.dairy_abbreviated.localized()
            glutenFree -> R.string.gluten_abbreviated.localized()
            nutFree -> R.string.nuts_abbreviated.localized()
        }

    val title: String
        get() = when (this) {
            dairyFree -> R.string.dairy_free_option.localized()
            glutenFree -> R.string.gluten_free_option.localized()
            nutFree -> R.string.nut_free_option.localized()
        }

    val titleForFilters: String
        get() = when (this) {
            dairyFree -> R.string.dairy_free.localized()
            glutenFree -> R.string.gluten_free.localized()
            nutFree -> R.string.nut_free.localized()
        }

    val icon: Int
        get() = when (this) {
            dairyFree -> R.drawable.ic_dairy
            glutenFree -> R.drawable.ic_wheat
            nutFree -> R.drawable.ic_nuts
        }

    val emptyFiltersLabel: String
        get() = when(this) {
            dairyFree -> R.string.dairy_free_filter_empty_label.localized()
            glutenFree -> R.string.gluten_free_filter_empty_label.localized()
            nutFree -> R.string.nut_free_filter_empty_label.localized()
        }

}
