/*
 * Lets kotlinx.serialization models carry `ZonedDateTime` fields as JSON strings. The descriptor
 * declares a primitive string, so the JSON format writes and expects a plain string value.
 */
package nl.pellatix.network.retrofit

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads and writes a ZonedDateTime as an ISO-8601 string, e.g. "2024-05-01T08:30:00+02:00".
 */
object ZonedDateTimeSerializer : KSerializer<ZonedDateTime> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ZonedDateTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ZonedDateTime) {
        encoder.encodeString(value.format(DateTimeFormatter.ISO_ZONED_DATE_TIME))
    }

    /**
     * `ISO_ZONED_DATE_TIME` requires an offset. A string such as "2024-05-01T08:30:00" without one
     * throws `DateTimeParseException`, which escapes from decoding.
     */
    override fun deserialize(decoder: Decoder): ZonedDateTime =
        ZonedDateTime.parse(decoder.decodeString(), DateTimeFormatter.ISO_ZONED_DATE_TIME)
}
