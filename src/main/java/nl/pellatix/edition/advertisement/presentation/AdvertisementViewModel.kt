package nl.pellatix.edition.advertisement.presentation

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class AdvertisementViewModel @Inject constructor(
    private val advertisementLoadingDelegate: AdvertisementLoadingDelegate,
) : ViewModel(), AdvertisementLoadingDelegate by advertisementLoadingDelegate {

    /**
     * Clearing the cache when the ViewModel ends drops its references to advertisement views.
     */
    public override fun onCleared() {
        super.onCleared()

        clearCachedAdvertisements()
    }
}
