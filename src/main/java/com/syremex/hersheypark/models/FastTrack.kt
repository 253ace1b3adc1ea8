/*
 * A fast-track pass with a string id and its rides.
 */
package com.syremex.hersheypark.models

class FastTrack {
    var id = ""
    var name = ""
    var description = ""

    var rides = listOf<FastTrackRide>()
}
