/*
 * The Snowplow page view event, carrying the page URL and page title once defaults are filled.
 */
package be.pellatix.tracking.snowplow.model

internal data class PageView(
    override val method: String,
    override val parameters: Map<String, String>,
    override val customContexts: List<String>,
    val pageUrl: String,
    val pageTitle: String,
) : SnowplowEvent()
