/*
 * An attraction type paired with an integer result count.
 */
package com.syremex.hersheypark.adapters

import com.syremex.hersheypark.models.AttractionType

data class FilteredTextAdditionalResults(
    val type: AttractionType,
    val count: Int
)
