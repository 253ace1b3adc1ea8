package com.syremex.hersheypark.extensions

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import com.syremex.hersheypark.config.Config
import java.text.SimpleDateFormat
import java.util.Date

class DBFormatDateSerializer : JsonSerializer<Date>() {

    companion object {
        /**
         * A new formatter on each access, so calls never share one across threads (SimpleDateFormat
         * is not thread-safe); the deserializer uses it too.
         */
        val format: SimpleDateFormat
            get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Config.Time.locale)
    }

    override fun serialize(value: Date?, gen: JsonGenerator?, serializers: SerializerProvider?) {
        if (value == null) {
            gen?.writeNull()
            return
        }
        // Dates are written as text such as "2020-05-01 13:45:00" in the default time zone.
        gen?.writeString(format.format(value))
    }}
