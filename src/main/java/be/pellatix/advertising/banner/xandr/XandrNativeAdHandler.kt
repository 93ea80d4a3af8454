package be.pellatix.advertising.banner.xandr

import com.appnexus.opensdk.NativeAdResponse

/**
 * Gets the native ad responses that a Xandr banner view delivers.
 */
interface XandrNativeAdHandler {
    fun onNativeAdResponse(nativeAdResponse: NativeAdResponse)
}
