package nl.garnolin.mcdpg.amalia.util.kotlin.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Unknown strings decode to defaultValue instead of throwing, so new values can arrive without
 * breaking decoding.
 */
internal abstract class UnknownEnumSerializer<T : Enum<T>>(
    values: Array<T>,
    private val defaultValue: T
) : KSerializer<T> {
    final override val descriptor: SerialDescriptor

    private val lookup: Map<T, String>
    private val revLookup: Map<String, T>

    init {
        // The descriptor name comes from the first constant, so values must not be empty or
        // first() throws.
        val serialName = values.first()::class.qualifiedName
        descriptor = PrimitiveSerialDescriptor(serialName!!, PrimitiveKind.STRING)

        // Both maps are built once up front so lookups avoid reflection per call.
        lookup = values.associateWith { getSerialName(it) }
        revLookup = values.associateBy { getSerialName(it) }
    }

    private fun getSerialName(e: T): String {
        // Reads @SerialName from the enum constant field, falling back to the constant name.
        val serialNameAnnotation = e.javaClass.getField(e.name)
            .getAnnotation(SerialName::class.java)
        return serialNameAnnotation?.value ?: e.name
    }

    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeString(lookup.getValue(value))
    }

    override fun deserialize(decoder: Decoder): T {
        return revLookup[decoder.decodeString()] ?: defaultValue
    }
}
