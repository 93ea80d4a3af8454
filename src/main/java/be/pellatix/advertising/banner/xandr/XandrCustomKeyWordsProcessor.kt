package be.pellatix.advertising.banner.xandr

import be.pellatix.advertising.banner.base.domain.ConsentsManager
import be.pellatix.advertising.banner.xandr.model.XandrAdConfig
import com.appnexus.opensdk.BannerAdView

/**
 * Adds custom keywords to the view before its ad is requested; it may suspend.
 */
interface XandrCustomKeyWordsProcessor {
    suspend fun process(adView: BannerAdView, config: XandrAdConfig, consentsManager: ConsentsManager)
}
