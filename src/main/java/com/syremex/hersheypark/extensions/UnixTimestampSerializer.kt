/*
 * Jackson serializer that writes a Date as whole Unix seconds, dropping the milliseconds: 1500999
 * ms becomes 1500. A null Date is written as JSON null.
 */
package com.syremex.hersheypark.extensions

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import java.util.Date

class UnixTimestampSerializer: JsonSerializer<Date?>() {
    override fun serialize(value: Date?, gen: JsonGenerator?, serializers: SerializerProvider?) {
        if (value != null) {
            gen?.writeNumber(value.time / 1000)
        } else {
            gen?.writeNull()
        }
    }
}
