/*
 * Parses trimmed date-only JSON text with the serializer's "yyyy-MM-dd" pattern, giving midnight
 * of that day in the default time zone; malformed text throws ParseException.
 */
package com.syremex.hersheypark.extensions

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import java.util.Date

class DOBFormatDateDeserializer : JsonDeserializer<Date?>() {

    override fun deserialize(parser: JsonParser, context: DeserializationContext): Date? {
        val dateString = parser.text.trim()
        return DOBFormatDateSerializer.format.parse(dateString)
    }
}
