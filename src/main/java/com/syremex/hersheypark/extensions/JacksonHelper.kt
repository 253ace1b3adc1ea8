/*
 * Builds one application-wide Jackson ObjectMapper on first use. It has Kotlin support, the
 * configured time zone, and unknown JSON properties ignored. A module registers a paired
 * serializer and deserializer for each of Date, ZonedDateTime, FastTrackRideType and
 * AttractionStatus, so each type is read and written by its matching custom pair.
 */
package com.syremex.hersheypark.extensions

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.syremex.hersheypark.config.Config
import com.syremex.hersheypark.models.AttractionStatus
import com.syremex.hersheypark.models.FastTrackRide
import java.util.Date
import org.threeten.bp.ZonedDateTime

object JacksonHelper {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first reads still build and
     * configure only one mapper.
     */
    val mapper: ObjectMapper by lazy {
        val mapper = jacksonObjectMapper()
        mapper.setTimeZone(Config.Time.timeZone)
        // Without this, any response field that the target model lacks would make deserialization
        // throw.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        val module = SimpleModule("")
        module.addSerializer(Date::class.java, UnixTimestampSerializer())
        module.addDeserializer(Date::class.java, UnixTimestampDeserializer())
        module.addSerializer(ZonedDateTime::class.java, UnixTimestampWithZoneSerializer())
        module.addDeserializer(ZonedDateTime::class.java, UnixTimestampWithZoneDeserializer())
        module.addSerializer(FastTrackRide.FastTrackRideType::class.java, FastTrackRideTypeSerializer())
        module.addDeserializer(FastTrackRide.FastTrackRideType::class.java, FastTrackRideTypeDeserializer())
        module.addSerializer(AttractionStatus::class.java, AttractionStatusSerializer())
        module.addDeserializer(AttractionStatus::class.java, AttractionStatusDeserializer())
        mapper.registerModule(module)
        mapper
    }
}
