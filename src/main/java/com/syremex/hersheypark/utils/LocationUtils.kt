/*
 * Converts metres to feet by multiplying and to miles by dividing, so 1609.344 m is 1 mile, about
 * 5280 feet.
 */
package com.syremex.hersheypark.utils

object LocationUtils {
    private const val FEET_PER_METER = 3.28084
    private const val METERS_PER_MILE = 1609.344

    fun metersToFeet(meters: Double): Double {
        return meters * FEET_PER_METER
    }

    fun metersToMiles(meters: Double): Double {
        return meters / METERS_PER_MILE
    }
}
