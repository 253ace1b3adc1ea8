/*
 * Circle adapter that lists the signed-in user's members and ends with an add circle. Pressing a
 * member hands it to the action given at construction, and pressing the add circle opens the
 * add-member flow through the fragment. With no signed-in user the list is empty and only the add
 * circle is left.
 */
package com.syremex.hersheypark.views

import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.addEditMember
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.fragments.BaseFragment
import com.syremex.hersheypark.fragments.hpgo.account.ProfileAddEditOperationType
import com.syremex.hersheypark.models.UserMember
import com.syremex.hersheypark.service.UserHelper

class MemberListAdapter(private val fragment: BaseFragment, private val action: (UserMember) -> Unit) : CirclesViewAdapter() {
    override var hasLeftTab = false

    override var leftTabText = ""

    override var hasLastItem = true

    override var lastItemIcon: Int? = R.drawable.ic_add_member

    override var lastItemBackgroundColor: Int? = R.color.member_add_circle.colorFromResource()

    // Always shows the signed-in user's members; assigned lists are only stored
    override var items: List<CircleItem> = listOf()
        get() = UserHelper.user?.members ?: listOf()

    override fun pressedItem(item: CircleItem) {
        // Items that are not UserMember return early, so action only ever receives members.
        action(item as? UserMember ?: return)
    }

    override fun pressedLastItem() {
        // Starts the add/edit member flow from the owning fragment in its add-member mode.
        fragment.addEditMember(ProfileAddEditOperationType.forAddMember())
    }
}
