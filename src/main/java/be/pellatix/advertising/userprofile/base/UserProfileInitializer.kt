package be.pellatix.advertising.userprofile.base

import android.content.Context
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.model.InitializationResult
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider

interface UserProfileInitializer<in Config> {

    /**
     * Called with the application context, so long-lived references cannot leak an Activity.
     */
    fun init(
        applicationContext: Context,
        config: Config,
        cacheManager: CacheManager,
        deviceInfoProvider: DeviceInfoProvider
    ): InitializationResult
}
