/*
 * Holds a serializable ride photo record with purchase and preview strings. Equality compares all
 * five fields. The companion comparator orders pictures by date, oldest first.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable
import java.util.Comparator
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
class RidePicture : Serializable {
    var ride = 0
    var member = 0
    var buy = ""
    var preview = ""
    var date = Date()

    override fun equals(other: Any?): Boolean {
        val otherObject = other as? RidePicture ?: return false

        return (otherObject.buy == buy && otherObject.preview == preview &&
                otherObject.ride == ride && otherObject.date == date &&
                otherObject.member == member)
    }

    companion object {
        val comparatorDate = Comparator<RidePicture> { o1, o2 -> o1.date.compareTo(o2.date) }
    }
}
