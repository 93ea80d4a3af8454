package be.pellatix.advertising.banner.xandr.view

import android.content.Context
import android.view.View
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.BrowserLauncher
import be.pellatix.advertising.banner.base.model.OpenAdBehavior
import be.pellatix.advertising.banner.base.warn
import be.pellatix.advertising.banner.leadform.LeadformState
import be.pellatix.advertising.banner.xandr.CarouselEventListener
import be.pellatix.advertising.banner.xandr.model.NativeAdResponseModel
import be.pellatix.advertising.banner.xandr.model.XandrAdConfig
import com.appnexus.opensdk.NativeAdEventListener
import com.appnexus.opensdk.NativeAdSDK
import java.net.URI
import java.net.URISyntaxException

class XandrNativeAdClickHandler(
    private val interactionMode: InteractionMode,
    private val brandDomain: String?,
    private val nativeAdResponseModel: NativeAdResponseModel,
    private val mainView: View,
    private val adResponseListener: AdResponseListener,
    private val adConfig: XandrAdConfig,
    private val carouselEventListener: CarouselEventListener,
    private val leadformState: LeadformState,
    private val browserLauncher: BrowserLauncher = BrowserLauncher()
) {

    private var currentCarouselSlideClickedIndex: Int? = null

    /**
     * Records the tapped slide before performClick so the click callback can resolve that slide's
     * link; a null index means a click outside the carousel.
     */
    val clickHandler: (Int?) -> Unit = { clickedSlideIndex: Int? ->
        currentCarouselSlideClickedIndex = clickedSlideIndex
        clickedSlideIndex?.let { carouselEventListener.onSlideClick(clickedSlideIndex) }
        mainView.performClick()
    }

    fun registerTracking() {
        // Clears any earlier registration on this view first so re-registering does not attach
        // tracking twice.
        NativeAdSDK.unRegisterTracking(mainView)

        NativeAdSDK.registerTracking(
            nativeAdResponseModel.nativeAdResponse,
            mainView,
            listOf(mainView),
            object : NativeAdEventListener {

                override fun onAdImpression() {
                    adResponseListener.onAdResponse(AdResponse.Event.AdImpression)
                }

                override fun onAdWillLeaveApplication() {
                    adResponseListener.onAdResponse(AdResponse.Event.AdLeftApplication)
                }

                override fun onAdWasClicked(url: String, fallbackUrl: String?) {
                    onAdWasClicked(mainView.context, url, fallbackUrl)
                }

                override fun onAdWasClicked() {
                    this@XandrNativeAdClickHandler.onAdWasClicked()
                }

                override fun onAdExpired() {}

                override fun onAdAboutToExpire() {}
            }
        )
    }

    fun onAdWasClicked() {
        adResponseListener.onAdResponse(AdResponse.Event.AdClicked)
    }

    /**
     * Reports the click before acting, so AdClicked fires in every interaction mode, including a
     * leadform that opens no url.
     */
    internal fun onAdWasClicked(
        context: Context,
        url: String,
        fallbackUrl: String?
    ) {
        adResponseListener.onAdResponse(AdResponse.Event.AdClicked)

        when (interactionMode) {
            InteractionMode.LEADFORM -> leadformState.isOpen.value = true
            InteractionMode.CAROUSEL -> openUrl(context, getCarouselLink(url), fallbackUrl)
            InteractionMode.DEFAULT -> openUrl(context, url, fallbackUrl)
        }
    }

    /**
     * Falls back to the ad's own url when no slide was tapped, the index is out of range, or the
     * slide's displayUrl is empty. The index is cleared so a later click without a slide tap does
     * not reuse a stale slide.
     */
    private fun getCarouselLink(url: String): String {
        val carouselUrl = currentCarouselSlideClickedIndex
            ?.let { nativeAdResponseModel.subItems.getOrNull(it)?.displayUrl }
            ?.takeIf { it.isNotEmpty() } ?: url

        currentCarouselSlideClickedIndex = null

        return carouselUrl
    }

    private fun extractDomain(urlString: String): String? {
        return try {
            val uri = URI(urlString)
            val fullHost = uri.host ?: return null

            val domainParts = fullHost.split(".")
            if (domainParts.size > 2) {
                domainParts.takeLast(2).joinToString(".")
            } else {
                fullHost
            }
        } catch (error: URISyntaxException) {
            warn("Failed to extract domain from URL: $urlString", error)
            null
        }
    }

    /**
     * With openPlatformBrowser the click is always handed back to the listener instead of opening
     * anything here.
     */
    internal fun openUrl(context: Context, url: String, fallbackUrl: String?) {
        when (adConfig.adUx.openAdBehavior) {
            OpenAdBehavior.openPlatformBrowser -> adResponseListener.onAdResponse(
                AdResponse.Event.UnhandledAdClick(url, fallbackUrl)
            )

            OpenAdBehavior.openSDKBrowser, OpenAdBehavior.openExternalBrowser ->
                // Links to the brand's own domain are left to the host app
                if (brandDomain != null && extractDomain(url) == brandDomain) {
                    adResponseListener.onAdResponse(
                        AdResponse.Event.UnhandledAdClick(url, fallbackUrl)
                    )
                } else if (browserLauncher.openUrl(context, url).not() && fallbackUrl != null) {
                    browserLauncher.openUrl(context, fallbackUrl)
                }
        }
    }

    enum class InteractionMode {
        LEADFORM,
        CAROUSEL,
        DEFAULT
    }

    object Factory {
        fun create(
            interactionMode: InteractionMode,
            brandDomain: String?,
            nativeAdResponseModel: NativeAdResponseModel,
            mainView: View,
            adResponseListener: AdResponseListener,
            adConfig: XandrAdConfig,
            carouselEventListener: CarouselEventListener,
            leadformState: LeadformState
        ) = XandrNativeAdClickHandler(
            interactionMode,
            brandDomain,
            nativeAdResponseModel,
            mainView,
            adResponseListener,
            adConfig,
            carouselEventListener,
            leadformState
        )
    }
}
