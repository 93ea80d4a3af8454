package be.pellatix.advertising.userprofile

import android.content.Context

import be.pellatix.advertising.cxense.CxenseUserProfileInitializer
import be.pellatix.advertising.inhousedata.InHouseDataUserProfileInitializer
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.model.InitializationResult
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider

/**
 * Composite initializer that fans one list of service configs out to the Cxense and in-house data
 * initializers and wraps their results in single managers.
 */
internal class UserProfileInitializer(
    private val onEvent: ((UserProfileSdkEvent) -> Unit)?,
    private val userSegmentsManager: UserSegmentsManager = UserSegmentsManager(),
    private val consentManager: ConsentManager = ConsentManager(userSegmentsManager),
    private val cxenseUserProfileInitializer: be.pellatix.advertising.userprofile.base.UserProfileInitializer<UserProfileConfig.Cxense> = CxenseUserProfileInitializer(),
    private val inHouseDataUserProfileInitializer: be.pellatix.advertising.userprofile.base.UserProfileInitializer<UserProfileConfig.InHouseData> = InHouseDataUserProfileInitializer()
) : be.pellatix.advertising.userprofile.base.UserProfileInitializer<List<UserProfileConfig>> {

    override fun init(
        applicationContext: Context,
        config: List<UserProfileConfig>,
        cacheManager: CacheManager,
        deviceInfoProvider: DeviceInfoProvider
    ): InitializationResult {
        // Each config entry is handed to the initializer for its own type, so the results keep the
        // order of the config list; an empty list gives empty child lists and managers that
        // delegate to nothing.
        val initializationResults = config.map {
            when (it) {
                is UserProfileConfig.Cxense -> cxenseUserProfileInitializer.init(
                    applicationContext,
                    it,
                    cacheManager,
                    deviceInfoProvider
                )
                is UserProfileConfig.InHouseData -> inHouseDataUserProfileInitializer.init(
                    applicationContext,
                    it,
                    cacheManager,
                    deviceInfoProvider
                )
            }
        }
        // The child managers are wired in only after every initializer has run, because the
        // composite managers need the full list of results.
        consentManager.setConsentManagers(initializationResults.map { it.consentManager })
        // The same UserSegmentsManager instance was given to the ConsentManager at construction,
        // so setting its children here also reaches consent handling.
        userSegmentsManager.setUserSegmentsManagers(initializationResults.map { it.userSegmentsManager })
        return InitializationResult(
            consentManager = consentManager,
            userSegmentsManager = userSegmentsManager,
            eventsManager = EventsManager(initializationResults.map { it.eventsManager }),
            idManager = IdManager(onEvent, initializationResults.map { it.idManager }, consentManager, cacheManager, deviceInfoProvider)
        )
    }
}
