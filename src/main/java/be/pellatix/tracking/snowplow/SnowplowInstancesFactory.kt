package be.pellatix.tracking.snowplow

import android.content.Context
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.FocalMeterConfiguration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.tracker.PlatformContextRetriever
import com.snowplowanalytics.snowplow.util.TimeMeasure
import java.util.concurrent.TimeUnit
import java.util.function.Function

/**
 * Builds Snowplow SDK objects in one place. Each function only forwards its arguments, apart from
 * the fixed HTTP method.
 */
object SnowplowInstancesFactory {
    /**
     * Events are always sent to the endpoint with HTTP POST.
     */
    fun createNetworkConfiguration(endpoint: String) = NetworkConfiguration(
        endpoint = endpoint,
        method = HttpMethod.POST
    )

    fun createTrackerConfiguration(appId: String) = TrackerConfiguration(appId)

    /**
     * Both timeouts are whole minutes. For example, 30 and 60 become TimeMeasure(30, MINUTES) and
     * TimeMeasure(60, MINUTES).
     */
    fun createSessionConfiguration(
        foregroundMinutes: Int,
        backgroundMinutes: Int
    ) = SessionConfiguration(
        foregroundTimeout = TimeMeasure(foregroundMinutes, TimeUnit.MINUTES),
        backgroundTimeout = TimeMeasure(backgroundMinutes, TimeUnit.MINUTES),
    )

    fun createPlatformContextRetriever() = PlatformContextRetriever()

    fun createFocalMeterConfigurationFactory(kantarEndpoint: String, processUserId: Function<String, String>) = FocalMeterConfiguration(
        kantarEndpoint,
        processUserId,
    )

    /**
     * config is spread as varargs, so an empty array creates a tracker with only the network
     * configuration.
     */
    fun createTracker(context: Context,
                      namespace: String,
                      network: NetworkConfiguration,
                      config: Array<Configuration>
    ): TrackerController = Snowplow.createTracker(context,
        namespace = namespace,
        network = network,
        *config
    )
}
