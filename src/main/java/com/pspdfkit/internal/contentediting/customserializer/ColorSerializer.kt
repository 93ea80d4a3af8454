package com.pspdfkit.internal.contentediting.customserializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ColorSerializer : KSerializer<Int> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Color", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Int) {
        encoder.encodeColor(value)
    }

    /**
     * Encode a color to a lowercase hexadecimal string in format #rrggbb, dropping the alpha channel
     * e.g. 0xFFAABBCC => #aabbcc
     * e.g. 0x00112233 => #112233
     */
    private fun Encoder.encodeColor(value: Int) = encodeString(buildString(7) {
        append('#')
        // toUInt prevents a minus sign on negative colors; padStart restores leading zeros, e.g.
        // 0x0000AB gives #0000ab.
        append(value.toUInt().toString(16).takeLast(6).padStart(6, PADDING_CHAR))
    })

    override fun deserialize(decoder: Decoder): Int {
        return decoder.decodeColor()
    }

    /**
     * Decode a color to [Int]
     * Always converts the color to full alpha during deserialization.
     */
    private fun Decoder.decodeColor(): Int {
        // Accepts a hexadecimal color in format #RRGGBB or #AARRGGBB; only the last six digits are used.
        val hexColor = decodeString()
            .takeLast(6)
            .toInt(16)


        // The alpha channel is always forced to fully opaque, e.g. #112233 decodes to 0xFF112233.
        return (hexColor or AlphaMask)
    }

    private const val PADDING_CHAR = '0'
    private const val AlphaMask = 0xFF.shl(24)
}
