/*
 * Jackson deserializer that reads a Unix timestamp in whole seconds, given either as a number or
 * as a numeric string, and returns a Date. Surrounding whitespace is trimmed, and fractional or
 * non-numeric text throws.
 */
package com.syremex.hersheypark.extensions

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import java.util.Date
import java.util.concurrent.TimeUnit

class UnixTimestampDeserializer: JsonDeserializer<Date?>() {
    override fun deserialize(parser: JsonParser, context: DeserializationContext): Date {
        val timestampString = parser.text
        val summedInteger = timestampString.trim().toLong()
        return Date(TimeUnit.SECONDS.toMillis(summedInteger))
    }
}
