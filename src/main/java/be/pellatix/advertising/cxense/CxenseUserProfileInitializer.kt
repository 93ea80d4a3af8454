package be.pellatix.advertising.cxense

import android.content.Context

import be.pellatix.advertising.cxense.eventhandlers.CxenseConsentManager
import be.pellatix.advertising.userprofile.base.UserProfileInitializer
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.model.InitializationResult
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider

import java.util.concurrent.TimeUnit

class CxenseUserProfileInitializer(
    private val cxenseSdkFactory: CxenseSdkFactory = CxenseSdkFactory,
    private val isDebuggable: Boolean = false
) : UserProfileInitializer<UserProfileConfig.Cxense> {
    override fun init(
        applicationContext: Context,
        config: UserProfileConfig.Cxense,
        cacheManager: CacheManager,
        deviceInfoProvider: DeviceInfoProvider
    ): InitializationResult {
        // The credentials are set before the SDK is handed to any manager.
        val cxenseSdk = cxenseSdkFactory.create().also {
            it.configuration.setCredentialsProvider(
                CxenseCredentialProvider(config.username, config.apiKey)
            )
            // Debuggable builds dispatch every 10 seconds so events show up quickly while testing.
            if (isDebuggable) {
                it.configuration.dispatchPeriod(10, TimeUnit.SECONDS)
            }
        }

        val consentReader = CxenseConsentManager()
        val idManager = CxenseIdManager(cxenseSdk, consentReader)
        // The id manager must be registered as a listener so that consent changes reach the SDK's
        // consent settings. The segment and event managers get the reader only for queries.
        consentReader.addListener(idManager)

        return InitializationResult(
            consentManager = consentReader,
            userSegmentsManager = CxenseUserSegmentsManager(
                cxenseSdk,
                consentReader,
                config.persistedQueryIds,
                config.siteGroupIds
            ),
            eventsManager = CxenseEventsManager(cxenseSdk, consentReader),
            idManager = idManager
        )
    }
}
