package be.pellatix.tracking

import be.pellatix.tracking.base.model.TrackingResponse

/**
 * Receives every info and failure response of the SDK.
 */
interface TrackingResponseListener {
    fun onEvent(event: TrackingResponse)
}
