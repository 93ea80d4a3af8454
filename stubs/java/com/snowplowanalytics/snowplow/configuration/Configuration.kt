// Stand-in for the Snowplow Android tracker (v2+ API), which no registry serves: only the members this app calls.
// Settings only steer how events are sent, and the stand-in sends none, so they are not kept.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.tracker.PlatformContextRetriever
import com.snowplowanalytics.snowplow.util.TimeMeasure
import java.util.function.Function

interface Configuration

class NetworkConfiguration(val endpoint: String, val method: HttpMethod = HttpMethod.POST) : Configuration

class SessionConfiguration(val foregroundTimeout: TimeMeasure, val backgroundTimeout: TimeMeasure) : Configuration

class FocalMeterConfiguration(val kantarEndpoint: String, val processUserId: Function<String, String>? = null) : Configuration

class TrackerConfiguration(val appId: String) : Configuration {
    private var retriever: PlatformContextRetriever? = null

    val platformContextRetriever: PlatformContextRetriever? get() = retriever

    fun setPlatformContextRetriever(retriever: PlatformContextRetriever?) {
        this.retriever = retriever
    }

    fun base64encoding(value: Boolean) = this
    fun sessionContext(value: Boolean) = this
    fun platformContext(value: Boolean) = this
    fun lifecycleAutotracking(value: Boolean) = this
    fun screenViewAutotracking(value: Boolean) = this
    fun screenContext(value: Boolean) = this
    fun applicationContext(value: Boolean) = this
    fun exceptionAutotracking(value: Boolean) = this
    fun installAutotracking(value: Boolean) = this
    fun userAnonymisation(value: Boolean) = this
    fun deepLinkContext(value: Boolean) = this
}
