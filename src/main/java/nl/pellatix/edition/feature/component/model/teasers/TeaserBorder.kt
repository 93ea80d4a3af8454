package nl.pellatix.edition.feature.component.model.teasers

import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * A border is either shown with a thickness and colour or absent; the sealed type keeps when
 * checks exhaustive.
 */
sealed class TeaserBorder {

    data class Show(
        val thickness: ResponsiveDimension,
        val color: ViewDataColor = RawColor(AppLightColors.neutral_1000, AppDarkColors.neutral_1000),
    ) : TeaserBorder()

    data object None : TeaserBorder()
}
