package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.LocalGameOverlayTheme

/**
 * Top bar for the game overlay with a close button and an optional share button; passing null for
 * onShare hides sharing.
 */
@Composable
fun Toolbar(
    onClose: () -> Unit,
    onShare: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    val theme = LocalGameOverlayTheme.current

    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp),
        color = theme.colors.toolbar.background,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box {
                // The close icon is announced with the back description.
                IconButton(onClick = onClose) {
                    Icon(
                        imageVector = ImageVector.vectorResource(theme.icons.closeIconRes),
                        contentDescription = provideString(StringKey.Common.ContentDescription.Back),
                        tint = theme.colors.toolbar.closeIcon,
                    )
                }
            }

            // The weighted spacer takes all free width, pushing the close button to the start edge
            // and the share button to the end edge.
            Spacer(modifier = Modifier.weight(1f))

            // AnimatedVisibility fades the share button in or out when onShare switches between
            // null and non-null, so the button does not pop in or out abruptly.
            AnimatedVisibility(onShare != null, enter = fadeIn(), exit = fadeOut()) {
                // During the exit fade onShare is already null, so the button is dropped at once
                // rather than fading out.
                onShare?.let {
                    Box {
                        IconButton(onClick = onShare) {
                            Icon(
                                imageVector = ImageVector.vectorResource(theme.icons.shareIconRes),
                                contentDescription = provideString(StringKey.Common.ContentDescription.Share),
                                tint = theme.colors.toolbar.shareIcon
                            )
                        }
                    }
                }
            }
        }
    }
}
