/*
 * Decodes ad type names from JSON without failing on unknown ones, and writes them back as the
 * enum constant name.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.deserializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationDto.Advertising.AdType

/**
 * Reads an ad type by name; a name this version does not know becomes [AdType.Unknown].
 */
internal object AdTypeSerializer : KSerializer<AdType> {
    /**
     * Declared as a primitive string, so the value is read and written as a bare JSON string.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("AdType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): AdType {
        val name = decoder.decodeString()
        // The match ignores case, so "PREROLL" and "preroll" both give Preroll; a name that
        // matches no constant gives Unknown instead of throwing.
        return AdType.entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: AdType.Unknown
    }

    override fun serialize(encoder: Encoder, value: AdType) {
        // Writes the constant name as declared, so a value read as an unmatched name is written
        // back as "Unknown".
        encoder.encodeString(value.name)
    }
}
