/*
 * Read-only circle adapter with a left tab label that lists the signed-in user's members that the
 * given filter option matches.
 */
package com.syremex.hersheypark.views

import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.interfaces.FiltersUserMember
import com.syremex.hersheypark.service.UserHelper

class MiniMemberListAdapter(private val option: FiltersUserMember) : CirclesViewAdapter()
{
    override var hasLastItem: Boolean = false

    override var hasLeftTab: Boolean = true

    override var leftTabText: String = R.string.mini_member_list_tab.localized()

    override var isReadOnly: Boolean = true

    /**
     * Computed once at construction, so members added or removed later are not shown. With no
     * signed-in user the list is empty.
     */
    override var items: List<CircleItem> = UserHelper.user?.members?.filter { option.matchesMember(it) } ?: listOf()
}
