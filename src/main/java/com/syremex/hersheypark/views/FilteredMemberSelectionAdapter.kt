/*
 * Circle adapter that shows the fixed list of members given at construction, lets one be selected,
 * and forwards presses to an optional listener. It has no trailing add item and no left tab.
 */
package com.syremex.hersheypark.views

import com.syremex.hersheypark.models.UserMember

class FilteredMemberSelectionAdapter(private val members: List<UserMember>) : CirclesViewAdapter() {
    /**
     * Stays null until setOnMemberPressedListener is called, and presses are ignored while it is
     * null.
     */
    private var onMemberPressed: ((UserMember) -> Unit)? = null

    fun setOnMemberPressedListener(action: ((UserMember) -> Unit)?) {
        onMemberPressed = action
    }

    override var hasLastItem = false

    override var hasLeftTab = false

    override var leftTabText = ""

    override var isSelectable = true

    override var selectedItem: CircleItem? = null

    override var lastItemIcon: Int? = null

    override var lastItemBackgroundColor: Int? = null

    // Always shows the members given at construction; assigned lists are only stored
    override var items: List<CircleItem> = listOf()
        get() = members

    override fun pressedItem(item: CircleItem) {
        // Items that are not UserMember return early, so the listener only ever receives members.
        onMemberPressed?.invoke(item as? UserMember ?: return)
    }

    override fun pressedLastItem() {}
}
