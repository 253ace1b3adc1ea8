/*
 * Helpers for HPList: newest-first ordering, and mapping a list to a circle tab button that shows
 * the main image or, when there is none, the name's initials, with a date and item-count subtitle.
 */
package com.syremex.hersheypark.models

import android.text.SpannableStringBuilder
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.addText
import com.syremex.hersheypark.extensions.asShortUSDate
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.views.hpgo.CircleTabButtonContent

fun List<HPList>.sortedByDateDesc(): List<HPList> {
    // Negating compareTo reverses the order, so the most recent date comes first.
    return this.sortedWith(Comparator<HPList> { i1, i2 -> -i1.date.compareTo(i2.date) })
}

fun HPList.toCircleTabContent(): CircleTabButtonContent {
    val result = CircleTabButtonContent()
    result.title = this.name

    // An empty main image becomes null, which selects the initials branch below.
    result.remoteImage = if (this.mainImage.isNotEmpty()) this.mainImage else null
    result.imageResource = null

    if (result.remoteImage == null) {
        result.circleText = this.initials
    } else {
        result.circleText = null
    }

    result.bgColor = R.color.button_blue.colorFromResource()

    // The arrow uses the same blue as the circle.
    result.arrowColor = result.bgColor

    val info = SpannableStringBuilder()
    info.addText(this.date.asShortUSDate)
    info.addText("  |  ")
    info.addText(this.items.size.localized(R.string.item, R.string.items))
    result.subtitle = info

    return result
}
