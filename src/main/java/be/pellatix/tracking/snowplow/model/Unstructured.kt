/*
 * A self-describing Snowplow event: the schema to use, with the remaining parameters as its data.
 */
package be.pellatix.tracking.snowplow.model

internal data class Unstructured(
    override val method: String,
    override val parameters: Map<String, String>,
    override val customContexts: List<String>,
    val schema: String,
    val customData: Map<String, String>,
) : SnowplowEvent()
