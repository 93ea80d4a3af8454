package be.pellatix.advertising.userprofile

import android.content.Context

import be.pellatix.advertising.userprofile.base.ConsentManager
import be.pellatix.advertising.userprofile.base.EventsManager
import be.pellatix.advertising.userprofile.base.IdManager
import be.pellatix.advertising.userprofile.base.UserSegmentsManager
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider

/**
 * Entry point of the SDK; the constructor runs the whole initialization synchronously, so
 * construction blocks until every configured service is initialized.
 */
class UserProfileSDK(
    applicationContext: Context,
    userProfileConfigs: List<UserProfileConfig>,
    userProfileInitializer: be.pellatix.advertising.userprofile.base.UserProfileInitializer<List<UserProfileConfig>>
) {

    /**
     * The cache manager is built first because the device info provider and every initializer
     * share it.
     */
    private val cacheManager = CacheManager(applicationContext)
    private val deviceInfoProvider = DeviceInfoProvider.create(applicationContext, cacheManager)

    /**
     * Object that can be used to set users consents
     * @see ConsentManager
     */
    val consentManager: ConsentManager

    /**
     * Object that can be used to retrieve segments for a user
     * @see UserSegmentsManager
     */
    val userSegmentsManager: UserSegmentsManager

    /**
     * Object that can be used to send event to the configured partners
     * @see EventsManager
     */
    val eventsManager: EventsManager

    /**
     * Object that can be used to retrieve ids from the configured user profile services.
     * @see IdManager
     */
    val idManager: IdManager

    /**
     * All four public managers come from one initializer call, so they always belong to the same
     * initialization result.
     */
    init {
        val result =
            userProfileInitializer.init(applicationContext, userProfileConfigs, cacheManager, deviceInfoProvider)
        consentManager = result.consentManager
        userSegmentsManager = result.userSegmentsManager
        eventsManager = result.eventsManager
        idManager = result.idManager
    }

    companion object Factory {

        /**
         * Create a user profile SDK
         *
         * @param applicationContext Android application context
         * @param userProfileConfigs Configuration for the publisher, needed for example to connect with cXense
         * @param onEvent lambda executed whenever an important event happened in the SDK
         * @param userProfileInitializer Internal parameter, don't change this
         *
         * @return an instance of the [UserProfileSDK] that is ready for use
         */
        fun create(
            applicationContext: Context,
            userProfileConfigs: List<UserProfileConfig>,
            onEvent: ((UserProfileSdkEvent) -> Unit)?,
            userProfileInitializer: be.pellatix.advertising.userprofile.base.UserProfileInitializer<List<UserProfileConfig>> = UserProfileInitializer(onEvent)
        ) =
            UserProfileSDK(applicationContext, userProfileConfigs, userProfileInitializer)
    }
}
