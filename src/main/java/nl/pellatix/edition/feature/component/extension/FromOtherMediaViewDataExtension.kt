package nl.pellatix.edition.feature.component.extension

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.label.othermedia.FromOtherMediaViewData
import nl.pellatix.edition.ui.components.label.othermedia.LabelPosition
import nl.pellatix.edition.ui.components.system.FontSize

/**
 * Determine whether the "from other media" label is shown for an article of this brand.
 *
 * The size and the display position of the label differ per brand.
 */
internal fun DpgBrand.getFromOtherMediaViewData(
    isFromOtherMedia: Boolean,
    labelIconUrl: String?,
): FromOtherMediaViewData =
    when {
        // A missing icon URL disables the label even when isFromOtherMedia is true, so Enabled
        // always gets a non-null labelUrl.
        labelIconUrl == null -> FromOtherMediaViewData.Disabled

        isFromOtherMedia -> {
            FromOtherMediaViewData.Enabled(
                placeholderWidth = getFromOtherMediaImageWidth(),
                placeholderHeight = getFromOtherMediaImageHeight(),
                iconUrl = labelIconUrl,
                labelPosition = getLabelPosition(),
            )
        }

        else -> FromOtherMediaViewData.Disabled
    }

/**
 * Each of these when expressions lists every brand with no else branch. Adding a brand to DpgBrand
 * therefore fails to compile until a value is chosen here.
 */
private fun DpgBrand.getFromOtherMediaImageWidth(): TextUnit =
    when (this) {
        DpgBrand.Volkskrant, DpgBrand.Trouw, DpgBrand.DeMorgen, DpgBrand.Parool -> FontSize.x450
        // These brands get zero width but a non-zero height.
        DpgBrand.Libelle, DpgBrand.Margriet, DpgBrand.Humo -> 0.sp
    }

private fun DpgBrand.getFromOtherMediaImageHeight(): TextUnit =
    when (this) {
        DpgBrand.Volkskrant, DpgBrand.Trouw, DpgBrand.DeMorgen, DpgBrand.Parool -> FontSize.x450
        DpgBrand.Libelle, DpgBrand.Margriet, DpgBrand.Humo -> FontSize.x200
    }

private fun DpgBrand.getLabelPosition(): LabelPosition =
    when (this) {
        DpgBrand.Volkskrant, DpgBrand.Trouw, DpgBrand.DeMorgen, DpgBrand.Parool -> LabelPosition.First
        DpgBrand.Libelle, DpgBrand.Margriet, DpgBrand.Humo -> LabelPosition.Second
    }
