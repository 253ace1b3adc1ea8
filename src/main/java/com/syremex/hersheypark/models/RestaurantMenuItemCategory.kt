/*
 * One menu category from the index, matched to menu items by id.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class RestaurantMenuItemCategory {

    var id: Int = 0
    var name: String = ""

}
