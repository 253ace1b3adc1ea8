package com.syremex.hersheypark.models

/**
 * A status row with its own label and value, shown in place of the standard status text.
 */
class AttractionCustomStatusLabelValue(val label: String, val value: String)
