package be.pellatix.tracking.snowplow.model

/**
 * The user context holds the parameters that are not part of the structured event itself.
 */
internal data class Structured(
    override val method: String,
    override val parameters: Map<String, String>,
    override val customContexts: List<String>,
    val category: String,
    val action: String,
    val label: String?,
    val property: String?,
    val value: Double?,
    val userContext: Map<String, String>?,
) : SnowplowEvent()
