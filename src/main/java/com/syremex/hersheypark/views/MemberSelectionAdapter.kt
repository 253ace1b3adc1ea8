/*
 * Selectable circle adapter over the signed-in user's members, with a trailing add circle only
 * when allowAddMember was true at construction. Pressing a member does nothing in this class, so
 * any selection handling is left to the base adapter. Pressing the add circle opens the add-member
 * flow through the fragment. The class is open, so subclasses can override pressedItem to react to
 * presses.
 */
package com.syremex.hersheypark.views

import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.addEditMember
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.fragments.BaseFragment
import com.syremex.hersheypark.fragments.hpgo.account.ProfileAddEditOperationType
import com.syremex.hersheypark.service.UserHelper

open class MemberSelectionAdapter(
    private val fragment: BaseFragment,
    private val allowAddMember: Boolean
) : CirclesViewAdapter() {
    override var hasLeftTab = false

    override var leftTabText = ""

    // Always follows the constructor flag; assigned values are only stored
    override var hasLastItem: Boolean = allowAddMember
        get() = allowAddMember

    override var isSelectable: Boolean = true

    override var selectedItem: CircleItem? = null

    override var lastItemIcon: Int? = R.drawable.ic_add_member

    override var lastItemBackgroundColor: Int? = R.color.member_add_circle.colorFromResource()

    // Always shows the signed-in user's members; assigned lists are only stored
    override var items: List<CircleItem> = listOf()
        get() = UserHelper.user?.members ?: listOf()

    /**
     * Empty, so pressing a member triggers no action from this class.
     */
    override fun pressedItem(item: CircleItem) {
    }

    override fun pressedLastItem() {
        fragment.addEditMember(ProfileAddEditOperationType.forAddMember())
    }
}
