package be.pellatix.tracking

import android.content.Context
import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.config.TrackingConfig
import be.pellatix.tracking.consent.ConsentReader
import be.pellatix.tracking.snowplow.SnowplowInitializer
import be.pellatix.tracking.snowplow.SnowplowManager
import be.pellatix.tracking.snowplow.model.SnowplowEvent
import be.pellatix.tracking.util.AppSetIdProvider

/**
 * Only the first Snowplow entry in trackingConfigs is used; without one, track and buildContext do
 * nothing.
 */
internal class TrackingSDK(
    applicationContext: Context,
    trackingConfigs: List<TrackingConfig>,
    advertisingIdProvider: AdvertisingIdProvider?,
    responseListener: TrackingResponseListener?,
    private val appSetIdProvider: AppSetIdProvider,
    private val consentReader: ConsentReader,
    snowPlowInitializer: SnowplowInitializer = SnowplowInitializer(
        consentReader,
        appSetIdProvider
    ),
    private val snowplowEventCreator: SnowplowEvent.Creator = SnowplowEvent.Creator
) {
    private val snowplowConfig: TrackingConfig.Snowplow?

    private var snowplow: SnowplowManager? = null

    init {
        // find returns the first match only, so later Snowplow configs are ignored.
        snowplowConfig = trackingConfigs.find { it is TrackingConfig.Snowplow } as? TrackingConfig.Snowplow
        // The manager is created once here; snowplow stays null when no Snowplow config exists.
        snowplowConfig?.let { snowplow = snowPlowInitializer.init(applicationContext, it, advertisingIdProvider, responseListener) }
    }

    /**
     * Silently drops the event when Snowplow is not configured.
     */
    fun track(event: TrackingEvent) {
        snowplowConfig?.let {
            snowplowEventCreator.create(event, it).let { snowplowEvent ->
                snowplow?.track(snowplowEvent)
            }
        }
    }

    /**
     * Returns null when Snowplow is not configured.
     */
    fun buildContext(parameters: Map<String, Any>): String? {
        return snowplow?.buildContext(parameters)
    }

    /**
     * Builds the SDK with the default SnowplowInitializer and event creator.
     */
    companion object Factory {
        fun create(
            applicationContext: Context,
            trackingConfigs: List<TrackingConfig>,
            advertisingIdProvider: AdvertisingIdProvider?,
            responseListener: TrackingResponseListener?,
            appSetIdProvider: AppSetIdProvider,
            consentReader: ConsentReader
        ): TrackingSDK {
            return TrackingSDK(
                applicationContext,
                trackingConfigs,
                advertisingIdProvider,
                responseListener,
                appSetIdProvider,
                consentReader
            )
        }

    }
}
