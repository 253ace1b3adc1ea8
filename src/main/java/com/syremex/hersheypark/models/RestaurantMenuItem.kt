/*
 * Holds one menu entry read from JSON. Its category is matched against RestaurantMenuItemCategory
 * ids when Restaurant builds its category list, and its name becomes a search term.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class RestaurantMenuItem {

    var name = ""
    var category = 0
    var ingredients = ""
    var allergens = ""

    @JsonProperty("nut_free")
    var nutFree = false

    @JsonProperty("dairy_free")
    var dairyFree = false

    @JsonProperty("gluten_free")
    var glutenFree = false

    // Conveniences

    val hasAnyAllergenFreeOptions: Boolean
        get() = nutFree || glutenFree || dairyFree
}
