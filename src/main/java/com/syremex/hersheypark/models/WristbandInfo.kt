/*
 * A Jackson-read wristband; UserMember treats the first entry with isActive set as the member's
 * current band.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

class WristbandInfo {

    var id : String =  ""
    var zipcode : String =  ""
    var created : Date =  Date()
    var fasttrack : FastTrack? = null
    var fasttracks : List<FastTrack>? = null

    @get:JsonProperty("isActive")
    var isActive = false
}
