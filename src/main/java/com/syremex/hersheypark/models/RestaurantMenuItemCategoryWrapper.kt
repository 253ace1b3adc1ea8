/*
 * Pairs a menu category with a mutable expanded flag that starts collapsed.
 */
package com.syremex.hersheypark.models

class RestaurantMenuItemCategoryWrapper(var category: RestaurantMenuItemCategory) {
    var isExpanded: Boolean = false
}
