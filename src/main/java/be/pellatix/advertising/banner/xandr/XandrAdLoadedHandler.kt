package be.pellatix.advertising.banner.xandr

import android.view.View
import android.view.ViewGroup
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.DefaultDpPixelConverter
import be.pellatix.advertising.banner.base.DpPixelConverter

/**
 * Handles a loaded Xandr ad of the given size in dp: reports its size, so the container fits it.
 * When the container collapses, the ad view also takes the ad's height.
 */
class XandrAdLoadedHandler(
    private val shouldCollapse: Boolean,
    private val dpPixelConverter: DpPixelConverter = DefaultDpPixelConverter,
) {
    fun handleAdLoaded(adView: View, listener: AdResponseListener, requestedAdWidth: Int, requestedAdHeight: Int) {
        if (shouldCollapse) {
            adView.layoutParams = (adView.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)).apply {
                height = dpPixelConverter.dpToPx(adView.context, requestedAdHeight)
            }
        }
        listener.onAdResponse(AdResponse.Event.AdChangedSize(requestedAdWidth, requestedAdHeight))
    }
}
