/*
 * Holds an explore string list and a mapImage string, both empty by default.
 */
package com.syremex.hersheypark.models

data class IndexHomeConfig(
    val explore: List<String> = listOf(),
    val mapImage: String = ""
)
