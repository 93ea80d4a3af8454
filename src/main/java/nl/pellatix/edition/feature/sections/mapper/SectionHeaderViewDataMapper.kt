package nl.pellatix.edition.feature.sections.mapper

import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.sections.model.SectionHeaderViewData
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString

class SectionHeaderViewDataMapper @Inject constructor(private val brand: DpgBrand) {

    /**
     * title is a string resource id; it is always shown uppercase in the unbranded header style,
     * whatever the brand.
     */
    operator fun invoke(title: Int): SectionHeaderViewData {
        // The brand is not used here, so every brand gets the same header look with neutral_900 in
        // light and dark.
        return SectionHeaderViewData(
            title = ResourceString(title, stylingOptions = ViewDataString.StylingOptions.Uppercase),
            headerStyle = getSectionsHeaderStyle(),
            dividerColor = RawColor(AppLightColors.neutral_900, AppDarkColors.neutral_900),
        )
    }
}
