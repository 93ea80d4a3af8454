package nl.pellatix.edition.feature.edition.classicpaper.card

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import nl.pellatix.edition.feature.edition.shared.model.PaperViewData
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Card for a classic paper edition: the cover image above its download indicator. A tap always
 * reports the same viewData that was passed in.
 */
@Composable
fun ClassicPaperCard(
    modifier: Modifier,
    @DrawableRes previewPlaceholderDrawableRes: Int?,
    downloadIndicatorState: DownloadIndicatorState,
    viewData: PaperViewData,
    onClassicEditionClick: (PaperViewData) -> Unit,
) {
    // Modifier order sets the result: the shadow comes before the background so it draws outside
    // the neutral fill, and padding comes last so the fill and the tap area cover the inset too.
    // Dark mode dims the caller's modifier to 70% alpha.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .then(modifier.conditional(AppTheme.darkMode) { alpha(0.7f) })
            .clickableWithBounce(
                scaleFactor = 0.99f,
                alphaFactor = 0.85f,
                onClick = { onClassicEditionClick(viewData) },
            )
            .shadow(
                elevation = viewData.coverStyle.elevation,
                spotColor = viewData.coverStyle.spotColor(),
                ambientColor = viewData.coverStyle.ambientColor(),
            )
            .background(AppLightColors.neutral_100)
            .padding(horizontal = Spacing.x100)
            .padding(top = Spacing.x100),
    ) {
        // Weight 1f gives the cover all height left after the indicator is measured, so the
        // indicator is never squeezed out.
        ClassicPaperCoverImage(
            modifier = Modifier.weight(1f),
            viewData = viewData,
            previewPlaceholderDrawableRes = previewPlaceholderDrawableRes,
        )
        // Padding of Spacing.x200 on every side separates the indicator from the cover and from
        // the card edges.
        ClassicPaperDownloadIndicator(
            state = downloadIndicatorState,
            modifier = Modifier.padding(Spacing.x200),
        )
    }
}
