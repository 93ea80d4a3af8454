package be.pellatix.advertising.banner.dfp

import android.content.Context
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.domain.ConsentsManager
import be.pellatix.advertising.banner.dfp.model.DfpAdConfig
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * Produces a request builder for a config; creation may suspend, for example while enhancers
 * gather extra targeting, and may report to the listener.
 */
internal interface DfpRequestBuilder {

    suspend fun create(
        context: Context,
        config: DfpAdConfig,
        consentsManager: ConsentsManager,
        listener: AdResponseListener
    ): AdManagerAdRequest.Builder

}
