package nl.pellatix.edition.feature.component.mappers

import javax.inject.Inject

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.model.teasers.TeaserBorder
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Decides whether label elements get a border, based only on the injected brand.
 */
internal class LabelBorderMapper @Inject constructor(
    private val brand: DpgBrand,
) {

    operator fun invoke(): TeaserBorder =
        when (brand) {
            // Libelle is the only brand with a border; every other brand gets TeaserBorder.None.
            DpgBrand.Libelle -> TeaserBorder.Show(
                thickness = ResponsiveDimension(Spacing.x0125)
            )
            else -> TeaserBorder.None
        }
}
