package com.pellatix.trackerproperties

import com.snowplowanalytics.snowplow.controller.TrackerController

/**
 * Hands the app's Snowplow tracker to the other modules of the platform. The source is asked on
 * every read, so a rebuilt tracker is picked up.
 */
object MCDPGSnowplowTrackerHandler {
    @Volatile
    private var trackerSource: (() -> TrackerController)? = null

    fun setPlatformSnowPlowTrackerSource(source: () -> TrackerController) {
        trackerSource = source
    }

    val platformSnowPlowTracker: TrackerController?
        get() = trackerSource?.invoke()
}
