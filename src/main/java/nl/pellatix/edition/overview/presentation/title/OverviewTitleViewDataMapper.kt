package nl.pellatix.edition.overview.presentation.title

import androidx.compose.ui.unit.dp
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.DpgBrand.DeMorgen
import nl.pellatix.common.DpgBrand.Humo
import nl.pellatix.common.DpgBrand.Libelle
import nl.pellatix.common.DpgBrand.Margriet
import nl.pellatix.common.DpgBrand.Parool
import nl.pellatix.common.DpgBrand.Trouw
import nl.pellatix.common.DpgBrand.Volkskrant
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Maps an optional title string to an [OverviewBlockTitleViewData] based on the configured brand.
 */
// This mapper is hard-coded per brand.
class OverviewTitleViewDataMapper @Inject constructor(private val brand: DpgBrand) {
    /**
     * A null, empty or whitespace-only title yields no title at all, but the brand's divider is
     * still returned, so a block can show a divider without text.
     */
    fun map(title: String?): OverviewBlockTitleViewData {
        val titleString = title.takeUnless { it.isNullOrBlank() }?.let {
            StyleableViewDataString(
                text = RawString(it, toBlockTitleStylingOptions(brand)),
                style = brand.toBlockTitleStyle()
            )
        }

        return OverviewBlockTitleViewData(
            title = titleString,
            divider = toTitleDividerViewData(brand)
        )
    }

    /**
     * The when is exhaustive over DpgBrand with no else branch, so adding a brand fails
     * compilation here until its divider is chosen.
     */
    private fun toTitleDividerViewData(brand: DpgBrand) = when (brand) {
        Humo, Libelle, Margriet -> OverviewBlockTitleViewData.Divider.None
        DeMorgen -> OverviewBlockTitleViewData.Divider.Above(
            thickness = 3.dp,
            width = OverviewBlockTitleViewData.Divider.Above.Width.FullWidth
        )
        // Parool draws a short fixed-width bar, unlike the full-width dividers of DeMorgen and
        // Volkskrant.
        Parool -> OverviewBlockTitleViewData.Divider.Above(
            thickness = Size.x100,
            width = OverviewBlockTitleViewData.Divider.Above.Width.Fixed(Size.x400)
        )
        Trouw -> OverviewBlockTitleViewData.Divider.Below(Size.x0125)
        Volkskrant -> OverviewBlockTitleViewData.Divider.Above(
            thickness = Size.x025,
            width = OverviewBlockTitleViewData.Divider.Above.Width.FullWidth
        )
    }

    /**
     * Brands listed here show block titles in uppercase; Parool and Trouw keep the title's
     * original casing.
     */
    private fun toBlockTitleStylingOptions(brand: DpgBrand) = when (brand) {
        Humo, Libelle, Margriet, DeMorgen, Volkskrant -> ViewDataString.StylingOptions.Uppercase
        Parool, Trouw -> ViewDataString.StylingOptions.None
    }
}
