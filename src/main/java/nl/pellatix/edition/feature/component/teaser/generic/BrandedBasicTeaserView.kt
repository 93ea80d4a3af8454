package nl.pellatix.edition.feature.component.teaser.generic

import androidx.compose.runtime.Composable
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.model.teasers.BasicTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.OverlayIcon
import nl.pellatix.edition.feature.component.teaser.basic.variations.BasicTeaserItemViewStyleDefault
import nl.pellatix.edition.feature.component.teaser.basic.variations.BasicTeaserItemViewStyleLabelSublabelAtTheBottomOfImage
import nl.pellatix.edition.feature.component.teaser.basic.variations.BasicTeaserItemViewStyleSpecial
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.system.AppTheme

/**
 * Picks the basic teaser layout for the current brand; any brand not listed here renders nothing,
 * so a new brand must be added to show teasers at all.
 */
@Composable
internal fun BrandedBasicTeaserView(
    teaser: BasicTeaserViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit
) {
    // Resolved from the theme at composition time, so the same teaser data can render differently
    // per brand without the caller knowing.
    when (AppTheme.brand) {
        DpgBrand.DeMorgen,
        DpgBrand.Margriet,
        DpgBrand.Trouw -> BasicTeaserItemViewStyleSpecial(
            teaser = teaser,
            sectionType = sectionType,
            onInteraction = onInteraction
        )

        DpgBrand.Humo -> BasicTeaserItemViewStyleLabelSublabelAtTheBottomOfImage(
            teaser = teaser,
            sectionType = sectionType,
            onInteraction = onInteraction
        )

        // Libelle does not have one fixed style: the layout depends on the teaser's overlay icon.
        DpgBrand.Libelle -> BrandedBasicTeaserViewLi(
            teaser = teaser,
            sectionType = sectionType,
            onInteraction = onInteraction
        )

        DpgBrand.Volkskrant,
        DpgBrand.Parool -> BasicTeaserItemViewStyleDefault(
            teaser = teaser,
            sectionType = sectionType,
            onInteraction = onInteraction
        )

        else -> {}
    }
}

/**
 * Only Video and None overlays get a layout; any other overlay icon leaves the slot empty.
 */
@Composable
internal fun BrandedBasicTeaserViewLi(
    teaser: BasicTeaserViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit
) {
    // Video teasers reuse the special style shared with DeMorgen, Margriet and Trouw, while plain
    // teasers use the Humo style.
    when (teaser.overlayIcon) {
        OverlayIcon.Video -> BasicTeaserItemViewStyleSpecial(
            teaser = teaser,
            sectionType = sectionType,
            onInteraction = onInteraction
        )
        OverlayIcon.None -> BasicTeaserItemViewStyleLabelSublabelAtTheBottomOfImage(
            teaser = teaser,
            sectionType = sectionType,
            onInteraction = onInteraction
        )
        else -> {}
    }
}
