package be.pellatix.advertising.banner.base.tracking

import be.pellatix.advertising.banner.base.coroutine.Dispatchers
import be.pellatix.advertising.banner.base.model.Tracking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class TrackingEventsManager(
    private val callback: ((AdvertisingTrackingEvent) -> Unit)?,
    private val dispatchers: be.pellatix.advertising.banner.base.coroutine.Dispatchers = be.pellatix.advertising.banner.base.coroutine.Dispatchers,
    private val scope: CoroutineScope = MainScope(),
) {
    private var tracking: Tracking? = null
    /**
     * Rendezvous channel: send suspends until the consumer takes the event, so track() launches a
     * coroutine per event instead of blocking the caller.
     */
    private val channel: Channel<AdvertisingTrackingEvent> = Channel()

    fun initialise(tracking: Tracking?) {
        // Without a callback nothing is collected, and track() returns early too.
        if (callback == null) return

        if (tracking != null && !tracking.enabledEvents.isNullOrEmpty()) {
            this.tracking = tracking

            scope.launch(dispatchers.io) {
                // Delivers events in arrival order and ends once the channel is cancelled.
                for (event in channel) {
                    callback.invoke(event)
                }
            }
        } else {
            // Cancelling closes the channel for send, so later track() calls return at the
            // isClosedForSend check.
            channel.cancel()
        }
    }

    fun track(advertisingTrackingEvent: AdvertisingTrackingEvent) {
        if (callback == null) return
        if (channel.isClosedForSend) return
        // Events tracked before initialise() has stored a tracking config are dropped.
        val tracking = tracking ?: return
        val enabledEvents = tracking.enabledEvents ?: return

        // The when must stay exhaustive, so each new event type needs a branch here.
        val contained = when (advertisingTrackingEvent) {
            is AdvertisingTrackingEvent.AdCarouselSlideClick -> enabledEvents.contains("carouselSlideClick")
            is AdvertisingTrackingEvent.AdCarouselSlideImpression -> enabledEvents.contains("carouselSlideImpression")
            is AdvertisingTrackingEvent.LeadformImpression -> enabledEvents.contains("leadformImpression")
            is AdvertisingTrackingEvent.LeadformClick -> enabledEvents.contains("leadformClick")
        }

        if (contained) {
            scope.launch(dispatchers.io) {
                channel.send(advertisingTrackingEvent)
            }
        }
    }
}
