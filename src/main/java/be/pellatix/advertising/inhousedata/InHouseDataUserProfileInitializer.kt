/*
 * Builds the in-house data service's managers from its config. The API gets the environment picked
 * by name, the DMOI api key, and a rotation period that falls back to one day when the config
 * leaves it out. The CacheManager passed in is where both ids are kept. The one consent manager
 * made here is put in the result and also handed to the id manager.
 */
package be.pellatix.advertising.inhousedata

import android.content.Context
import be.pellatix.advertising.inhousedata.model.InHouseDataEnvironment
import be.pellatix.advertising.userprofile.base.EventsManager
import be.pellatix.advertising.userprofile.base.UserProfileInitializer
import be.pellatix.advertising.userprofile.base.UserSegmentsManager
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.model.InitializationResult
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider

/**
 * Starts the in-house data profile service. It gives user ids only: it has no segments and takes
 * no events.
 */
class InHouseDataUserProfileInitializer : UserProfileInitializer<UserProfileConfig.InHouseData> {
    override fun init(
        applicationContext: Context,
        config: UserProfileConfig.InHouseData,
        cacheManager: CacheManager,
        deviceInfoProvider: DeviceInfoProvider
    ): InitializationResult {
        val consentManager = InHouseDataConsentManager()
        val api = InHouseDataProfileAPI(
            environment = InHouseDataEnvironment.from(config.environmentName),
            apiKey = config.dmoiApiKey,
            rdmoiFrequencyInDays = config.rdmoiFrequencyInDays ?: 1,
            cacheManager = cacheManager,
        )
        return InitializationResult(
            consentManager = consentManager,
            userSegmentsManager = object : UserSegmentsManager {
                // Empty segments and no-op reset and send bodies keep the InitializationResult
                // shape without doing any work for this service.
                override fun segments(): Map<String, Set<String>> = emptyMap()
                override fun resetCache() {}
            },
            eventsManager = object : EventsManager {
                override fun sendEvent(event: be.pellatix.advertising.userprofile.base.model.UserProfileEvent) {}
            },
            idManager = InHouseDataIdManager(api, consentManager),
        )
    }
}
