/*
 * Writes a FastTrackRideType to JSON as the string in its type property, so Jackson emits a plain
 * string rather than an object.
 */
package com.syremex.hersheypark.extensions

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import com.syremex.hersheypark.models.FastTrackRide

class FastTrackRideTypeSerializer : JsonSerializer<FastTrackRide.FastTrackRideType>() {
    override fun serialize(value: FastTrackRide.FastTrackRideType?, gen: JsonGenerator?, serializers: SerializerProvider?) {
        // A null value becomes JSON null; with no generator, nothing is written.
        if ((value != null) && (gen != null)) {
            gen.writeString(value.type)
        } else {
            gen?.writeNull()
        }
    }
}
