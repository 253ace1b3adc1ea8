/*
 * Pairs one searchable string with the weight its match count is multiplied by.
 */
package com.syremex.hersheypark.interfaces

data class SearchableContent(val content: String, val weight: Double)
