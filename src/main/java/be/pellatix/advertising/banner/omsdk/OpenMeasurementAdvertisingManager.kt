package be.pellatix.advertising.banner.omsdk

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.base.AdManager
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.DefaultDpPixelConverter
import be.pellatix.advertising.banner.base.DpPixelConverter
import be.pellatix.advertising.banner.base.coroutine.Dispatchers
import be.pellatix.advertising.banner.base.coroutine.ScopeProvider
import be.pellatix.advertising.banner.omsdk.model.OpenMeasurementAdConfig
import be.pellatix.advertising.banner.omsdk.view.OpenMeasurementAd
import com.iab.omid.library.persgroepbe.ScriptInjector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * Ad manager to show Open Measurement ads.
 *
 * See the [OpenMeasurementAd] to make use of the results.
 *
 * @param scopeProvider Provide the coroutine scope used for asynchronous loading of data.
 * @property dispatchers Coroutine dispatchers
 */
internal class OpenMeasurementAdvertisingManager internal constructor(
    private val scopeProvider: ScopeProvider = ScopeProvider,
    private val dispatchers: Dispatchers = Dispatchers,
    private val dpPixelConverter: DpPixelConverter = DefaultDpPixelConverter
) : AdManager<OpenMeasurementAdConfig, OpenMeasurementAd>() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun load(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: OpenMeasurementAdConfig,
        listener: AdResponseListener,
        identifier: String?
    ): OpenMeasurementAd {

        // The view is created synchronously on the calling thread with the configured minimum
        // height, so it has a size before any content arrives.
        val openMeasurementAd = OpenMeasurementAd.create(context, lifecycleOwner, config.adUx.minimumContainerHeight, dpPixelConverter)
        // Work runs in a scope from the lifecycle owner, so it is bound to that owner; the view is
        // returned at once and filled in later.
        scopeProvider.provideScope(lifecycleOwner).launch(dispatchers.io) {
            // Loading the ad can be a network call, so we need to move to the io thread
            val creativeHtml: String? = try {
                // A malformed creativeUrl throws here and is reported through the same failure
                // path as a read error.
                val url = URL(config.creativeUrl)
                url.readText()
            } catch (exception: Exception) {
                // Exceptions here indicate something is wrong with the data provided by the publisher.
                withContext(dispatchers.main) { listener.onAdResponse(AdResponse.Failure.InvalidRequest) }
                null
            }

            // On failure creativeHtml is null, so after an InvalidRequest failure nothing is
            // loaded and no size event is sent.
            creativeHtml?.let {
                // Script injection happens on the io dispatcher, before the switch to main, so
                // only view work runs on the main thread.
                val omsdkAdHtml = injectOmsdkJavascript(context, creativeHtml)

                // After the network call, move back to the main thread to work with the view.
                withContext(dispatchers.main) {
                    // The returned view stays empty until this runs; callers should not expect
                    // content right after load returns.
                    openMeasurementAd.loadDataWithBaseURL(omsdkAdHtml)
                    listener.onAdResponse(
                        // At this stage we don't know the height so we pass the minimum container height along.
                        AdResponse.Event.AdChangedSize(dpPixelConverter.pxToDp(context, openMeasurementAd.width), config.adUx.minimumContainerHeight)
                    )
                }
            }
        }

        return openMeasurementAd
    }

    /**
     * This will inject the complete content of the OMSDK javascript file into the adHtml.
     */
    private fun injectOmsdkJavascript(context: Context, adHtml: String): String {
        // The full OMSDK script text is inlined into the creative rather than referenced by URL.
        return ScriptInjector.injectScriptContentIntoHtml(OmidJsLoader.getOmidJs(context), adHtml)
    }

    companion object Factory {
        fun create(): OpenMeasurementAdvertisingManager = OpenMeasurementAdvertisingManager()
    }
}
