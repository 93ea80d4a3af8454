package com.pellatix.temptationsdk.data.model

import com.pellatix.temptationsdk.domain.AnalyticsDelegate

/* This analytics delegate intermediates between the Temptation SDK's AnalyticsDelegate, and a publisher AnalyticsDelegate.
The Temptation SDK produces analytics events during the resolve step.
This StoreAndForwardAnalyticsDelegate behaves as an AnalyticsDelegate to the Temptation SDK, and it stores the events.
Once the publisher provides its proper AnalyticsDelegate implementation, the StoreAndForwardAnalyticsDelegate sets it's property
outputAnalyticsDelegate = <impl>. The Temptation SDK's events are then forwarded to this publisher AnalyticsDelegate,
and concordantly, all analytics events are sent via this publisher's analytics system.
 */
internal class StoreAndForwardAnalyticsDelegate : AnalyticsDelegate {

    /**
     * Events queue here in arrival order until a delegate is set; the list is not synchronized.
     */
    var storedAnalyticsEvents = mutableListOf<Array<Map<String, Any>>>()

    var outputAnalyticsDelegate : AnalyticsDelegate? = null
        set(value) {
            // The field is set before flushing, so events arriving during the flush go straight to
            // the new delegate instead of back into the queue.
            field = value

            value?.let {
                // Draining with removeFirst keeps the original order and empties the queue.
                // Setting null only stops forwarding; later events queue again.
                while (storedAnalyticsEvents.isNotEmpty()) {
                    it.onAnalyticsEvent(storedAnalyticsEvents.removeFirst())
                }
            }
        }

    override fun onAnalyticsEvent(analyticsEvent: Array<Map<String, Any>>) {
        // Reads the property once so the null check and the call use the same delegate.
        val outputAnalyticsDelegate = this.outputAnalyticsDelegate

        if (outputAnalyticsDelegate == null) {
            storedAnalyticsEvents.add(analyticsEvent)
        }
        else {
            outputAnalyticsDelegate.onAnalyticsEvent(analyticsEvent)
        }
    }
}
