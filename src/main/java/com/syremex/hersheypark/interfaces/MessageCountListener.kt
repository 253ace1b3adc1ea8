/*
 * Notifies a listener that the message count changed, without passing the count.
 */
package com.syremex.hersheypark.interfaces

interface MessageCountListener {
    fun onMessageCountChanged()
}
