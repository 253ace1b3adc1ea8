/*
 * Mutable pair of an icon id and text for one row.
 */
package com.syremex.hersheypark.models

class AttractionRowIconText(var icon: Int, var text: String)
