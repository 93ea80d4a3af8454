package nl.pellatix.edition.ui.components.load

import androidx.compose.ui.text.TextStyle
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.load.style.LoadMoreButtonStyle
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Chooses label style, chevron and border from the injected brand; only the state and label vary
 * per call.
 */
class LoadMoreViewDataMapper @Inject constructor(
    private val brand: DpgBrand,
) {

    operator fun invoke(
        state: LoadMoreState,
        buttonLabel: ViewDataString,
    ) = LoadMoreButtonViewData(
        state = state,
        buttonLabel = buttonLabel,
        buttonStyle = buttonLabelStyle(brand),
        showChevron = showChevron(brand),
        borderStyle = borderStyle(brand),
    )

    /**
     * Exhaustive when with no else branch, so adding a brand fails to compile until it gets a
     * style here.
     */
    private fun buttonLabelStyle(brand: DpgBrand): TextStyle = when (brand) {
        DpgBrand.DeMorgen -> LoadMoreButtonStyle.deMorgen
        DpgBrand.Parool -> LoadMoreButtonStyle.parool
        DpgBrand.Libelle -> LoadMoreButtonStyle.libelle
        DpgBrand.Trouw -> LoadMoreButtonStyle.trouw
        DpgBrand.Volkskrant -> LoadMoreButtonStyle.volkskrant
        DpgBrand.Margriet -> LoadMoreButtonStyle.margriet
        DpgBrand.Humo -> LoadMoreButtonStyle.humo
    }

    /**
     * Only Parool shows the chevron; every other brand is listed explicitly so a new brand must be
     * decided on.
     */
    private fun showChevron(brand: DpgBrand): Boolean = when (brand) {
        DpgBrand.DeMorgen,
        DpgBrand.Volkskrant,
        DpgBrand.Trouw,
        DpgBrand.Libelle,
        DpgBrand.Margriet,
        DpgBrand.Humo,
        -> false

        DpgBrand.Parool -> true
    }

    /**
     * Rounded for most brands, a plain border for Libelle and Margriet, and no border for Trouw.
     */
    private fun borderStyle(brand: DpgBrand): LoadMoreButtonViewData.BorderStyle =
        when (brand) {
            DpgBrand.DeMorgen,
            DpgBrand.Volkskrant,
            DpgBrand.Parool,
            DpgBrand.Humo,
            -> LoadMoreButtonViewData.BorderStyle.Rounded

            DpgBrand.Libelle,
            DpgBrand.Margriet,
            -> LoadMoreButtonViewData.BorderStyle.Border

            DpgBrand.Trouw -> LoadMoreButtonViewData.BorderStyle.None
        }
}
