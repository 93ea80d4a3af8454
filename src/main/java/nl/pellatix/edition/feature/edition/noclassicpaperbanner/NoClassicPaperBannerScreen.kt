package nl.pellatix.edition.feature.edition.noclassicpaperbanner

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import nl.pellatix.edition.ui.components.banner.InformationBanner

@Composable
fun NoClassicPaperBannerScreen() {
    // The view model is scoped to the current navigation destination or owner, so the banner data
    // is built once per owner.
    val viewModel = hiltViewModel<NoClassicPaperBannerViewModel>()

    InformationBanner(
        informationBannerViewData = viewModel.noCnvAvailableInfoBannerMessageViewData,
    )
}
