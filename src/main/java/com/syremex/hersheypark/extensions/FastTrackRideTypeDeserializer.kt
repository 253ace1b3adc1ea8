/*
 * Reads a JSON string token, trims surrounding whitespace and maps it to a FastTrackRideType
 * through the companion's getByType lookup, for use by Jackson.
 */
package com.syremex.hersheypark.extensions

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.syremex.hersheypark.models.FastTrackRide
import java.io.IOException

class FastTrackRideTypeDeserializer : JsonDeserializer<FastTrackRide.FastTrackRideType>() {
    @Throws(IOException::class)
    override fun deserialize(parser: JsonParser, context: DeserializationContext): FastTrackRide.FastTrackRideType? {
        val type = parser.text.trim()
        // The nullable return type lets whatever getByType returns pass straight back to Jackson.
        return FastTrackRide.FastTrackRideType.Companion.getByType(type)
    }
}
