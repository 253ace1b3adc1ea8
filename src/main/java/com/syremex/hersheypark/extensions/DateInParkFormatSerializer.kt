/*
 * Writes a Date as its day in Config.Time.timeZone, using the formatter the matching deserializer
 * uses; null becomes JSON null.
 */
package com.syremex.hersheypark.extensions

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import com.syremex.hersheypark.config.Config
import java.text.SimpleDateFormat
import java.util.Date

class DateInParkFormatSerializer : JsonSerializer<Date>() {

    companion object {
        val format: SimpleDateFormat
            get() {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Config.Time.locale)
                // Without this zone the day would follow the device zone, so an instant near
                // midnight could land on a different date.
                sdf.timeZone = Config.Time.timeZone
                return sdf
            }
    }

    override fun serialize(value: Date?, gen: JsonGenerator?, serializers: SerializerProvider?) {
        if (value == null) {
            gen?.writeNull()
            return
        }
        gen?.writeString(format.format(value))
    }
}
