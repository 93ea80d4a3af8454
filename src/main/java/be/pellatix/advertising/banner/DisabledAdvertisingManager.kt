package be.pellatix.advertising.banner

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.base.AdManager
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.model.DisabledAdConfig

/**
 * Stands in for a real ad manager when the slot provider is disabled, so callers can keep the same
 * load flow.
 */
class DisabledAdvertisingManager : AdManager<DisabledAdConfig, View>() {

    companion object Factory {
        fun create(): DisabledAdvertisingManager {
            return DisabledAdvertisingManager()
        }
    }


    /**
     * Nothing is requested; the listener always gets a single Disabled failure and the returned
     * view is always null.
     */
    override fun load(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: DisabledAdConfig,
        listener: AdResponseListener,
        identifier: String?
    ): View? {
        listener.onAdResponse(AdResponse.Failure.Disabled)
        return null
    }
}
