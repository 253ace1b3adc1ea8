package com.syremex.hersheypark.models

import android.graphics.Color

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.views.CircleItem

@JsonIgnoreProperties(ignoreUnknown = true)
class HeightInfo : CircleItem {

    var id:Int = 0
    var add:String? = null

    override fun getItemId(): Int {
        return id
    }

    override fun getText(): String {
        // Resolves the height by id from the current index; an unknown id gives empty text, icon
        // -1 and a white background.
        return height?.name ?: ""
    }

    override fun getIcon(): Int {
        return height?.getIcon() ?: -1
    }

    override fun getRemoteIcon(): String? {
        return super.getRemoteIcon()
    }

    override fun getBackgroundColor(): Int {
        return height?.getRealColor() ?: Color.WHITE
    }

    /**
     * Any add value, even empty, shows the asterisk.
     */
    override fun getHasAsterisk(): Boolean {
        return add != null
    }

    val height: Height?
        get() = Info.getCurrentIndex()?.heightsIndexed?.get(id)
}
