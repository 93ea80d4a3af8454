package be.pellatix.advertising.banner.dfp.enhancer

import android.content.Context
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.log
import be.pellatix.advertising.banner.dfp.model.DfpAdConfig
import be.pellatix.advertising.banner.headerbidding.CriteoSDK
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * Adds Criteo header-bidding data to a request builder, using the Criteo placement and sizes when
 * the config has them.
 */
class CriteoDfpRequestEnhancer(
    private val criteoSDK: CriteoSDK = CriteoSDK
): DfpRequestEnhancer {

    override suspend fun enhance(
        context: Context,
        adManagerAdRequestBuilder: AdManagerAdRequest.Builder,
        config: DfpAdConfig,
        listener: AdResponseListener
    ): AdManagerAdRequest.Builder {
        // A Criteo placement id replaces the ad unit; without one the plain ad unit is used.
        val adUnitId = config.headerBidding?.criteo?.placementIdAndroid ?: config.adUnit
        val sizes = config.headerBidding?.criteo?.sizes ?: config.sizes

        listOf(adManagerAdRequestBuilder).forEach { adManagerAdRequestBuilder ->
            criteoSDK.enrichAdObjectWithBid(
                adManagerAdRequestBuilder,
                adUnitId,
                sizes
            )
        }

        // The log counts sizes passed to Criteo, not bids actually returned, and names the ad unit
        // even when a placement id was used.
        sizes.takeIf { sizes.isNotEmpty() }?.let {
            log("Criteo: Added ${it.size} bids for ${config.adUnit} on the request.")
        }

        // The same builder that came in is returned, now modified.
        return adManagerAdRequestBuilder
    }
}
