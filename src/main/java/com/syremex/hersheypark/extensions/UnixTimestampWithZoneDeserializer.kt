/*
 * Jackson deserializer that turns Unix seconds, given as a number or a numeric string with
 * optional surrounding whitespace, into a ZonedDateTime in Config.Time.zoneId. The zone changes
 * only how the local time reads, not the instant.
 */
package com.syremex.hersheypark.extensions

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.syremex.hersheypark.config.Config
import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime

class UnixTimestampWithZoneDeserializer: JsonDeserializer<ZonedDateTime?>() {
    override fun deserialize(parser: JsonParser, context: DeserializationContext): ZonedDateTime {
        val timestampString = parser.text
        val summedInteger = timestampString.trim().toLong()
        return Instant.ofEpochSecond(summedInteger).atZone(Config.Time.zoneId)
    }
}
