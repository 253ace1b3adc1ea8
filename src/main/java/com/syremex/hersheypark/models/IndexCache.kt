package com.syremex.hersheypark.models

/**
 * Holds both the index and status cache values.
 */
data class IndexCache (
    val index: IndexCacheValues? = null,
    val status: IndexCacheValues? = null
)
