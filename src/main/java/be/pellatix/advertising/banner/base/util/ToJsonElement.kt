package be.pellatix.advertising.banner.base.util

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer
import kotlin.reflect.full.createType

fun Any?.toJsonElement(): JsonElement {
    return when (this) {
        null -> JsonNull
        is JsonElement -> this
        is Number -> JsonPrimitive(this)
        is Boolean -> JsonPrimitive(this)
        is String -> JsonPrimitive(this)
        is Array<*> -> JsonArray(map { it.toJsonElement() })
        is List<*> -> JsonArray(map { it.toJsonElement() })
        is Map<*, *> -> JsonObject(entries.associate { "${it.key}" to it.value.toJsonElement() })
        else -> Json.encodeToJsonElement(serializer(this::class.createType()), this)
    }
}

fun Any?.toJsonString(json: Json): String {
    return json.encodeToString(json.serializersModule.serializer<JsonElement>(), toJsonElement())
}

/**
 * Primitives and JsonNull are returned unchanged, not turned into Kotlin values.
 */
fun JsonElement.toMutable(): Any {
    if (this is JsonArray) {
        return this.toMutableList().map { it.toMutable() }
    }
    if (this is JsonObject) {
        return toMutableMap().mapValues { (_, value) -> value.toMutable() }
    }
    return this
}
