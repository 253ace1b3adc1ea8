/*
 * Describes one height category that serves both as a filter option for attractions and as a
 * criterion matched against a user member's height id. Identity rests only on id, which drives
 * equality, hashing, ride matching and icon choice, while min, max and color become display text
 * and an Android color on demand.
 */
package com.syremex.hersheypark.models

import android.graphics.Color

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.syremex.hersheypark.R
import com.syremex.hersheypark.interfaces.FiltersUserMember
import com.syremex.hersheypark.models.filters.FilterSubSectionOption
import com.syremex.hersheypark.service.Info

@JsonIgnoreProperties(ignoreUnknown = true)
class Height() : FilterSubSectionOption, FiltersUserMember {

    companion object {
        /**
         * Returns an empty list, not null, when no current index is loaded.
         */
        val allOptions: List<Height>
            get() = Info.currentIndex?.heights ?: listOf()
    }

    override var id:Int = 0
    var brand:String = ""
    var min:Int? = null
    var max:Int? = null
    override var name:String = ""
    var image:String = ""
    var color:String = ""

    /**
     * Compares only ids, matching hashCode, so entries that differ in name or color still count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Height)
            return false

        return other.id == id
    }

    override fun hashCode(): Int {
        return id
    }

    override fun isAttractionAccepted(attraction: Attraction): Boolean {
        // Non-ride attractions never match; a ride matches when any of its heights carries this
        // id.
        if (attraction !is Ride)
            return false

        val heights = attraction.heights.filter { it.id == id }

        return heights.isNotEmpty()
    }

    override fun matchesMember(member: UserMember): Boolean {
        return id == member.height
    }

    /**
     * Ids outside 1 to 6 give -1 instead of a drawable.
     */
    fun getIcon(): Int {
        return when (id) {
            1 -> R.drawable.ic_height_adult_54x135
            2 -> R.drawable.ic_height_toddler_50x131
            3 -> R.drawable.ic_height_teen_41x135
            4 -> R.drawable.ic_height_kid_50x85
            5 -> R.drawable.ic_height_preteen_37x120
            6 -> R.drawable.ic_height_senior_39x130
            else -> -1
        }
    }

    fun getMaxHeight(): String {
        // A null bound yields only the closing quote mark, while max 48 gives 48 followed by that
        // mark.
        return "${max ?: ""}”"
    }

    fun getMinHeight(): String {
        return "${min ?: ""}”"
    }

    fun getRealColor(): Int {
        return Color.parseColor(color)
    }
}
