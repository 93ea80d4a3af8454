package be.pellatix.advertising.banner.base.listener

import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.ViewDecorator
import be.pellatix.advertising.banner.base.model.AdUx
import be.pellatix.advertising.banner.base.view.AdContainer

/**
 * Maps ad responses onto the container's visible state: shown, hidden or error, depending on the
 * AdUx settings.
 */
class AdContainerAdResponseListener(
    private val adContainer: AdContainer,
    private val adContainerViewDecorator: ViewDecorator<AdContainer>,
    private val adUx: AdUx
) : AdResponseListener {

    companion object Factory {
        fun create(adContainer: AdContainer, adContainerViewDecorator:  ViewDecorator<AdContainer>, adUx: AdUx)
                : AdContainerAdResponseListener {
            return AdContainerAdResponseListener(adContainer, adContainerViewDecorator, adUx)
        }
    }

    override fun onAdResponse(adResponse: AdResponse) {
        // Response kinds not matched here are ignored and leave the container unchanged.
        when (adResponse) {
            is AdResponse.Event.AdLoaded ->
                adContainer.showAd()
            is AdResponse.Event.AdChangedSize -> {
                // Resize before showing so the container never appears at its old height with the
                // new ad content.
                adContainerViewDecorator.resizeFit(adContainer, adUx, adResponse.heightDp)
                adContainer.showAd()
            }
            is AdResponse.Failure -> {
                // On failure the container either collapses out of the layout or keeps its space
                // and shows an error state.
                if (adUx.shouldCollapse) {
                    adContainer.hideAd()
                } else {
                    adContainer.showError()
                }
            }
            else -> { }
        }
    }
}
