package be.pellatix.advertising.banner.dfp.enhancer

import android.content.Context
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.dfp.model.DfpAdConfig
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * Adds extra data, such as header bids, to a DFP ad request before it is built.
 */
interface DfpRequestEnhancer {
    suspend fun enhance(
        context: Context,
        adManagerAdRequestBuilder: AdManagerAdRequest.Builder,
        config: DfpAdConfig,
        listener: AdResponseListener
    ): AdManagerAdRequest.Builder
}
