/*
 * The Snowplow event for an opened deep link, with the link URL and an optional referrer URL.
 */
package be.pellatix.tracking.snowplow.model

internal data class DeepLink(
    override val method: String,
    override val parameters: Map<String, String>,
    override val customContexts: List<String>,
    val deepLinkUrl: String,
    val referrerUrl: String?,
) : SnowplowEvent()
