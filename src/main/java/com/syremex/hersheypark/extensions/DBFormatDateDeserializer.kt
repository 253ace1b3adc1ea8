/*
 * Parses trimmed JSON text with the serializer's "yyyy-MM-dd HH:mm:ss" pattern in the default time
 * zone; text that does not match throws ParseException.
 */
package com.syremex.hersheypark.extensions

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import java.util.Date

class DBFormatDateDeserializer : JsonDeserializer<Date?>() {

    override fun deserialize(parser: JsonParser, context: DeserializationContext): Date? {
        val dateString = parser.text.trim()
        return DBFormatDateSerializer.format.parse(dateString)
    }
}
