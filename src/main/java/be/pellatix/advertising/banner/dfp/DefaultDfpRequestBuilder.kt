package be.pellatix.advertising.banner.dfp

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.provider.Settings
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.DefaultTargetingManipulator
import be.pellatix.advertising.banner.base.TargetingManipulator
import be.pellatix.advertising.banner.base.domain.ConsentsManager
import be.pellatix.advertising.banner.dfp.enhancer.DfpRequestEnhancer
import be.pellatix.advertising.banner.dfp.model.DfpAdConfig
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Locale

class DefaultDfpRequestBuilder(
    private val requestEnhancers: List<DfpRequestEnhancer> = listOf(),
    private val dfpTargetingManipulator: TargetingManipulator = DefaultTargetingManipulator()
) : DfpRequestBuilder {

    override suspend fun create(
        context: Context,
        config: DfpAdConfig,
        consentsManager: ConsentsManager,
        listener: AdResponseListener
    ): AdManagerAdRequest.Builder {
        var adRequestBuilder = createBaseDfpAdManagerAdRequestBuilder(context, consentsManager, config)
        // Enhancers run in list order, and each receives the builder returned by the previous one,
        // so a later enhancer can rely on or replace earlier changes.
        requestEnhancers.forEach { adRequestBuilder = it.enhance(context, adRequestBuilder, config, listener) }
        return adRequestBuilder
    }

    private fun createBaseDfpAdManagerAdRequestBuilder(
        context: Context,
        consentsManager: ConsentsManager,
        config: DfpAdConfig
    ): AdManagerAdRequest.Builder {
        val requestBuilder = AdManagerAdRequest.Builder()
        // Test device setup only happens in debuggable builds. Release builds never touch the
        // global request configuration here.
        val isAppInDebug = context.applicationContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        if (isAppInDebug) {
            val deviceIdEmulator = getTestId(context)

            val testDeviceIds = listOf("B3EEABB8EE11C2BE770B684D95219ECB", deviceIdEmulator)
            val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
            // This is a global MobileAds setting, so it affects every later ad request in the
            // process, not just this builder.
            MobileAds.setRequestConfiguration(configuration)
        }

        val resultingCustomTargeting = dfpTargetingManipulator.manipulateTargetingMap(
            context = context,
            consentsManager = consentsManager,
            targetingParams = config.targeting,
            deviceTargetingMappings = config.deviceTargetingMappings,
            userIds = emptyMap()
        )
        resultingCustomTargeting.forEach { (key, value) -> requestBuilder.addCustomTargeting(key, value) }
        // If both keys are present, "contentUrl" wins over "content_url". The key is also still
        // sent as ordinary custom targeting.
        val contentUrl = resultingCustomTargeting["contentUrl"] ?: resultingCustomTargeting["content_url"]
        contentUrl?.let(requestBuilder::setContentUrl)

        val extras = Bundle()
        // Always set to "0" or "1", so the flag is sent explicitly even when consent allows
        // personalised ads.
        extras.putString("npa", if (consentsManager.shouldUseNPAFlag) "1" else "0")
        requestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)

        return requestBuilder
    }

    private fun getTestId(context: Context): String {
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val md = MessageDigest.getInstance("MD5")
        // Throws if the device returns no ANDROID_ID.
        val digest = md.digest(deviceId!!.toByteArray(Charset.forName("UTF-8")))

        val sb = StringBuffer()
        digest.forEach {
            // Setting bit 8 forces three hex digits, and dropping the first keeps two, preserving
            // leading zeros. For example, 0x0A becomes 0x10A, "10a", then "0a".
            val byteWithBit8 = it.toInt() and 0xFF or 0x100
            sb.append(Integer.toHexString(byteWithBit8).substring(1, 3))
        }

        return sb.toString().uppercase(Locale.ROOT)
    }
}
