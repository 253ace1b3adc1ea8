/*
 * Tracks a message's read status as a Prefs boolean keyed by its id. setRead stores the flag, then
 * notifies message-count listeners.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.Prefs

class Message {
    var id: Int = 0
    var name: String = ""
    var description: String = ""

    /**
     * Messages sharing an id share one read flag.
     */
    val statusDefaultsKey: String
        get() = "message$id"

    val isRead: Boolean
        get() = Prefs.getBoolean(statusDefaultsKey)

    val isUnread: Boolean
        get() = !isRead

    fun setRead() {
        Prefs.putBoolean(statusDefaultsKey, true)
        Info.notifyMessageCountListeners()
    }

}
