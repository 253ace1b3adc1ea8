/*
 * Holds the user's lists in memory, persists them as JSON in Prefs under "lists", and sends item
 * changes to the server through a serial queue. Item edits (add, remove, done status) change the
 * local HPList at once and then enqueue an operation. processQueue sends one operation at a time:
 * backend errors drop the operation, and other errors put it back at the head and retry after a
 * minute. Creating, deleting and refreshing whole lists call APIClient directly and replace the
 * stored lists with the server's reply. The init block restores saved lists and registers for
 * login changes, refreshing on login and clearing on logout.
 */
package com.syremex.hersheypark.service

import com.syremex.hersheypark.extensions.ourMapper
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.HPList
import com.syremex.hersheypark.models.HPListItem
import com.syremex.hersheypark.models.attraction
import com.syremex.hersheypark.models.sortedByDateDesc
import com.syremex.hersheypark.utils.logDebug
import com.syremex.hersheypark.utils.logException
import com.syremex.hersheypark.utils.logWarningArgs
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

object ListManager: LoginStatusChangedListener {

    interface ListsChangedListener {
        fun onListsChanged()
    }

    /**
     * Cleared weak references are skipped when notifying but never removed.
     */
    private val listsChangedListeners: MutableList<WeakReference<ListsChangedListener>> = mutableListOf()
    /**
     * FIFO. The head is taken by dequeueOperation, and a failed operation goes back in at index 0,
     * so it keeps its place.
     */
    private val operationQueue: MutableList<QueueableListsAPIOperation> = mutableListOf()

    /**
     * Replaced only through replaceLists, together with listsById, so the two always describe the
     * same lists.
     */
    var lists: List<HPList> = mutableListOf()
        private set
    var listsById: Map<Int, HPList> = mapOf()
        private set

    private var retryTimer: Timer? = null

    /**
     * True from sending a request until its success or failure callback runs, which blocks
     * processQueue from starting another.
     */
    private var operationInFlight = false

    /**
     * 60 * 1000 = 60,000 ms, that is one minute.
     */
    private val retryDelayMillis: Long = 60 * 1000

    /**
     * Holds an endpoint path and the parameters that processQueue passes to
     * APIClient.performListOperation.
     */
    class QueueableListsAPIOperation(val endpoint: String, val params: Map<String, String>) {
        companion object {
            fun createAddOperation(listId: Int, type: String, attractionId: Int): QueueableListsAPIOperation {
                // The add operation sends the attraction under "id", while done and delete send it
                // under "itemId".
                val params = mapOf(
                    "id" to attractionId.toString(),
                    "list" to listId.toString(),
                    "type" to type
                )

                return QueueableListsAPIOperation("todo/add", params)
            }

            fun createSetDoneOperation(listId: Int, type: String, attractionId: Int, newStatus: Boolean): QueueableListsAPIOperation {
                // newStatus true is sent as "1" and false as "0".
                val params = mapOf(
                    "list" to listId.toString(),
                    "type" to type,
                    "itemId" to attractionId.toString(),
                    "status" to if (newStatus) "1" else "0"
                )

                return QueueableListsAPIOperation("todo/item/done", params)
            }

            fun createDeleteOperation(listId: Int, type: String, attractionId: Int): QueueableListsAPIOperation {
                val params = mapOf(
                    "list" to listId.toString(),
                    "type" to type,
                    "itemId" to attractionId.toString()
                )

                return QueueableListsAPIOperation("todo/item/delete", params)
            }
        }

    }

    fun createList(name: String, success: ((HPList?) -> Unit), failure: ((APIError) -> Unit)) {
        NewAnalytics.Builder.create("create_list").logEvent()
        // The callback gets the newest list with the given name, or null if the server's reply has
        // none.
        APIClient.createList(name, { lists: List<HPList> -> saveAndFindListByName(success, name, lists) }, failure)
    }

    fun addToList(list: HPList, attraction: Attraction) {
        NewAnalytics.Builder.create("add_to_list")
            .addInt("id", attraction.id)
            .addString("name", attraction.name)
            .logEvent()

        // The local list changes before the server confirms, and the change stays local if the
        // operation is later dropped.
        list.addAttraction(attraction)

        enqueueOperation(QueueableListsAPIOperation.createAddOperation(list.id, attraction.attractionType.codeForTodoList, attraction.id))
    }

    fun removeFromList(list: HPList, attraction: Attraction) {
        // A delete is queued only when removeAttraction reports that something was removed.
        if (list.removeAttraction(attraction) != null) {
            enqueueOperation(QueueableListsAPIOperation.createDeleteOperation(list.id, attraction.attractionType.codeForTodoList, attraction.id))
        }
    }

    fun deleteList(list: HPList, success: (() -> Unit), failure: ((APIError) -> Unit)) {
        NewAnalytics.Builder.create("delete_list").logEvent()
        APIClient.deleteList(list.id, { lists: List<HPList> -> replaceListsAndRun(success, lists) }, failure)
    }

