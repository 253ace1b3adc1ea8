package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonIgnore
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.localized
import java.util.Date
import java.util.Locale

@Suppress("unused")
class HPList {

    var id: Int = 0

    var name: String = ""

    /**
     * The date this list was created or updated.
     */
    var date: Date = Date()

    /**
     * The items in the list. Items whose attraction cannot be resolved are dropped when set.
     */
    var items: MutableList<HPListItem> = ArrayList()
        set(value) {
            // The incoming list itself is mutated: items whose attraction no longer resolves
            // through the current index are removed before storing.
            value.removeAll { it.attraction == null }
            field = value
        }

    /**
     * The number of not done list items.
     */
    @get:JsonIgnore
    val numberOfNotDoneItems: Int
        get() = this.items.count { !it.done }

    /**
     * The number of done list items.
     */
    @get:JsonIgnore
    val numberOfDoneItems: Int
        get() = this.items.count { it.done }

    /**
     * The first two initials of the list name, capitalized.
     */
    @get:JsonIgnore
    val initials: String
        get() {
            // Splits on single whitespace characters, so consecutive spaces give empty parts that
            // mapNotNull skips. For example "my summer plan" gives "MS".
            return this.name.split(Regex("\\s")).mapNotNull { it.firstOrNull() }.take(2).joinToString("").uppercase(Locale.ROOT)
        }

    /**
     * The image of the first attraction in the list with an image.
     */
    @get:JsonIgnore
    val mainImage: String
        get() = this.items.firstOrNull { it.attraction?.mainImage?.isNotEmpty() ?: false }?.attraction?.mainImage ?: ""

    @get:JsonIgnore
    val itemCountText: String
        get() = this.items.size.localized(R.string.item, R.string.items)

    fun addAttraction(attraction: Attraction) {
        val list = this.items
        // Duplicates are not checked; adding the same attraction twice creates two items.
        list.add(HPListItem(attraction))
    }

    fun removeAttraction(attraction: Attraction): HPListItem? {
        val list = this.items
        // Only the first matching item is removed and returned; null when the attraction is not in
        // the list.
        val index = list.indexOfFirst { it.attraction == attraction }
        if (index != -1) {
            val item = list[index]
            list.removeAt(index)
            return item
        }
        return null
    }

    operator fun contains(attraction: Attraction): Boolean {
        return this.items.any { it.attraction == attraction }
    }

}
