/*
 * Pairs a display name with an optional action; the name defaults to empty.
 */
package com.syremex.hersheypark.models

class Link {
    var name: String = ""
    var action: Action? = null
}
