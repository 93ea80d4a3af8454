package be.pellatix.tracking.util

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer
import kotlin.reflect.full.createType

/**
 * Strings may change type: "true" becomes a boolean and "{...}" an object. Unlisted types need a
 * kotlinx serializer, or serializer() throws.
 */
fun Any?.toJsonElement(): JsonElement {
    return when (val value = this) {
        null -> JsonNull
        is JsonElement -> value
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is String -> asJsonElement(value)
        is Array<*> -> JsonArray(value.map { it.toJsonElement() })
        is List<*> -> JsonArray(value.map { it.toJsonElement() })
        is Map<*, *> -> JsonObject(value.entries.associate { (key, nestedValue) ->
            key.toString() to nestedValue.toJsonElement()
        })
        else -> Json.encodeToJsonElement(serializer(value::class.createType()), value)
    }
}

private fun asJsonElement(value: String): JsonElement {
    // Only exact "true" or "false" become booleans; "True" stays a string.
    value.toBooleanStrictOrNull()?.let { return JsonPrimitive(it) }

    // Only bracket-wrapped text is parsed. Malformed JSON, such as "[a", falls back to a plain
    // string.
    if (value.looksLikeJsonContent()) {
        try {
            return Json.decodeFromString<JsonElement>(value)
        } catch (exception: IllegalArgumentException) {
            return JsonPrimitive(value)
        }
    }

    return JsonPrimitive(value)
}

/**
 * "[1,2]" and "{}" match, while "[1" does not. Whitespace around the brackets prevents a match.
 */
private fun String.looksLikeJsonContent(): Boolean =
    startsWith("[") && endsWith("]") ||
        startsWith("{") && endsWith("}")
