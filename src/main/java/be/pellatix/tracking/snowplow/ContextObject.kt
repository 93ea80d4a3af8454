package be.pellatix.tracking.snowplow

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A self-describing context: the schema and its data.
 */
@Serializable
internal data class ContextObject(
    val schema: String,
    val data: JsonElement,
)
