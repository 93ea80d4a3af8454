package be.pellatix.tracking.snowplow

import android.content.Context
import be.pellatix.tracking.AdvertisingIdProvider
import be.pellatix.tracking.TrackingResponseListener
import be.pellatix.tracking.config.TrackingConfig
import be.pellatix.tracking.consent.ConsentReader
import be.pellatix.tracking.util.AppSetIdProvider
import com.snowplowanalytics.snowplow.configuration.Configuration

/**
 * This class is used to initialize SnowPlow with all the correct configurations
 */
@Suppress("MemberVisibilityCanBePrivate")
internal class SnowplowInitializer(
    private val consentReader: ConsentReader,
    private val appSetIdProvider: AppSetIdProvider,
    private val snowplowInstancesFactory: SnowplowInstancesFactory = SnowplowInstancesFactory,
    private val messageDigestFactory: MessageDigestFactory = MessageDigestFactory
) {

    public fun init(
        context: Context,
        config: TrackingConfig.Snowplow,
        advertisingIdProvider: AdvertisingIdProvider?,
        responseListener: TrackingResponseListener?,
    ): SnowplowManager {
        // Consent is read only once, here, so a later consent change does not alter the app ID of
        // this tracker.
        val networkConfiguration = snowplowInstancesFactory.createNetworkConfiguration(config.endpoint)

        val trackerConfiguration = snowplowInstancesFactory.createTrackerConfiguration(
            appId = calculateAppId(consentReader.isSnowplowAllowed, config)
        )
            .base64encoding(config.trackerConfiguration.base64Encoding)
            .sessionContext(config.trackerConfiguration.sessionContext)
            .platformContext(config.trackerConfiguration.platformContext)
            .lifecycleAutotracking(config.trackerConfiguration.lifeCycleAutotracking)
            .screenViewAutotracking(config.trackerConfiguration.screenViewAutotracking)
            .screenContext(config.trackerConfiguration.screenContext)
            .applicationContext(config.trackerConfiguration.applicationContext)
            .exceptionAutotracking(config.trackerConfiguration.exceptionAutotracking)
            .installAutotracking(config.trackerConfiguration.installAutotracking)
            .userAnonymisation(false)
            .deepLinkContext(config.trackerConfiguration.deepLinkContext)

        // The focal meter configuration is only added when it is present and enabled for Android;
        // otherwise listOfNotNull leaves it out.
        val focalMeterConfiguration = config.focalMeterConfiguration
            ?.takeIf { it.focalMeterEnabledAndroid }
            ?.let {
                snowplowInstancesFactory.createFocalMeterConfigurationFactory(
                    kantarEndpoint = it.focalMeterEndpoint,
                    processUserId = hashedUserIdProvider()::invoke,
                )
            }

        val sessionConfiguration = snowplowInstancesFactory.createSessionConfiguration(
            foregroundMinutes = config.sessionConfig.foregroundTimeoutMinutes,
            backgroundMinutes = config.sessionConfig.backgroundTimeoutMinutes
        )

        val configurations = listOfNotNull<Configuration>(
            trackerConfiguration,
            sessionConfiguration,
            focalMeterConfiguration,
        ).toTypedArray()

        // The retriever is set on the same tracker configuration instance already placed in the
        // array, so it still takes effect before the tracker is created.
        if (advertisingIdProvider != null) {
            trackerConfiguration.setPlatformContextRetriever(
                snowplowInstancesFactory.createPlatformContextRetriever()
            )

            // The advertising ID is read lazily on each request, so later changes to the provider
            // value are picked up.
            trackerConfiguration.platformContextRetriever?.setAndroidIdfa {
                advertisingIdProvider.getAdvertisingId()
            }
        }

        return snowplowInstancesFactory.createTracker(
            context = context,
            namespace = config.namespace,
            network = networkConfiguration,
            config = configurations
        ).let {
            SnowplowManager(it, config, consentReader, responseListener)
        }
    }

    /**
     * Calculates the app ID based on Snowplow consent
     */
    private fun calculateAppId(snowplowAllowed: Boolean, config: TrackingConfig.Snowplow) = buildString {
        append(config.trackerConfiguration.appIdAndroid)

        if (snowplowAllowed.not()) {
            append(config.trackerConfiguration.anonymousSuffix)
        }
    }

    /**
     * Prefers the app set ID; the Snowplow user ID is used only when that is null.
     */
    private fun hashedUserIdProvider(): (snowplowUserId: String) -> String =
        { snowplowUserId ->
            val userId = appSetIdProvider.appSetId ?: snowplowUserId
            hash(userId)
        }

    /**
     * Salted SHA-256 of the UTF-8 bytes, rendered as 64 lowercase hex characters, two per byte.
     */
    private fun hash(string: String): String {
        return (string + "<HASH_SALT>")
            .toByteArray(charset = Charsets.UTF_8)
            .let { bytes ->
                messageDigestFactory.create("SHA-256").digest(bytes)
            }.fold("") { str, it -> str + "%02x".format(it) }
    }

    companion object
}
