package be.pellatix.tracking.snowplow

import be.pellatix.tracking.TrackingResponseListener
import be.pellatix.tracking.base.model.TrackingResponse
import be.pellatix.tracking.builder.ConsentEventBuilder
import be.pellatix.tracking.config.TrackingConfig
import be.pellatix.tracking.consent.ConsentReader
import be.pellatix.tracking.snowplow.model.DeepLink
import be.pellatix.tracking.snowplow.model.PageView
import be.pellatix.tracking.snowplow.model.SnowplowEvent
import be.pellatix.tracking.snowplow.model.Structured
import be.pellatix.tracking.snowplow.model.Unstructured
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.DeepLinkReceived
import com.snowplowanalytics.snowplow.event.Event
import com.snowplowanalytics.snowplow.event.ScreenView
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

/**
 * Turns SnowplowEvent models into SDK events and sends them with their contexts. Each send is then
 * reported to responseListener when one is set.
 */
internal class SnowplowManager(
    private val tracker: TrackerController,
    private val snowplowConfig: TrackingConfig.Snowplow,
    private val consentReader: ConsentReader,
    private val responseListener: TrackingResponseListener?,
    private val snowplowErrorBuilder: SnowplowErrorBuilder = SnowplowErrorBuilder(snowplowConfig.schema.trackingError),
    private val snowplowContextConverter: SnowplowContextConverter = SnowplowContextConverter(snowplowErrorBuilder),
    private val consentEventBuilder: ConsentEventBuilder = ConsentEventBuilder,
) {
    fun track(event: SnowplowEvent) {
        when (event) {
            is PageView -> trackPageView(event)
            is Structured -> trackStructuredEvent(event)
            is Unstructured -> trackUnstructuredEvent(event)
            is DeepLink -> trackDeepLinkEvent(event)
        }
    }

    fun buildContext(parameters: Map<String, Any>): String = snowplowContextConverter.buildContext(parameters)

    private fun trackPageView(event: PageView) {
        val pageView = ScreenView(event.pageTitle).also {
            // The page URL is carried in the screen view's type field.
            it.type = event.pageUrl
        }

        pageView.entities(createContexts(event))

        track(pageView, TrackingResponse.Info.PageViewTracked)
    }

    private fun trackStructuredEvent(event: Structured) {
        val structuredEvent = com.snowplowanalytics.snowplow.event.Structured(
            category = event.category,
            action = event.action,
        ).also {
            it.label = event.label
            it.property = event.property
            it.value = event.value
        }

        structuredEvent.entities(createContexts(event))

        track(structuredEvent, TrackingResponse.Info.StructuredEventTracked)
    }

    private fun trackUnstructuredEvent(event: Unstructured) {
        val unstructuredEvent = SelfDescribing(
            event.schema,
            event.customData,
        )

        unstructuredEvent.entities(createContexts(event))

        track(unstructuredEvent, TrackingResponse.Info.UnstructuredEventTracked)
    }

    private fun trackDeepLinkEvent(event: DeepLink) {
        // An empty URL is never sent as a deep link. A tracking error event is sent instead, and
        // the listener gets EmptyDeepLinkUrl.
        if (event.deepLinkUrl.isNotEmpty()) {
            val deepLinkEvent = DeepLinkReceived(
                url = event.deepLinkUrl
            ).referrer(event.referrerUrl)

            deepLinkEvent.entities(createContexts(event))

            track(deepLinkEvent, TrackingResponse.Info.DeepLinkEventTracked)
        } else {
            val errorSchema = snowplowErrorBuilder.build(
                errorType = SnowplowErrorBuilder.ErrorType.DeepLink,
                method = event.method,
                originalData = event.parameters,
            )

            // This error event is tracked without the user, converted or consent contexts that
            // other events carry.
            track(
                eventType = SelfDescribing(errorSchema.schema, errorSchema.content),
                response = TrackingResponse.Failure.EmptyDeepLinkUrl(),
            )
        }
    }

    private fun createContexts(event: SnowplowEvent): List<SelfDescribingJson> {
        val contexts = mutableListOf<SelfDescribingJson>()

        // Only structured events carry a user context. A null or empty one adds nothing.
        if (event is Structured) {
            event.userContext
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    contexts.add(
                        SelfDescribingJson(
                            snowplowConfig.schema.userContext,
                            it,
                        ),
                    )
                }
        }

        contexts.addAll(snowplowContextConverter.extractContexts(event))
        // The consent context is always appended last, after the user and converted contexts.
        contexts.add(
            consentEventBuilder.build(
                consentReader = consentReader,
                snowplowConfig = snowplowConfig,
            ),
        )

        return contexts
    }

    private fun track(eventType: Event, response: TrackingResponse) {
        // The app id is recomputed before every event, so a consent change applies from the next
        // tracked event on.
        val modifiedAppId = calculateAppId(consentReader.isSnowplowAllowed, snowplowConfig)
        tracker.setAppId(modifiedAppId)

        tracker.track(eventType)

        responseListener?.onEvent(response)
    }

    companion object {
        fun calculateAppId(snowplowAllowed: Boolean, config: TrackingConfig.Snowplow): String {
            // With appIdAndroid "news" and anonymousSuffix "-anon", this gives "news-anon" without
            // consent and "news" with it.
            val appIdAndroidSuffix = if (!snowplowAllowed) config.trackerConfiguration.anonymousSuffix else ""
            return config.trackerConfiguration.appIdAndroid + appIdAndroidSuffix
        }
    }
}
