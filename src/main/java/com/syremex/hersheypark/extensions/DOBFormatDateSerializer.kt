package com.syremex.hersheypark.extensions

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import com.syremex.hersheypark.config.Config
import java.text.SimpleDateFormat
import java.util.Date

class DOBFormatDateSerializer : JsonSerializer<Date>() {

    companion object {
        /**
         * Date-only format, shared with the deserializer; a new instance on each access, as one is
         * not thread-safe.
         */
        val format: SimpleDateFormat
            get() = SimpleDateFormat("yyyy-MM-dd", Config.Time.locale)
    }

    override fun serialize(value: Date?, gen: JsonGenerator?, serializers: SerializerProvider?) {
        if (value == null) {
            gen?.writeNull()
            return
        }
        // Writes the date as "yyyy-MM-dd" in the device time zone.
        gen?.writeString(format.format(value))
    }
}
