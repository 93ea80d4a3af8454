package nl.pellatix.edition.feature.component.mappers

import androidx.compose.ui.unit.Dp

import javax.inject.Inject

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.model.teasers.LabelPadding
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Computes the top paddings for a teaser's label, sublabel and logo, depending on the brand and
 * the teaser's layout flags.
 */
internal class LabelPaddingMapper @Inject constructor(
    private val brand: DpgBrand
) {

    operator fun invoke(hasBackgroundColorOrBorder: Boolean, contentTypeIsDefault: Boolean, hasImage: Boolean): LabelPadding =
        when (brand) {
            // These brands share one rule set, and there is no else branch, so adding a DpgBrand
            // value forces this when to be updated.
            DpgBrand.Volkskrant, DpgBrand.Parool, DpgBrand.Trouw, DpgBrand.DeMorgen, DpgBrand.Margriet -> {
                // The label's top padding depends on the image first and on background or border
                // second.
                val labelTopPadding = getLabelTopPadding(hasImage, hasBackgroundColorOrBorder)
                LabelPadding(
                    top = ResponsiveDimension(labelTopPadding),
                    bottom = ResponsiveDimension(
                        if (hasBackgroundColorOrBorder) Spacing.x200 else Spacing.x050
                    ),
                    horizontal = ResponsiveDimension(
                        if (hasBackgroundColorOrBorder) Spacing.x200 else Spacing.x000
                    )
                )
            }
            // Humo always uses the LabelPadding defaults and ignores all three flags.
            DpgBrand.Humo -> LabelPadding()
            // For Libelle, only non-default content types get explicit paddings, and only the logo
            // padding depends on background or border.
            DpgBrand.Libelle -> if (contentTypeIsDefault) LabelPadding() else {
                LabelPadding(
                    top = ResponsiveDimension(Spacing.x100),
                    bottom = ResponsiveDimension(Spacing.x100),
                    horizontal = ResponsiveDimension(
                        if (hasBackgroundColorOrBorder) Spacing.x200 else Spacing.x100
                    )
                )
            }
        }

    /**
     * The order of checks matters: with an image the padding is x100 even when a background or
     * border is also present.
     */
    private fun getLabelTopPadding(
        hasImage: Boolean,
        hasBackgroundColorOrBorder: Boolean,
    ): Dp {
        return when {
            hasImage -> Spacing.x100
            hasBackgroundColorOrBorder -> Spacing.x200
            else -> Spacing.x000
        }
    }
}
