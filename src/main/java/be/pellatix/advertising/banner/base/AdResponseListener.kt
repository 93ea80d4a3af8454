package be.pellatix.advertising.banner.base

import be.pellatix.advertising.banner.base.annotation.InDocumentation

/**
 * Gets every failure and event that a load produces.
 */
interface AdResponseListener {
    @InDocumentation
    fun onAdResponse(adResponse: AdResponse)
}
