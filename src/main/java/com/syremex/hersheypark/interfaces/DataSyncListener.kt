/*
 * Callback told when a sync finishes, identified by the key passed to onDataSynced.
 */
package com.syremex.hersheypark.interfaces

interface DataSyncListener {
    fun onDataSynced(syncKey: String)
}
