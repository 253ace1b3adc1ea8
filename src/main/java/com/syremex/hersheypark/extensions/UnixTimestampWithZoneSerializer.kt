/*
 * Jackson serializer that writes a ZonedDateTime as its epoch second, which is the same for any
 * zone, so the output matches UnixTimestampWithZoneDeserializer. A null value is written as JSON
 * null.
 */
package com.syremex.hersheypark.extensions

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import org.threeten.bp.ZonedDateTime

class UnixTimestampWithZoneSerializer: JsonSerializer<ZonedDateTime?>() {
    override fun serialize(
        value: ZonedDateTime?,
        gen: JsonGenerator?,
        serializers: SerializerProvider?
    ) {
        if (value != null) {
            gen?.writeNumber(value.toEpochSecond())
        } else {
            gen?.writeNull()
        }
    }
}
