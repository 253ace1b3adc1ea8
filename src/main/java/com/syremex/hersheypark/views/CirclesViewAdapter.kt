/*
 * Configures a CirclesView: subclasses must supply items and may override the flags, last-item
 * styling and tap callbacks, which default to false, null, empty text or no-ops.
 */
package com.syremex.hersheypark.views

abstract class CirclesViewAdapter {
    abstract var items: List<CircleItem>

    open var isReadOnly: Boolean = false

    open var selectedItem: CircleItem? = null
    open fun pressedItem(item: CircleItem) {}

    open var hasLastItem: Boolean = false
    open var lastItemText: String? = null
    open var lastItemBackgroundColor: Int? = null
    open var lastItemCustomBackground: Int? = null
    open var lastItemIcon: Int? = null
    open fun pressedLastItem() {}

    open var hasLeftTab: Boolean = false
    open var leftTabText: String = ""
    open var showsPosition: Boolean = false

    open var isSelectable: Boolean = false
}
