package com.syremex.hersheypark.models

/**
 * Represents an item whose wait times can be put on a map marker.
 */
interface HasWaitTimes {

    /**
     * The wait time of the item.
     */
    var wait: Int?

    /**
     * The timestamp of when the wait time was registered.
     */
    var waitTimeRegistered: Long?

    /**
     * Whether the attraction is a Fast Track line or not.
     */
    var fasttrack: Boolean

    /**
     * The resource id of the base map marker to put the wait time on.
     * @param selected If the map marker is the selected marker.
     */
    fun waitTimesMarkerBase(selected: Boolean): Int

    /**
     * The attraction with the wait times to use to create the map marker base.
     */
    val attractionWithWaitTimes: Attraction

    /**
     * The color of the text shown on the map marker base.
     * @param selected If the map marker is the selected marker.
     */
    fun waitTimePinFontColor(selected: Boolean): Int

}
