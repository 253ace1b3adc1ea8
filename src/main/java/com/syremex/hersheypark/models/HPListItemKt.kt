/*
 * Resolves list items to attractions through the current index, and sorts item lists with the
 * Attraction comparators.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.service.Info

val HPListItem.attraction: Attraction?
    get() {
        val type = AttractionType.typeFromTodoCode(this.type) ?: return null
        val index = Info.currentIndex ?: return null

        return index.getAttraction(this.itemId, type)
    }

fun List<HPListItem>.sortedByDistance(): List<HPListItem> {
    // Every item must resolve to an attraction here, because a null one throws.
    return this.sortedWith(Comparator { i1, i2 -> Attraction.sortByDistance(i1.attraction!!, i2.attraction!!) })
}

fun List<HPListItem>.sortedByName(): List<HPListItem> {
    return this.sortedWith(Comparator { i1, i2 -> Attraction.sortByAlpha(i1.attraction!!, i2.attraction!!) })
}

fun List<HPListItem>.sortedByWaitTimes(): List<HPListItem> {
    return this.sortedWith(Comparator { i1, i2 -> Attraction.sortByWaitTimes(i1.attraction!!, i2.attraction!!) })
}
