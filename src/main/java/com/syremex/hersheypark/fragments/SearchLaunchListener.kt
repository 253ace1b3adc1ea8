package com.syremex.hersheypark.fragments

// Fragments that launch the search dialog implement this interface; it is called when the
// search dialog is dismissed or cancelled
interface SearchLaunchListener {
    /**
     * Called after the search dialog closes, whether through dismiss or cancel.
     */
    fun openSearch()
}
