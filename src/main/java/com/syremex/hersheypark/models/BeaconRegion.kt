/*
 * Mutable holder of a uuid, optional major and minor, and name.
 */
package com.syremex.hersheypark.models

class BeaconRegion {
    var uuid = ""
    var major: Int? = null
    var minor: Int? = null
    var name = ""
}
