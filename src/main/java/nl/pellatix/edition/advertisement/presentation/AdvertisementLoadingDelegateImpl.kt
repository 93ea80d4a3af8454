package nl.pellatix.edition.advertisement.presentation

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.base.AdResponse
import java.lang.ref.WeakReference
import javax.inject.Inject
import nl.pellatix.edition.advertisement.domain.model.Advertisement
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType

internal class AdvertisementLoadingDelegateImpl @Inject constructor(
    private val advertisementLoadingHandler: AdvertisementLoadingHandler,
) : AdvertisementLoadingDelegate {

    /**
     * Keyed by slot name; weak references let views be collected once nothing else holds them, so
     * entries may go stale.
     */
    private var cachedAdvertisements = mutableMapOf<String, WeakReference<ViewGroup?>>()

    override fun getOrCreateAdvertisement(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        advertisement: Advertisement,
        pageViewType: PageViewType,
        onAdResponse: (AdResponse) -> Unit,
    ): ViewGroup? {
        // A slot seen before reuses its view only if it has not been collected; otherwise a fresh
        // load replaces the entry.
        val cachedAdvertisement = cachedAdvertisements[advertisement.slotName]

        if (cachedAdvertisement != null) {
            val viewGroup = cachedAdvertisement.get()
            if (viewGroup != null) {
                return viewGroup
            }
        }

        val newViewGroup = advertisementLoadingHandler.load(
            context = context,
            lifecycleOwner = lifecycleOwner,
            advertisement = advertisement,
            pageViewType = pageViewType,
            onAdResponse = onAdResponse,
        )
        // A null result is cached too, so the next call finds an empty reference and tries loading
        // again.
        cachedAdvertisements[advertisement.slotName] = WeakReference(newViewGroup)

        return newViewGroup
    }

    override fun clearCachedAdvertisements() {
        // Clears each reference before replacing the map, so views are no longer reachable from
        // this delegate.
        cachedAdvertisements.forEach { (_, weakReferences) ->
            weakReferences.clear()
        }
        cachedAdvertisements = mutableMapOf()
    }
}
