/*
 * Writes an AttractionStatus as its numeric code, the integer form AttractionStatusDeserializer
 * reads back. A null status becomes JSON null, and nothing is written when the generator is null.
 */
package com.syremex.hersheypark.extensions

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import com.syremex.hersheypark.models.AttractionStatus

class AttractionStatusSerializer : JsonSerializer<AttractionStatus?>() {
    override fun serialize(value: AttractionStatus?, gen: JsonGenerator?, serializers: SerializerProvider?) {
        if (value == null) {
            gen?.writeNull()
            return
        }
        gen?.writeNumber(value.code)
    }
}
