package be.pellatix.advertising.banner.xandr.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.log
import be.pellatix.advertising.banner.base.performance.PerformanceTracker
import be.pellatix.advertising.banner.base.tracking.TrackingEventsManager
import be.pellatix.advertising.banner.base.util.cleanScope
import be.pellatix.advertising.banner.leadform.CreativeEnrichmentConnectionManager
import be.pellatix.advertising.banner.leadform.CreativeEnrichmentModel
import be.pellatix.advertising.banner.xandr.TemplateManager
import be.pellatix.advertising.banner.xandr.XandrAdListener
import be.pellatix.advertising.banner.xandr.XandrAdLoadedHandler
import be.pellatix.advertising.banner.xandr.XandrNativeAdHandler
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.model.NativeAdResponseModel
import be.pellatix.advertising.banner.xandr.model.XandrAdConfig

import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.NativeAdSDK

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Composite view that wraps a [BannerAdView] and adds native ads to itself
 * when the banner delivers a native ad response.
 */
@SuppressLint("ViewConstructor")
class XandrAd @JvmOverloads constructor(
    private val brandDomain: String?,
    bannerAdView: BannerAdView,
    private val lifecycle: Lifecycle,
    private val listener: AdResponseListener,
    private val xandrAdLoadedHandler: XandrAdLoadedHandler,
    private val templateManager: TemplateManager,
    private val adConfig: XandrAdConfig,
    private val xandrNativeAdFactory: XandrNativeAd.Factory = XandrNativeAd.Factory,
    private val nativeAdResponseModelFactory: NativeAdResponseModel.Factory = NativeAdResponseModel.Factory,
    private val trackingEventsManager: TrackingEventsManager?,
    private val creativeEnrichmentConnectionManagerFactory: CreativeEnrichmentConnectionManager.Factory = CreativeEnrichmentConnectionManager.Factory,
    private val scope: CoroutineScope = lifecycle.cleanScope(),
    performanceTracker: PerformanceTracker?,
    identifier: String?,
    xandrAdListenerFactory : XandrAdListener.Factory= XandrAdListener.Factory,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(bannerAdView.context, attrs, defStyleAttr), DefaultLifecycleObserver,
    XandrNativeAdHandler {

    /**
     * The banner is held weakly so this view does not keep it alive; every later use goes through
     * adView and tolerates null.
     */
    private val bannerAdWeakRef: WeakReference<BannerAdView> = WeakReference(bannerAdView)
    private val mContext: Context = bannerAdView.context

    private val adView get() = bannerAdWeakRef.get()

    init {
        bannerAdView.contentDescription = "Ad View"
        contentDescription = "XandrAd"
        addView(bannerAdView)

        // Registering here ties the banner's resume, pause and destroy calls to the owning
        // lifecycle from construction on.
        this.lifecycle.addObserver(this)
        // The listener gets this view as the native ad handler, so native responses from the
        // banner arrive in onNativeAdResponse.
        bannerAdView.setAdListener(
                xandrAdListenerFactory.create(
                    listener,
                    adConfig,
                    xandrAdLoadedHandler,
                    this,
                    performanceTracker,
                    identifier
                )
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Each layout pass forces the banner visible again.
        adView?.visibility = VISIBLE
    }

    override fun onResume(owner: LifecycleOwner) {
        log("Xandr Ad resumed")
        adView?.activityOnResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        log("Xandr Ad paused")
        adView?.activityOnPause()
    }

    /**
     * Unregisters native tracking, destroys the banner and clears its listener, then removes this
     * observer, so later lifecycle events no longer reach a destroyed view.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        log("Xandr Ad Destroyed")
        NativeAdSDK.unRegisterTracking(adView)
        adView?.apply {
            destroy()
            setAdListener(null)
        }
        lifecycle.removeObserver(this)
    }

    override fun onNativeAdResponse(nativeAdResponse: NativeAdResponse) {
        val nativeAdResponseModel = nativeAdResponseModelFactory.create(
            nativeAdResponse,
            adConfig.nativeAdConfig
        )

        //A product name ending in "!" means the leadgen has to be fetched first
        val shouldFetchLeadgen = nativeAdResponseModel.productName?.endsWith("!") ?: false

        // The product name picks the template; for example a name like "x!" marks a leadgen fetch
        // and is passed to the lookup unchanged.
        val fullScreenNativeAdModel = templateManager.getTemplate(
            slotName = adConfig.slotName,
            productName = nativeAdResponseModel.productName,
            fallbackProductName = adConfig.nativeAdConfig.fallbackProduct
        )
        // Without a template for the product or the fallback product, nothing is rendered and the
        // listener gets the failure instead.
        if (fullScreenNativeAdModel == null) {
            listener.onAdResponse(AdResponse.Failure.NativeAdNoFallbackProduct)
        } else {
            if (shouldFetchLeadgen) {
                // The leadgen fetch does network I/O off the main thread; the native ad is added
                // only after it returns, and only if the scope is still active.
                scope.launch(Dispatchers.IO) {
                    // A missing creative id or a failed fetch yields a null leadgen, and the ad is
                    // still added, just without a CTA template.
                    val leadgen = getLeadgen(getCreativeId(nativeAdResponseModel))
                    // Adding views must happen on the main thread, so the result is switched back
                    // to Main before addNativeAdvertisement runs.
                    withContext(Dispatchers.Main) {
                        addNativeAdvertisement(
                            nativeAdResponseModel,
                            fullScreenNativeAdModel,
                            leadgen
                        )
                    }
                }
            } else
                addNativeAdvertisement(nativeAdResponseModel, fullScreenNativeAdModel)
        }
    }


    /**
     * Fetches the leadgen model from creative enrichment using the creative id
     */
    private suspend fun getLeadgen(creativeId: String?): CreativeEnrichmentModel.Leadgen? {
        return creativeEnrichmentConnectionManagerFactory.create().fetch(creativeId)?.leadgen
    }

    /**
     * Returns the creative id of the native ad response, if any
     */
    private fun getCreativeId(nativeAdResponseModel: NativeAdResponseModel): String? {
        return nativeAdResponseModel.nativeAdResponse?.adResponseInfo?.creativeId
    }

    /**
     * @param nativeAdResponseModel parsed native ad data,
     * @param fullScreenNativeAdModel template to render the native ad with
     * @param leadgen fetched leadgen model, or null
     */
    @VisibleForTesting
    internal fun addNativeAdvertisement(
        nativeAdResponseModel: NativeAdResponseModel,
        fullScreenNativeAdModel: NativeAdModel,
        leadgen: CreativeEnrichmentModel.Leadgen? = null
    ) {
        val xandrNativeAd = xandrNativeAdFactory.create(
            brandDomain,
            mContext,
            nativeAdResponseModel = nativeAdResponseModel,
            adConfig = adConfig,
            xandrAdLoadedHandler = xandrAdLoadedHandler,
            adResponseListener = listener,
            template = fullScreenNativeAdModel,
            lifecycle = lifecycle,
            trackingEventsManager = trackingEventsManager,
            leadgen = leadgen,
            leadgenTemplate = leadgen?.let {
                // The CTA template is looked up by the leadgen's product, with no fallback
                // product; it is null when there is no leadgen.
                templateManager.getTemplate(
                    adConfig.slotName,
                    it.product
                )
            }
        )
        // Each native response adds another child next to the banner; earlier native views are not
        // removed here.
        addView(xandrNativeAd)
    }
}
