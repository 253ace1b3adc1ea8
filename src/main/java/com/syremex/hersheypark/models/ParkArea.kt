/*
 * Jackson-mapped park area id and name; unknown JSON fields are ignored.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class ParkArea {
    var id: Int = 0
    var name: String = ""
}
