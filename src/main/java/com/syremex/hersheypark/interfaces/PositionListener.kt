/*
 * Receives each new device location as an Android Location.
 */
package com.syremex.hersheypark.interfaces

import android.location.Location

interface PositionListener {
    fun onPositionChanged(location: Location)
}
