/*
 * Jackson deserializer turning a token's text into a Double, giving null instead of failing when
 * the text doesn't parse.
 */
package com.syremex.hersheypark.extensions

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import java.io.IOException

class NullableDoubleDeserializer : JsonDeserializer<Double?>() {
    @Throws(IOException::class)
    override fun deserialize(parser: JsonParser, context: DeserializationContext): Double? {
        val node = parser.text
        // Trimming lets " 2.5 " parse as 2.5, while "abc" gives null.
        return node.trim().toDoubleOrNull()
    }
}
