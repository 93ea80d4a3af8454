package nl.garnolin.mcdpg.amalia.network.serialization

import kotlinx.serialization.json.Json

/** Lenient JSON SerialFormat with generic builder properties. */
internal fun getLenientJson(): Json =
    Json {
        // Default-valued properties are still written out, so a serialized payload always carries
        // every field.
        encodeDefaults = true
        // invalid input values (such as null for a non-nullable property) fall back to the default value
        coerceInputValues = true
        // Fields not declared in a model are skipped instead of failing decoding.
        ignoreUnknownKeys = true
        isLenient = true
    }
