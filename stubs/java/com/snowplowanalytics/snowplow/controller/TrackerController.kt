// Stand-in for the Snowplow Android tracker (v2+ API), which no registry serves: only the members this app calls.
package com.snowplowanalytics.snowplow.controller

import com.snowplowanalytics.snowplow.event.Event
import java.util.UUID

interface TrackerController {
    /** Returns the id of the tracked event, or null when the tracker is paused. */
    fun track(event: Event): UUID?

    fun setAppId(appId: String)

    fun pause()
}
