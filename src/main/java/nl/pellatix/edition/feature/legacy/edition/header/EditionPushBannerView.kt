package nl.pellatix.edition.feature.legacy.edition.header

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Shows the push-permission banner with an animated background; the banner hides itself on close
 * before the caller's close handler runs.
 */
@Composable
fun EditionPushBannerView(
    viewData: EditionPushBannerViewData,
    shouldShowPushBanner: Boolean = false,
    onPushBannerCloseClick: () -> Unit,
    onPushBannerConfirmClick: () -> Unit,
) {
    // The color only animates when the theme's primary background changes; the target is fixed
    // otherwise.
    val backgroundColor: Color by animateColorAsState(
        targetValue = AppTheme.colors.backgroundPrimary,
        label = "alpha"
    )

    // The flag seeds state once, so a later change to shouldShowPushBanner has no effect after the
    // first composition.
    var pushBannerVisible by remember { mutableStateOf(shouldShowPushBanner) }

    AnimatedVisibility(
        visible = pushBannerVisible,
        modifier = Modifier.Companion
            .padding(horizontal = Spacing.x200)
            .padding(top = Spacing.x200)
            .background(
                color = backgroundColor,
            ),
    ) {
        // Close hides the banner locally and then notifies the caller; confirm is passed through
        // and leaves the banner visible.
        EditionPushBanner(
            viewData = viewData,
            pushMessageBoxCloseClick = {
                pushBannerVisible = false
                onPushBannerCloseClick()
            },
            pushMessageBoxConfirmClick = onPushBannerConfirmClick,
        )
    }
}
