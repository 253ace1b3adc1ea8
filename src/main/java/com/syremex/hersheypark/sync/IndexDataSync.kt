/*
 * Plugs the park index into DataSync under the name "index". parseResponse reads the body into an
 * Index with the app's mapper. storeData takes that object, runs postSync on it, makes it
 * Info.currentIndex and re-applies any held statuses.
 */
package com.syremex.hersheypark.sync

import com.syremex.hersheypark.extensions.ourMapper
import com.syremex.hersheypark.models.Index
import com.syremex.hersheypark.service.Info

/**
 * The park index: attractions, areas, config and everything else the screens show.
 */
class IndexDataSync : DataSync("index") {

    override val maxAge: Long get() = Index.Cache.indexMaxAge

    override val refreshInterval: Long get() = Index.Cache.indexRefresh

    override fun needsFetch(): Boolean {
        return Info.currentIndex == null
    }

    override fun isSingleton(): Boolean {
        return true
    }

    override fun parseResponse(body: String): Any {
        return ourMapper().readValue(body, Index::class.java)
    }

    /**
     * The statuses held so far are put on the new index's attractions, which arrive without them.
     */
    override fun storeData(obj: Any) {
        val index = obj as Index
        index.postSync()
        Info.currentIndex = index
        // Comes after the swap so the statuses land on the new index; it is skipped while none
        // have been stored yet.
        StatusDataSync.statuses?.forEach { it.setIndexStatus() }
    }
}
