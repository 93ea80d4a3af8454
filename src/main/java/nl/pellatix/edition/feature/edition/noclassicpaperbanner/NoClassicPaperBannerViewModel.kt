package nl.pellatix.edition.feature.edition.noclassicpaperbanner

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.edition.R
import nl.pellatix.edition.ui.components.banner.InformationBannerViewData
import nl.pellatix.edition.ui.components.banner.createInformationBannerViewData
import nl.pellatix.edition.viewdata.ResourceString

@HiltViewModel
internal class NoClassicPaperBannerViewModel @Inject constructor(
    private val brand: DpgBrand,
) : ViewModel() {

    /**
     * The !! throws when creation returns null, so the view model fails on construction instead of
     * rendering an empty banner.
     */
    val noCnvAvailableInfoBannerMessageViewData: InformationBannerViewData = createInformationBannerViewData(
        true,
        ResourceString(R.string.Eom_cnvNotAvailableText),
        brand,
    )!!
}
