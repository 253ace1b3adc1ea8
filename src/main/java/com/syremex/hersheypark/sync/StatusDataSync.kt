/*
 * Plugs attraction statuses into DataSync under the name "status". parseResponse reads a JSON
 * array into StatusHolder objects. storeData keeps the list in the shared statuses field and
 * applies each entry with setIndexStatus.
 */
package com.syremex.hersheypark.sync

import com.syremex.hersheypark.extensions.ourMapper
import com.syremex.hersheypark.models.Index
import com.syremex.hersheypark.models.StatusHolder

/**
 * Wait times, open/closed status and today's hours of the index's attractions.
 */
class StatusDataSync : DataSync("status") {

    companion object {
        /**
         * The last statuses stored, shared by every instance.
         */
        var statuses: List<StatusHolder>? = null
            private set
    }

    override val maxAge: Long get() = Index.Cache.statusMaxAge

    override val refreshInterval: Long get() = Index.Cache.statusRefresh

    override fun needsFetch(): Boolean {
        return statuses == null
    }

    override fun isSingleton(): Boolean {
        return false
    }

    override fun parseResponse(body: String): Any {
        // Jackson has to be given the element type explicitly, since List<StatusHolder> loses
        // StatusHolder at run time.
        val type = ourMapper().typeFactory.constructCollectionType(List::class.java, StatusHolder::class.java)
        return ourMapper().readValue<List<StatusHolder>>(body, type)
    }

    override fun storeData(obj: Any) {
        @Suppress("UNCHECKED_CAST")
        val list = obj as List<StatusHolder>
        // Stored before the entries are applied, so IndexDataSync.storeData can re-apply this list
        // to an index that arrives later.
        statuses = list
        list.forEach { it.setIndexStatus() }
    }
}
