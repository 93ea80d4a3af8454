/*
 * Turns a TrackingEvent into one of four Snowplow event kinds, chosen by the event's type.
 * Creator.create first cleans the raw parameters, then reads each event field from them and falls
 * back to the Snowplow config's default values. Every result keeps the call's method, the cleaned
 * parameters and the custom contexts, whatever its kind.
 */
package be.pellatix.tracking.snowplow.model

import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.builder.EventsParameterBuilder
import be.pellatix.tracking.config.TrackingConfig
import be.pellatix.tracking.util.optionalDoubleValue
import be.pellatix.tracking.util.optionalStringValue
import be.pellatix.tracking.util.stringValue

/**
 * An event in Snowplow terms. method and parameters are those of the app's call; they go into
 * error payloads.
 */
sealed class SnowplowEvent {
    abstract val method: String
    abstract val parameters: Map<String, String>
    abstract val customContexts: List<String>

    /**
     * Cleans the parameters and fills what is missing or empty from the config's default values.
     */
    object Creator {
        // The when has no else, so it must cover every TrackingEvent.Type; a new type fails to
        // compile until it gets a branch here.
        fun create(event: TrackingEvent, config: TrackingConfig.Snowplow): SnowplowEvent {
            // The same cleaned map feeds the field lookups below and is kept whole on the event.
            val parameters = EventsParameterBuilder.build(event.parameters)
            val defaults = config.defaultValues
            val method = event.type.method
            val contexts = event.customContexts
            return when (event.type) {
                TrackingEvent.Type.PAGE_VIEW -> PageView(
                    method, parameters, contexts,
                    pageUrl = parameters.stringValue("pageUrl", defaults.pageUrl, replaceEmpty = true),
                    pageTitle = parameters.stringValue("pageTitle", defaults.pageTitle, replaceEmpty = true),
                )
                // A key used for a field is removed from userContext, so only extra parameters
                // stay there: {eventCategory=video, plan=free} gives category "video" and
                // userContext {plan=free}.
                TrackingEvent.Type.STRUCTURED -> Structured(
                    method, parameters, contexts,
                    category = parameters.stringValue("eventCategory", defaults.eventCategory, replaceEmpty = true),
                    action = parameters.stringValue("eventAction", defaults.eventAction, replaceEmpty = true),
                    label = parameters.optionalStringValue("eventLabel", defaults.eventLabel, replaceEmpty = true),
                    property = parameters.optionalStringValue("eventProperty", defaults.eventProperty, replaceEmpty = true),
                    value = parameters.optionalDoubleValue("eventValue", defaults.eventValue),
                    userContext = parameters - STRUCTURED_KEYS,
                )
                // The schema parameter wins over the config's customData schema and is removed
                // from customData, which holds every other parameter.
                TrackingEvent.Type.UNSTRUCTURED -> Unstructured(
                    method, parameters, contexts,
                    schema = parameters.stringValue("schema", config.schema.customData, replaceEmpty = true),
                    customData = parameters - "schema",
                )
                // No config defaults apply to deep links: deepLinkUrl falls back to the empty
                // string, and referrerUrl to null.
                TrackingEvent.Type.DEEP_LINK -> DeepLink(
                    method, parameters, contexts,
                    deepLinkUrl = parameters.stringValue("deepLinkUrl", ""),
                    referrerUrl = parameters.optionalStringValue("referrerUrl", null),
                )
            }
        }

        // These keys feed the structured event's own fields; every other parameter is left in its
        // user context.
        private val STRUCTURED_KEYS = setOf("eventCategory", "eventAction", "eventLabel", "eventProperty", "eventValue")
    }
}
