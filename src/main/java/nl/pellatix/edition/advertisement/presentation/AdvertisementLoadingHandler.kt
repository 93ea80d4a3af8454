package nl.pellatix.edition.advertisement.presentation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.AdManager
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import javax.inject.Inject
import nl.pellatix.edition.advertisement.data.AdvertisementConfigRepository
import nl.pellatix.edition.advertisement.domain.model.Advertisement
import nl.pellatix.edition.advertisement.domain.usecase.GetAdvertisementPageViewIdUseCase
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType

internal class AdvertisementLoadingHandler @Inject constructor(
    private val getAdvertisementPageViewIdUseCase: GetAdvertisementPageViewIdUseCase,
    private val advertisementConfigRepository: AdvertisementConfigRepository,
    private val adManager: AdManager,
) {
    // region properties
    private val adSlotsReRenderCounter = mutableMapOf<String, Int>()
    // endregion

    // region business logic
    fun load(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        advertisement: Advertisement,
        pageViewType: PageViewType,
        onAdResponse: (AdResponse) -> Unit,
    ): ViewGroup? {
        // With re-render enabled, a slot never counted yet yields null rather than 0; disabled
        // slots always pass 0.
        val reRenderCount =
            if (advertisement.reRenderEnabled) adSlotsReRenderCounter[advertisement.slotName] else 0
        // A null config stops the load and returns null, and no response listener is registered.
        val adConfig = advertisementConfigRepository.getAdConfig(
            context = context,
            staticConfig = advertisement.configJson,
            reRender = reRenderCount,
            pageViewId = getAdvertisementPageViewIdUseCase(pageViewType),
        ) ?: return null

        return adManager.load(
            context = context.findActivity(),
            lifecycleOwner = lifecycleOwner,
            config = adConfig,
            listener = object : AdResponseListener {
                override fun onAdResponse(adResponse: AdResponse) {
                    // Only impressions on re-render slots advance the count, so the next load of
                    // that slot gets count plus one, e.g. 0 then 1 after the first impression.
                    if (adResponse is AdResponse.Event.AdImpression && advertisement.reRenderEnabled) {
                        incrementAdSlotsReRenderCount(slotName = advertisement.slotName)
                    }

                    // Every response, including impressions, is still forwarded to the caller.
                    onAdResponse(adResponse)
                }
            },
            identifier = advertisement.slotName,
        )
    }
    // endregion

    // region utilities
    private tailrec fun Context.findActivity(): Context = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> {
            // Logs only when a logger is set; the original non-Activity context is then returned
            // so loading still proceeds.
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(
                    logger,
                    null,
                    "Unable to find Activity in Context, returning context instead",
                    null,
                    TolbaakenLogLevel.Warn,
                )
            }
            this
        }
    }

    /**
     * Starts from 0 for unseen slots, so the first impression stores 1.
     */
    private fun incrementAdSlotsReRenderCount(slotName: String) {
        val currentCount = adSlotsReRenderCounter[slotName] ?: 0
        adSlotsReRenderCounter[slotName] = currentCount + 1
    }
    // endregion
}
