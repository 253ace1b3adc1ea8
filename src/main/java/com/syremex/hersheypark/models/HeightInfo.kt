/*
 * Presents a height entry, stored as an id plus an optional note, as a circle item. Each property
 * read looks up the matching Height in the current index. When none is found, it falls back to
 * empty text, icon -1 and a white background.
 */
package com.syremex.hersheypark.models

import android.graphics.Color

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.views.CircleItem

@JsonIgnoreProperties(ignoreUnknown = true)
class HeightInfo : CircleItem {

    var id:Int = 0
    var add:String? = null

    override val itemId: Int get() {
        return id
    }

    override val text: String get() {
        return height?.name ?: ""
    }

    override val icon: Int get() {
        return height?.getIcon() ?: -1
    }

    override val remoteIcon: String? get() {
        return super.remoteIcon
    }

    override val backgroundColor: Int get() {
        return height?.getRealColor() ?: Color.WHITE
    }

    /**
     * Any non-null add, even an empty one, shows the asterisk.
     */
    override val hasAsterisk: Boolean get() {
        return add != null
    }

    val height: Height?
        get() = Info.currentIndex?.heightsIndexed?.get(id)
}
