// Stand-in for the Snowplow Android tracker (v2+ API), which no registry serves: only the members this app calls.
// Trackers keep no events and send nothing.
package com.snowplowanalytics.snowplow

import android.content.Context
import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.Event
import java.util.UUID

object Snowplow {
    fun createTracker(
        context: Context,
        namespace: String,
        network: NetworkConfiguration,
        vararg configurations: Configuration,
    ): TrackerController = LocalTracker()

    private class LocalTracker : TrackerController {
        private var paused = false

        override fun track(event: Event): UUID? = if (paused) null else UUID.randomUUID()

        override fun setAppId(appId: String) {
        }

        override fun pause() {
            paused = true
        }
    }
}
