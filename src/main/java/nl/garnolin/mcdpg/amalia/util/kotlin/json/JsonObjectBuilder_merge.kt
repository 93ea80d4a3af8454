package nl.garnolin.mcdpg.amalia.util.kotlin.json

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

/**
 * Later entries overwrite earlier ones with the same key, so merge order decides the result.
 */
fun JsonObjectBuilder.merge(jsonObject: JsonObject) = jsonObject.forEach { put(it.key, it.value) }

fun JsonObjectBuilder.merge(map: Map<String, String>) = map.forEach { put(it.key, it.value) }
