/*
 * Holds a mutable title and description with an expanded flag that starts false.
 */
package com.syremex.hersheypark.models

class AttractionExpandableContent(var title: String, var description: String) {
    var isExpanded = false
}