    fun saveLists(newLists: List<HPList>) {
        // Memory is updated first, then Prefs, and listeners are called synchronously on the
        // calling thread.
        replaceLists(newLists.toMutableList())

        val jsonString = ourMapper().writeValueAsString(newLists)
        Prefs.putString("lists", jsonString)
        for (listener in listsChangedListeners) {
            listener.get()?.onListsChanged()
        }
    }

    fun replaceLists(value: List<HPList>) {
        lists = value
        listsById = value.associateBy { it.id }
    }

    init {
        val existingListsJson = Prefs.getString("lists")
        // An empty stored string skips parsing. If parsing throws, lists stay empty.
        if (existingListsJson.isNotEmpty()) {
            val mapper = ourMapper()
            try {
                val existingLists: List<HPList> = mapper.readValue(
                    existingListsJson, mapper.typeFactory.constructCollectionType(List::class.java, HPList::class.java)
                )

                replaceLists(existingLists)

            } catch (e: Exception) {
                logException(e)
            }
        }

        UserHelper.addLoginListener(this)
    }

    override fun onLoginStatusChanged() {
        if (UserHelper.isLoggedIn) {
            refreshLists()
        } else {
            clearLists()
        }
    }

    fun isAttractionInAnyList(attraction: Attraction) : Boolean {
        for (list in lists) {
            if (list.contains(attraction)) {
                return true
            }
        }

        return false
    }

    private fun replaceListsFromServer(newLists: List<HPList>) {
        saveLists(newLists)
    }

    fun refreshLists() {
        if (UserHelper.isLoggedIn) {
            APIClient.getLists(::replaceListsFromServer, ::logRefreshError)
        }
    }

    private fun replaceListsAndRun(success: () -> Unit, newLists: List<HPList>) {
        saveLists(newLists)
        success()
    }

    private fun saveAndFindListByName(success: ((HPList?) -> Unit), name: String, newLists: List<HPList>) {
        saveLists(newLists)
        // sortedByDateDesc makes the most recent list win when several share the name.
        val list = newLists.sortedByDateDesc().firstOrNull { hpList -> hpList.name == name }
        success(list)
    }

    fun clearLists() {
        replaceLists(mutableListOf())
        Prefs.remove("lists")

        for (listener in listsChangedListeners) {
            listener.get()?.onListsChanged()
        }
    }

    fun addListsChangedListener(listener: ListsChangedListener) {
        listsChangedListeners.add(WeakReference(listener))
    }

    fun setListItemDone(list: HPList, listItem: HPListItem, newStatus: Boolean) {
        // An item with no attraction is ignored entirely: its status does not change and nothing
        // is queued.
        val attraction = listItem.attraction ?: return
        NewAnalytics.Builder.create("change_list_item_status")
            .addString("name", attraction.name)
            .addBoolean("status", newStatus)
            .logEvent()
        listItem.done = newStatus
        enqueueOperation(QueueableListsAPIOperation.createSetDoneOperation(list.id, attraction.attractionType.codeForTodoList, attraction.id, newStatus))
    }

    fun enqueueOperation(item: QueueableListsAPIOperation) {
        operationQueue.add(item)
        processQueue()
    }

    fun dequeueOperation(): QueueableListsAPIOperation? {
        // Returns null when the queue is empty.
        return if (operationQueue.size > 0) {
            operationQueue.removeAt(0)
        } else {
            null
        }
    }

    private fun onQueueItemProcessed(newLists: List<HPList>) {
        logDebug("Finished processing list queue item…")
        operationInFlight = false
        processQueue()
    }

    private fun onQueueItemFailed(operation: QueueableListsAPIOperation, error: APIError) {
        operationInFlight = false
        // BACKEND errors drop the operation and move on to the next one. Any other error type puts
        // it back at the head and waits for the retry timer.
        when (error.type) {
            APIError.APIErrorType.BACKEND -> {
                logWarningArgs("Backend reported error processing list queue item", error.title, error.message)
                processQueue()
            }
            else -> {
                logDebug("Failed to process list queue item... retrying in $retryDelayMillis seconds")
                operationQueue.add(0, operation)
                // Creates a new Timer for each failure. processQueue cancels the pending one when
                // it runs first.
                retryTimer = Timer()
                retryTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        processQueue()
                    }
                }, retryDelayMillis)
            }
        }
    }

    fun processQueue() {
        logDebug("Processing list queue…")
        if (operationInFlight) return
        // Any pending retry is cancelled because the queue is being processed now.
        retryTimer?.cancel()
        val nextItem = dequeueOperation()
        // A new call starts only when no earlier request is still in flight, so requests do not
        // overlap.
        if (nextItem != null) {
            operationInFlight = true
            APIClient.performListOperation(nextItem.endpoint, nextItem.params,
                { newLists: List<HPList> -> onQueueItemProcessed(newLists) },
                { error: APIError -> onQueueItemFailed(nextItem, error) }
            )
        } else {
            logDebug("No more list queue items to process")
        }
    }

    private fun logRefreshError(error: APIError) {
        logWarningArgs("Error refreshing lists", error)
    }
}
