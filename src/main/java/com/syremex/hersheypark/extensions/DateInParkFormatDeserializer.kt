/*
 * Parses trimmed "yyyy-MM-dd" text into midnight of that day in Config.Time.timeZone rather than
 * the device zone; malformed text throws ParseException.
 */
package com.syremex.hersheypark.extensions

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import java.util.Date

class DateInParkFormatDeserializer : JsonDeserializer<Date?>() {

    override fun deserialize(parser: JsonParser, context: DeserializationContext): Date? {
        val dateString = parser.text.trim()
        return DateInParkFormatSerializer.format.parse(dateString)
    }
}
