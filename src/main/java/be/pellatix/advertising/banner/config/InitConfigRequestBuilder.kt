package be.pellatix.advertising.banner.config

import android.content.Context
import be.pellatix.advertising.banner.base.Device
import be.pellatix.advertising.banner.base.cache.CacheManager
import be.pellatix.advertising.banner.base.extensions.roundToDecimals
import be.pellatix.advertising.banner.builder.util.AppVersionProvider
import be.pellatix.advertising.banner.builder.util.SdkVersionProvider
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.random.Random

internal object InitConfigRequestBuilder {
    /**
     * The fraction stays the same across requests while its cache entry exists. A new random value
     * is drawn only when the entry is missing.
     */
    fun build(
        context: Context,
        device: Device,
        sdkVersionProvider: SdkVersionProvider = SdkVersionProvider,
        appVersionProvider: AppVersionProvider = AppVersionProvider,
        cacheManager: CacheManager = CacheManager(context),
    ): InitConfigRequest =
        InitConfigRequest(
            sdkVersion = sdkVersionProvider.version,
            appVersion = appVersionProvider.version(context),
            osVersion = device.systemVersion,
            os = device.os,
            deviceType = device.type(context),
            deviceModel = device.model,
            fraction = getOrGenerateFraction(cacheManager),
        )

    // Returns the cached fraction, or generates, rounds and caches a new random one.
    private fun getOrGenerateFraction(cache: CacheManager, decimals: Int = 4): Double =
        cache.get("advertising_config_fraction")?.roundToDecimals(decimals) ?: Random.nextDouble()
            .let { value ->
                val multiplier = 10.0.pow(decimals)
                // Rounds to the given decimals. For example, 0.123456 * 10000 = 1234.56 rounds to
                // 1235, and dividing by 10000 gives 0.1235.
                val result = (value * multiplier).roundToLong() / multiplier
                // Stored as a Float, which cannot hold every decimal exactly, so the cached branch
                // re-rounds the value when it is read.
                cache.save("advertising_config_fraction", result.toFloat())
                result
            }
}
