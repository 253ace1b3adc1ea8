/*
 * Wraps a defaultOn string list, which is empty unless supplied.
 */
package com.syremex.hersheypark.models

data class IndexFilters(
    val defaultOn: List<String> = listOf()
)
