package nl.pellatix.edition.ui.components.label.premium

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import nl.pellatix.edition.ui.components.system.colors.invoke

/**
 * Draws the label described by viewData. For None it emits nothing, so the caller's modifier is
 * not applied.
 */
@Composable
fun PremiumLabel(
    modifier: Modifier = Modifier,
    viewData: PremiumLabelViewData,
) {
    when (viewData) {
        is PremiumLabelViewData.PremiumLabel.PremiumLabelIcon -> {
            // The modifier goes on the Icon, not on this Box, so size and padding apply to the
            // icon itself.
            Box(contentAlignment = Alignment.Center) {
                Icon(
                    painter = painterResource(viewData.iconRes),
                    contentDescription = null,
                    modifier = modifier,
                    tint = viewData.tint.invoke(),
                )
            }
        }
        is PremiumLabelViewData.PremiumLabel.PremiumLabelImage -> {
            // Crop fills the given bounds without distortion and may cut off edges when the aspect
            // ratio differs.
            Image(
                painter = painterResource(viewData.iconRes),
                contentDescription = null,
                modifier = modifier,
                contentScale = ContentScale.Crop,
            )
        }
        PremiumLabelViewData.None -> Unit
    }
}
