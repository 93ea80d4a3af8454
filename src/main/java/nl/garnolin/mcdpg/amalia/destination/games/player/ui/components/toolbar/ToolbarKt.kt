package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

/**
 * Close is always shown, while share and feedback appear only when their callbacks are non-null.
 */
@Composable
public fun Toolbar(
    isPremium: Boolean,
    onClose: () -> Unit,
    onShare: (() -> Unit)?,
    onFeedback: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    val theme = LocalGameDestinationPlayerTheme.current

    // Premium and default use separate colour sets. Both the bar background and every icon tint
    // come from this one choice, so they always switch together.
    val toolbarColorTheme = if (isPremium) theme.colors.toolbar.premium else theme.colors.toolbar.default

    CenterAlignedTopAppBar(
        title = {
            if (isPremium)
                Row(
                    modifier = Modifier.fillMaxHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        imageVector = ImageVector.vectorResource(theme.icons.premiumIconRes),
                        contentDescription = "Premium game icon",
                        alignment = Alignment.Center
                    )
                }
        },
        modifier =
        Modifier
            .height(theme.dimens.toolbarHeight)
            .fillMaxWidth(),
        navigationIcon = {

            Row(
                modifier = modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                IconButton(
                    onClick = onClose,
                    modifier = Modifier
                        .testTag("CloseButton")
                        .align(Alignment.CenterVertically)
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(theme.icons.closeIconRes),
                        contentDescription = provideString(StringKey.Common.ContentDescription.Close),
                        tint = toolbarColorTheme.icons,
                    )
                }
            }
        },

        actions = {
            Row(
                modifier = Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Feedback comes before share, so share is rightmost whenever both are present. If
                // feedback alone is hidden, share keeps its place at the end.
                AnimatedFadeActionVisibility(onAction = onFeedback) { action ->
                    IconButton(
                        onClick = action,
                        modifier = Modifier
                            .testTag("FeedbackButton")
                            .align(Alignment.CenterVertically)
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(theme.icons.feedbackIconRes),
                            contentDescription = provideString(StringKey.Destination.Game.Feedback.IconContentDescription),
                            tint = toolbarColorTheme.icons
                        )
                    }
                }

                AnimatedFadeActionVisibility(onAction = onShare) { action ->
                    IconButton(
                        onClick = action,
                        modifier = Modifier
                            .testTag("ShareButton")
                            .align(Alignment.CenterVertically),
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(theme.icons.shareIconRes),
                            contentDescription = provideString(StringKey.Common.ContentDescription.Share),
                            tint = toolbarColorTheme.icons
                        )
                    }
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = toolbarColorTheme.background),
    )

}

@Composable
private fun RowScope.AnimatedFadeActionVisibility(
    onAction: (() -> Unit)?,
    content: @Composable AnimatedVisibilityScope.((() -> Unit)) -> Unit
) {
    // Visibility follows the nullability of the action. Passing null hides the button with a fade,
    // and a non-null value shows it with a fade-in. Callers switch an action on or off by giving
    // or withholding the lambda, with no separate flag.
    return AnimatedVisibility(
        onAction != null, enter = fadeIn(), exit = fadeOut()
    ) {
        // During the fade-out, onAction is already null, so the button's content drops out at once
        // and only an empty frame fades. Any content that must stay visible while it disappears
        // needs its own copy of the last non-null action.
        onAction?.let { content(it) }
    }
}
