/*
 * Holds an area's music station id, name and optional cover.
 */
package com.syremex.hersheypark.models

import java.io.Serializable

class ExploreAreaMusic : Serializable {
    var stationId = 0
    var name: String = ""
    var cover: String? = ""
}
