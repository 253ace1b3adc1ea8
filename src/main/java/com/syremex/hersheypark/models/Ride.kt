/*
 * Models a ride attraction with a live wait time, ride facts, a rating id and type ids, and adapts
 * them to the attraction display contract. Type ids are resolved to names through the current
 * index for the details subtitle, the search subtype and the subtitle list. waitTimeValue drives
 * the status text and both map markers. Each of these falls back to the parent class's version
 * when there is no wait value or no wait-specific marker.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonIgnore
import com.google.android.gms.maps.model.BitmapDescriptor
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.service.Info
import java.util.Date

class Ride : Attraction(), HasWaitTimes {
    // Setting a wait time also records when it was received
    override var wait: Int? = null
        set(value) {
            field = value
            // Clearing the wait also clears the timestamp, so the two stay in step; the timestamp
            // is in epoch milliseconds.
            waitTimeRegistered = if (value != null) Date().time else null
        }

    override var waitTimeRegistered: Long? = null
    override var fasttrack = false
    var rating = 0
    var factMaxSpeed: String? = null
    var factHeight: String? = null
    var factLength: String? = null
    var factTime: String? = null
    var restrictions: List<String> = ArrayList()
    var accessibility: String = ""
    var types: List<Int> = ArrayList()

    /**
     * True when any of the four fact strings is non-null, even if it is empty.
     */
    val hasRideFacts: Boolean
        get() = factMaxSpeed != null || factHeight != null || factLength != null || factTime != null

    override fun waitTimePinFontColor(selected: Boolean): Int {
        return (if (selected) R.color.black else R.color.white).colorFromResource()
    }

    override fun waitTimesMarkerBase(selected: Boolean): Int {
        return if (selected) R.drawable.marker_blue else R.drawable.marker_green
    }

    override val subtitleForDetails: String
        get() {
            // Ids missing from the index, or an absent index, are dropped; e.g. types [1, 9] with
            // only 1 indexed as "A" give "A", and two resolved names give "A | B".
            val typesNames = types.map { Info.currentIndex?.rideTypesIndexed?.get(it)?.name }.filterNotNull()

            return typesNames.joinToString(separator = " | ")
        }

    override val attractionType: AttractionType
        get() = AttractionType.RIDE

    override val attractionWithWaitTimes: Attraction
        get() = this

    override val statusText: String
        get() {
            val wait = waitTimeValue

            // The wait value is truncated to whole minutes before formatting; with no wait value
            // the parent's status text is used.
            return wait?.let { String.format(R.string.wait_minutes.localized(), it.toInt()) } ?: super.statusText
        }

    @get:JsonIgnore
    override val marker: BitmapDescriptor
        get() {
            val wait = waitTimeValue?.toInt() ?: return super.marker

            // False asks for the unselected variant; a null result falls back to the parent's
            // marker.
            val markerForWait = getMarkerForWaitTime(wait, false)
            return markerForWait ?: super.marker
        }

    @get:JsonIgnore
    override val markerSelected: BitmapDescriptor
        get() {
            val wait = waitTimeValue?.toInt() ?: return super.markerSelected

            val markerForWait = getMarkerForWaitTime(wait, true)
            return markerForWait ?: super.markerSelected
        }

    @get:JsonIgnore
    override val searchSubtype: String?
        get() = subtitleForDetails

    override val subtitles: List<String>
        get() {
            val textsOut = ArrayList<String>()

            // Resolved type names come first, then the fast-track label is appended when the ride
            // offers it.
            textsOut.addAll(types.map { Info.currentIndex?.rideTypesIndexed?.get(it)?.name }.filterNotNull())
            if (fasttrack) {
                textsOut.add(R.string.fasttrack.localized())
            }

            return textsOut
        }
}
