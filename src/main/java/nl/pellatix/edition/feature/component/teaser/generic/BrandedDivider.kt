package nl.pellatix.edition.feature.component.teaser.generic

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.ui.compose.AppTheme
import nl.pellatix.edition.ui.components.system.AppTheme as EditionAppTheme

@Composable
internal fun BrandedDivider(
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.dividerColor,
    thickness: Dp = EditionAppTheme.dimensions.teaserDividerThickness[EditionAppTheme.size],
    visible: Boolean = true
) {
    // Returning early emits nothing, so callers can keep the call in place and toggle the divider
    // without wrapping it in a condition.
    if (!visible) return
    when (EditionAppTheme.brand) {
        DpgBrand.DeMorgen,
        DpgBrand.Humo,
        DpgBrand.Libelle,
        DpgBrand.Margriet,
        DpgBrand.Trouw,
        DpgBrand.Volkskrant -> Divider(
            modifier = modifier,
            thickness = thickness,
            color = color
        )

        // Short, thick accent bar instead of a full-width line
        DpgBrand.Parool -> Divider(
            modifier = Modifier
                .conditional(EditionAppTheme.size.isLarge()) {
                    // Indents the bar on large screens only; smaller sizes keep it flush with the
                    // start edge.
                    padding(start = 16.dp)
                }
                .width(32.dp),
            thickness = 8.dp,
            color = AppTheme.colors.textPrimary
        )

        else -> {}
    }
}
