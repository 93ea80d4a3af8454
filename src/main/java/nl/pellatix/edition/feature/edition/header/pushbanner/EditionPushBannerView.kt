package nl.pellatix.edition.feature.edition.header.pushbanner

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

@Composable
fun EditionPushBannerView(
    viewData: EditionPushBannerViewData,
    shouldShowPushBanner: Boolean = false,
    onPushBannerCloseClick: () -> Unit,
    onPushBannerConfirmClick: () -> Unit,
) {
    // Animates between theme colors when the background color changes.
    val color: Color by animateColorAsState(
        targetValue = AppTheme.colors.backgroundPrimary,
        label = "alpha"
    )

    // The flag is read only on first composition, so a later change to shouldShowPushBanner does
    // not show or hide the banner; after a close it stays hidden until this call leaves
    // composition.
    var pushBannerVisible by remember { mutableStateOf(shouldShowPushBanner) }
    AnimatedVisibility(
        visible = pushBannerVisible,
        modifier =
        Modifier
            .padding(horizontal = Spacing.x200)
            .padding(top = Spacing.x200)
            .background(color),
    ) {
        EditionPushBanner(
            viewData,
            {
                // Hiding locally first lets the exit animation run even if the caller never
                // changes shouldShowPushBanner.
                pushBannerVisible = false
                onPushBannerCloseClick()
            },
            onPushBannerConfirmClick,
        )
    }
}
