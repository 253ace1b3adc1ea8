/*
 * Jackson deserializer turning a token's text into an Int, giving null instead of failing when the
 * text doesn't parse.
 */
package com.syremex.hersheypark.extensions

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import java.io.IOException

class NullableIntDeserializer : JsonDeserializer<Int?>() {
    @Throws(IOException::class)
    override fun deserialize(parser: JsonParser, context: DeserializationContext): Int? {
        val node = parser.text
        // Trimming lets " 42 " parse as 42, while "4.5" gives null because toIntOrNull rejects
        // fractions.
        return node.trim().toIntOrNull()
    }
}
