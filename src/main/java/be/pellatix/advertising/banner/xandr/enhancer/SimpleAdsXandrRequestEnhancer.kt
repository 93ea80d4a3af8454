package be.pellatix.advertising.banner.xandr.enhancer

import be.pellatix.advertising.banner.xandr.model.XandrAdConfig
import com.appnexus.opensdk.ut.UTConstants
import com.appnexus.opensdk.utils.Settings

class SimpleAdsXandrRequestEnhancer : XandrRequestEnhancer {

    private fun isUsingSimpleAds(): Boolean {
        // True only when the AppNexus SDK request URL equals the SimpleAds base URL.
        return Settings.getAdRequestUrl() == UTConstants.REQUEST_BASE_URL_SIMPLE
    }

    override suspend fun enhance(config: XandrAdConfig): Map<String, String> {
        // Always sends the key, with "true" or "false".
        return mapOf("simpleads" to isUsingSimpleAds().toString())
    }

    companion object
}
