package nl.pellatix.edition.feature.component.mappers

import javax.inject.Inject

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.model.teasers.TeaserBorder
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Adds a border to the teaser only when a label element exists and the brand is Margriet.
 */
internal class TeaserBorderMapper @Inject constructor(
    private val brand: DpgBrand,
) {

    operator fun invoke(teaserLabel: TeaserLabelElement?): TeaserBorder {
        // Without a label there is never a border, whatever the brand.
        teaserLabel ?: return TeaserBorder.None

        return when (brand) {
            DpgBrand.Margriet -> TeaserBorder.Show(
                thickness = ResponsiveDimension(Spacing.x0125)
            )
            else -> TeaserBorder.None
        }
    }
}
