package com.syremex.hersheypark.service

/**
 * Receives wristband IDs that NFCHelper has read and validated, in place of its dialogs.
 */
interface NFCListener {
    fun onTagRead(wristbandID: String?)
}
