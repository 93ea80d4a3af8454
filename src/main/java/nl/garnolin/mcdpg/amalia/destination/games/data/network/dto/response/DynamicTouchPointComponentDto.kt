package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Binding the serializer here makes every property of this type pick its subtype from the JSON
 * content rather than from a class discriminator.
 */
@Serializable(with = DynamicTouchPointComponentDto.DynamicTouchPointComponentDtoSerializer::class)
sealed interface DynamicTouchPointComponentDto {
    @Serializable
    data class DynamicBundleComponent(
        val payload: DynamicBundleDto
    ) : DynamicTouchPointComponentDto

    @Serializable
    object EmptyComponent : DynamicTouchPointComponentDto

    @Serializable
    object UnknownComponent : DynamicTouchPointComponentDto

    /**
     * Matching on names is case-sensitive, so any spelling other than the two listed becomes
     * UnknownComponent.
     */
    object DynamicTouchPointComponentDtoSerializer : JsonContentPolymorphicSerializer<DynamicTouchPointComponentDto>(
        DynamicTouchPointComponentDto::class
    ) {
        // Picks the component type from the "componentName" field; unrecognised names map to UnknownComponent.
        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<DynamicTouchPointComponentDto> {
            // A missing or null "componentName" also falls to UnknownComponent, but a non-object
            // element, or a "componentName" that is an array or object, throws instead.
            return when (element.jsonObject["componentName"]?.jsonPrimitive?.content) {
                "DynamicBundle" -> DynamicBundleComponent.serializer()
                "Empty" -> EmptyComponent.serializer()
                else -> UnknownComponent.serializer()
            }
        }
    }
}
