/*
 * Reads a JSON status value as trimmed integer text, so " 3 " becomes 3, and maps it through
 * AttractionStatus.fromCode.
 */
package com.syremex.hersheypark.extensions

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.syremex.hersheypark.models.AttractionStatus

class AttractionStatusDeserializer : JsonDeserializer<AttractionStatus?>() {
    override fun deserialize(parser: JsonParser, context: DeserializationContext): AttractionStatus? {
        try {
            val code = parser.text.trim().toInt()
            return AttractionStatus.fromCode(code)
        } catch (e: Exception) {
            return AttractionStatus.NoStatus
        }
    }
}
