package nl.pellatix.edition.domain.analytics.events.tracking

import com.google.common.annotations.VisibleForTesting
import com.q42.tolbaaken.Tolbaaken
import com.snowplowanalytics.snowplow.event.DeepLinkReceived

import java.util.LinkedList
import java.util.Queue

import javax.inject.Inject

import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.TrackingEventFilter
import nl.pellatix.edition.feature.component.tracking.domain.tracker.cim.CimTracker
import nl.pellatix.edition.feature.component.tracking.domain.tracker.facebook.FacebookTracker
import nl.pellatix.edition.feature.component.tracking.domain.tracker.snowplow.SnowplowTracker
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.LorroviaTracker
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.SnowplowTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.LorroviaTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.queuedEvent
import nl.pellatix.edition.integration.UserProfileSdkIntegration

class AnalyticsDispatcherImpl @Inject constructor(
    private val cimTracker: CimTracker,
    private val configProvider: ConfigProvider,
    private val facebookTracker: FacebookTracker?,
    private val firebaseTracker: FirebaseTracker,
    private val snowplowTracker: SnowplowTracker,
    private val lorroviaTracker: LorroviaTracker,
    private val userProfileSdkIntegration: UserProfileSdkIntegration,
    private val trackingEventFilter: TrackingEventFilter,
) : AnalyticsDispatcher {

    /**
     * Until the first consent update every event is held back in the queue instead of being sent.
     */
    private var isConsentSet = false
    /**
     * Events wait here in arrival order; the queue is drained once, on the first consent update.
     */
    private var trackingEventsQueue: Queue<TrackingEvent> = LinkedList()

    private fun sendPendingEvents() {
        Tolbaaken.log("Tracking pending events(${trackingEventsQueue.size}) are being sent")
        // Drains in first-in, first-out order, so queued events reach the trackers in the order
        // they were tracked.
        while (trackingEventsQueue.peek() != null) {
            val queuedEvent = trackingEventsQueue.remove()
            sendTrackingEvent(queuedEvent)
        }
    }

    override fun track(data: TrackingEvent) {
        // Duplicate filtering runs before queueing, so a filtered event is never stored or sent
        // later.
        if (configProvider.isFilterTrackingDuplications().enabled &&
            trackingEventFilter.shouldFilterOutEvent(data)
        ) return

        if (isConsentSet) {
            sendTrackingEvent(data)
        } else {
            // Firebase events are converted with queuedEvent before storing; other event types are
            // stored unchanged.
            val event = if (data is FirebaseTrackingEvent) data.queuedEvent() else data
            trackingEventsQueue.add(event)
        }
    }

    override fun updateConsent(
        isMarketingConsentGiven: Boolean,
        isCimConsentGiven: Boolean,
    ) {
        // Cim follows its own consent flag, while the other trackers all follow marketing consent.
        cimTracker.updateConsent(isCimConsentGiven)
        facebookTracker?.updateConsent(isMarketingConsentGiven)
        firebaseTracker.updateConsent(isMarketingConsentGiven)
        snowplowTracker.updateConsent(isMarketingConsentGiven)
        userProfileSdkIntegration.onConsentUpdated()

        // Only the first consent update flushes the queue; later updates just pass new consent to
        // the trackers.
        if (!isConsentSet) {
            isConsentSet = true
            sendPendingEvents()
        }
    }

    @VisibleForTesting
    fun getQueuedEvents() = trackingEventsQueue.toList()

    private fun sendTrackingEvent(data: TrackingEvent) {
        // An event that matches none of these three types is dropped without being sent.
        when (data) {
            is FirebaseTrackingEvent -> firebaseTracker.trackEvent(data)
            is LorroviaTrackingEvent -> lorroviaTracker.trackLorroviaEvent(data.value)
            is SnowplowTrackingEvent -> sendSnowplowTrackingEvent(data)
            else -> Unit
        }
    }

    private fun sendSnowplowTrackingEvent(data: SnowplowTrackingEvent) {
        when {
            // Only deeplink events are sent, and only while the in-app Snowplow config is enabled;
            // other Snowplow events are ignored.
            configProvider.inAppSnowplow.enabled && data is SnowplowTrackingEvent.DeeplinkEvent -> {
                val deepLinkReceived = DeepLinkReceived(data.deepLinkUrl)
                    .referrer(data.referrerUrl)
                snowplowTracker.trackDeeplinkEvent(deepLinkReceived)
            }
        }
    }
}
