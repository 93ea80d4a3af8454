package be.pellatix.advertising.userprofile.base.provider

import android.content.Context
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.device.DeviceInfo
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType

class DeviceInfoProvider(
    private val context: Context,
    private val cacheManager: CacheManager,
    private val deviceInfo: DeviceInfo
) {

    /**
     * Only the advertising id is written to the cache. The device and app set ids are returned but
     * never stored. Map keys are the enum names.
     */
    suspend fun provideAllUserProfileIds(): Map<String, String> {
        val advertisingId = deviceInfo.advertisingId(context)
        // This is stored before the other ids are fetched, so it stays cached even if a later
        // lookup throws.
        cacheManager.store(UserProfileIdType.ADVERTISING_ID.toString(), advertisingId)

        val deviceId = deviceInfo.deviceId(context)
        val appSetId = deviceInfo.appSetId(context)

        return mapOf(
            UserProfileIdType.ADVERTISING_ID.toString() to advertisingId,
            UserProfileIdType.DEVICE_ID.toString() to deviceId,
            UserProfileIdType.APP_SET_ID.toString() to appSetId
        )
    }

    companion object {
        fun create(
            context: Context,
            cacheManager: CacheManager,
            deviceInfo: DeviceInfo = DeviceInfo()
        ) = DeviceInfoProvider(context, cacheManager, deviceInfo)
    }
}
