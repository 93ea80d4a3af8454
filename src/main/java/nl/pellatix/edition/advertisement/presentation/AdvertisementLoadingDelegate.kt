package nl.pellatix.edition.advertisement.presentation

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.base.AdResponse
import nl.pellatix.edition.advertisement.domain.model.Advertisement
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType

/**
 * Loads advertisement views and keeps them per slot so repeated requests can reuse an existing
 * view instead of loading again.
 */
interface AdvertisementLoadingDelegate {
    fun getOrCreateAdvertisement(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        advertisement: Advertisement,
        pageViewType: PageViewType,
        onAdResponse: (AdResponse) -> Unit,
    ): ViewGroup?

    fun clearCachedAdvertisements()
}
