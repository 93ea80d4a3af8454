package be.pellatix.advertising.banner.base.listener

import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener

/**
 * Fans one response out to every registered listener, in the order they were added.
 */
class MultiAdResponseListener: AdResponseListener {

    companion object Factory {
        fun create(): MultiAdResponseListener {
            return MultiAdResponseListener()
        }
    }

    private val listeners = mutableListOf<AdResponseListener>()

    fun addListener(listener: AdResponseListener) {
        // Duplicates are kept, so adding the same listener twice makes it receive each response
        // twice.
        listeners.add(listener)
    }

    override fun onAdResponse(adResponse: AdResponse) {
        // With no listeners registered, responses are silently dropped.
        listeners.forEach { l -> l.onAdResponse(adResponse) }
    }
}
