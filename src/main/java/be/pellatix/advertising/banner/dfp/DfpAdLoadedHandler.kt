package be.pellatix.advertising.banner.dfp

import android.view.ViewGroup
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * Handles a loaded DFP ad: the view, which starts at height 0, gets the height of its content
 * when it auto expands, and the ad's size is reported so the container fits it.
 */
class DfpAdLoadedHandler(private val shouldSetAutoExpand: Boolean) {
    fun handleAdLoaded(adView: AdManagerAdView, listener: AdResponseListener) {
        if (shouldSetAutoExpand) {
            adView.layoutParams = adView.layoutParams?.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        }
        adView.adSize?.let { listener.onAdResponse(AdResponse.Event.AdChangedSize(it.width, it.height)) }
    }
}
