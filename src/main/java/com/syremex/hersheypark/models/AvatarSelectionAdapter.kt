/*
 * Supplies selectable avatar circles taken from Info.currentIndex.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.views.CircleItem
import com.syremex.hersheypark.views.CirclesViewAdapter

class AvatarSelectionAdapter: CirclesViewAdapter() {
    /**
     * Each read fetches the active avatars again, giving an empty list when currentIndex is null.
     */
    override var items: List<CircleItem> = emptyList()
        get() = Info.currentIndex?.getAvatarsActive() ?: emptyList()
        set(value) { field = value }

    override var isSelectable = true
}
