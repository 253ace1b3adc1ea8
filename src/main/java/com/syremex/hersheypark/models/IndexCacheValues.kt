/*
 * Immutable pair of optional Long cache settings, each null when absent.
 */
package com.syremex.hersheypark.models

data class IndexCacheValues(
    val refresh: Long? = null,
    val max: Long? = null
)
