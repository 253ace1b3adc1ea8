/*
 * Pairs a menu item with mutable display flags for rounded top corners and expansion, both false
 * at start.
 */
package com.syremex.hersheypark.models

class RestaurantMenuItemWrapper(var item: RestaurantMenuItem) {
    var shouldHaveTopRoundCorners: Boolean = false
    var isExpanded: Boolean = false
}
