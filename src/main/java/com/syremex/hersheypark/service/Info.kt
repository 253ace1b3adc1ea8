/*
 * Keeps the app's remote data up to date by running a fixed, ordered set of sync tasks one after
 * another. Each task fetches over HTTP with OkHttp and falls back to its cached copy if the
 * request fails; on success it caches the response, stores the parsed data and notifies weakly
 * held listeners on the main thread. When a queue is used up, the completion callback is posted
 * and a one-shot timer runs syncAll again a minute later, so syncing repeats until stopTimer is
 * called. Setting currentIndex refreshes ListManager's lists and notifies message-count listeners.
 */
package com.syremex.hersheypark.service

import android.os.Handler
import android.os.Looper
import com.syremex.hersheypark.interfaces.DataSyncListener
import com.syremex.hersheypark.interfaces.MessageCountListener
import com.syremex.hersheypark.models.Index
import com.syremex.hersheypark.sync.DataSync
import com.syremex.hersheypark.sync.IndexDataSync
import com.syremex.hersheypark.sync.StatusDataSync
import com.syremex.hersheypark.utils.MyLog
import com.syremex.hersheypark.utils.logDebug
import com.syremex.hersheypark.utils.logException
import com.syremex.hersheypark.utils.logWarningArgs
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

object Info {

    /**
     * Processed in this order by syncAll. Tasks whose isSingleton is true count as essential in
     * every success flag below.
     */
    private val syncTasks: Array<DataSync> = arrayOf(
        IndexDataSync(),
        StatusDataSync()
    )

    /**
     * Set only when a queue started with isInit finishes. Until then it stays false, and
     * syncIfInitialized does nothing.
     */
    private var initSucceeded: Boolean = false

    /**
     * Every assignment, even of the same value, triggers a list refresh and posts message-count
     * notifications.
     */
    var currentIndex: Index? = null
        set(value) {
            field = value

            ListManager.refreshLists()
            notifyMessageCountListeners()
        }

    private var timer: Timer? = null

    /**
     * Weak references keep listeners from being held alive. Cleared entries are pruned only when
     * notifications run.
     */
    private val dataSyncListeners: MutableList<WeakReference<DataSyncListener>> = mutableListOf()
    private val messageCountListeners: MutableList<WeakReference<MessageCountListener>> = mutableListOf()

    private fun invokeCallback(success: ((Boolean) -> Unit), value: Boolean ) {
        success(value)
    }

    private fun cancelTimer() {
        try {
            timer?.cancel()
        } catch (ex: Exception) {
            logException(ex, "Timer cancel")
        }
    }

    private fun notifyDataSyncListeners(syncKey: String) {
        // Walks backwards so that removeAt(i) does not shift entries that have not been visited
        // yet.
        for (i in dataSyncListeners.size - 1 downTo 0) {
            val listener = dataSyncListeners[i].get()

            if (listener == null) {
                dataSyncListeners.removeAt(i)
                continue
            }

            // Each listener gets its own post to the main looper, so callbacks run on the main
            // thread even when this is called from an OkHttp callback thread.
            Handler(Looper.getMainLooper()).post { notifyListener(listener, syncKey) }
        }
    }

    private fun notifyListener(listener: DataSyncListener, syncKey: String) {
        listener.onDataSynced(syncKey)
    }

    private fun notifyMessageCountListener(listener: MessageCountListener) {
        listener.onMessageCountChanged()
    }

    /**
     * Returns true without reading the cache when the task does not need a fetch. Otherwise it
     * returns true only if a fresh cache entry exists and parses without throwing.
     */
    private fun tryRestoreFromCache(task: DataSync) : Boolean {
        if (!task.needsFetch()) {
            return true
        }

        val cachedItem = Cache.getIfFresh(task.keyPrefix)

        if (cachedItem != null) {
            try {
                val parsed = task.parseResponse(cachedItem)
                logDebug("Got data from cache for ${task.keyPrefix}")
                task.storeData(parsed)
                return true
            } catch (ex: Exception) {
                logException(ex)
                logWarningArgs("Failed to convert the cached data to object for ${task.keyPrefix}")
            }
        } else {
            logDebug("Failed to get data from cache for ${task.keyPrefix}")
        }
        return false
    }

    private fun scheduleTimer() {
        // Cancelling first leaves at most one pending run. The new run fires once, after 60,000
        // ms.
        cancelTimer()
        timer = Timer()

        timer!!.schedule(object : TimerTask() {
            override fun run() {
                syncAllDefault()
            }

        }, 1000 * 60)
    }

    private fun storeSyncResult(task: DataSync, response: String, obj: Any) {
        // The raw response is cached with the task's maxAge before the last-update mark is cleared
        // and the parsed object is stored. Listeners hear of the change last, keyed by keyPrefix.
        Cache.put(task.keyPrefix, response, task.maxAge)
        task.clearLastUpdate()
        task.storeData(obj)
        notifyDataSyncListeners(task.keyPrefix)
    }


    private fun syncAllDefault() {
        Info.syncAll(null)
    }

    private fun syncQueue(queue: MutableList<DataSync>, allEssentialSucceeded: Boolean, isInit: Boolean, onComplete: ((Boolean) -> Unit)?) {
        // Passes forceSync as false, so a task that already has data and has not expired is
        // skipped.
        Info.syncNext(queue, allEssentialSucceeded, isInit, false, onComplete)
    }

    /**
     * Forms a recursive chain: each task's HTTP callback calls back in with the same queue, which
     * is consumed from the front. An empty queue ends the chain.
     */
    private fun syncNext(queue: MutableList<DataSync>, allEssentialSucceeded: Boolean, isInit: Boolean, forceSync: Boolean, onComplete: ((Boolean) -> Unit)?) {

        if (queue.size == 0) {
            if (isInit) {
                initSucceeded = allEssentialSucceeded
            }

            onComplete?.let {callback ->
                Handler(Looper.getMainLooper()).post { invokeCallback(callback, allEssentialSucceeded) }
            }

            scheduleTimer()
            return
        }

        val task = queue.removeAt(0)

        // Example: a task that has data, is not expired and is not forced gets doSync false and is
        // skipped without a request.
        val doSync = task.needsFetch() || forceSync || task.isExpired()

        if (!doSync) {
            logDebug("Update time not reached for ${task.keyPrefix} / Last update date: ${task.lastUpdate}")

            Info.syncQueue(queue, allEssentialSucceeded, isInit, onComplete)
            return
        }

        logDebug("About to sync data for ${task.keyPrefix}")

        val request = task.buildRequest()

        APIClient.httpClient().newCall(request).enqueue(object: Callback {

            override fun onFailure(call: Call, e: IOException) {
                MyLog.logWarning(e.message)
                logException(e)

                // For a non-essential task, the cache result does not change the running success
                // flag.
                val success = tryRestoreFromCache(task)

                // An essential task's result depends on whether its cached data could be loaded
                Info.syncNext(queue, if (!task.isSingleton()) allEssentialSucceeded else success, isInit, forceSync, onComplete)
            }

            override fun onResponse(call: Call, response: Response) {
                logDebug("Received response ${task.keyPrefix}")
                // A non-2xx status goes through onFailure, so the cache fallback also applies
                // here.
                if (!response.isSuccessful) {
                    onFailure(call, IOException("Response was unsuccessful"))
                    return
                }

                try {
                    // A missing body or a parse error throws here and is handled below as a
                    // failure.
                    val responseBody = response.body!!.string()
                    val result = task.parseResponse(responseBody)

                    logDebug("Successfully synced ${task.keyPrefix}")

                    storeSyncResult(task, responseBody, result)

                    Info.syncNext(queue, allEssentialSucceeded, isInit, forceSync, onComplete)

                } catch (ex: Exception) {
                    logException(ex)
                    onFailure(call, IOException("Failed to parse response"))
                }
            }

        })
    }


    fun syncAll(onComplete: ((Boolean) -> Unit)?) {
        // Copies the array into a fresh list each time because syncNext consumes it. isInit is
        // true only when a callback is given, so timer-driven runs, which pass null, never change
        // initSucceeded.
        Info.syncQueue(syncTasks.asList().toMutableList(), true, onComplete != null, onComplete)
    }

    fun forceStatusSync(onComplete: (Boolean) -> Unit) {
        val tasks = mutableListOf<DataSync>().apply {
            // Uses a new StatusDataSync instance, not the one in syncTasks. Passing forceSync as
            // true makes it fetch even if its data is current, and completion also reschedules the
            // timer.
            add(StatusDataSync())
        }

        Info.syncNext(tasks, true, false, true, onComplete)
    }

    fun addDataSyncListener(listener: DataSyncListener) {
        dataSyncListeners.add(WeakReference(listener))
    }

    fun removeDataSyncListener(listener: DataSyncListener) {
        // Matches by identity, not by equals.
        dataSyncListeners.removeAll { it.get() === listener }
    }

    fun addMessageCountListener(listener: MessageCountListener) {
        messageCountListeners.add(WeakReference(listener))
    }

    fun hasPendingEssentialSync(): Boolean {
        // True as soon as any essential task still needs its first fetch.
        for (task in syncTasks) {
            if (task.needsFetch() && task.isSingleton()) {
                return true
            }
        }

        return false
    }

    fun notifyMessageCountListeners() {

        for (i in messageCountListeners.size - 1 downTo 0) {
            val listener = messageCountListeners[i].get()

            if (listener == null) {
                messageCountListeners.removeAt(i)
                continue
            }

            Handler(Looper.getMainLooper()).post { notifyMessageCountListener(listener) }
        }
    }

    fun restoreAllFromCache(): Boolean {
        var allRestored = true

        // Every task is tried, with no early exit, but only essential failures make the result
        // false.
        for (task in syncTasks) {
            if (!tryRestoreFromCache(task) && task.isSingleton()) {
                allRestored = false
            }
        }

        return allRestored
    }

    fun syncIfInitialized() {
        if (initSucceeded) {
            syncAllDefault()
        }
    }

    fun stopTimer() {
        // A queue that is already running will still schedule a new timer when it finishes.
        cancelTimer()
        timer = null
    }

}
