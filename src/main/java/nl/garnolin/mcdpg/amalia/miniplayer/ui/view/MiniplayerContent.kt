package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.MiniplayerProgress
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls.MiniplayerControls

/**
 * The callbacks are passed through both to MiniplayerControls for touch and to the custom
 * accessibility actions, so each callback must work from either entry point.
 */
@Suppress("LongParameterList")
@Composable
internal fun MiniplayerContent(
    speed: String,
    isSpeedActive: Boolean,
    progress: MiniplayerProgress,
    title: String,
    isPlaying: Boolean,
    isLoading: Boolean,
    image: String,
    onPlayPauseClick: () -> Unit,
    onCloseClick: () -> Unit,
    onSpeedClick: () -> Unit,
    onContainerClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val theme = LocalMiniplayerTheme.current
    val openAudioPlayerText = provideString(StringKey.Common.ContentDescription.MediaAction.OpenAudioPlayer)
    val contentDesc = getContentDescription(title = title)
    val stateDesc = getStateText(isPlaying, speed)
    val accessibilityActions = getAccessibilityActions(
        isPlaying,
        onPlayPauseClick,
        onCloseClick,
        onSpeedClick,
    )

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(theme.dimens.playerCornerRadius))
            .background(theme.colors.playerBackground)
            .height(IntrinsicSize.Min)
            .clickable(
                onClickLabel = openAudioPlayerText,
                onClick = onContainerClicked,
            )
            .clearAndSetSemantics {
                stateDescription = stateDesc
                contentDescription = contentDesc
                customActions = accessibilityActions
            },
        contentAlignment = Alignment.TopStart,
    ) {
        MiniplayerBackground(image, theme.values.showBackgroundImage)

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The 7.dp top spacer and 5.dp bottom spacer, plus the 2.dp progress row, make up the
            // vertical space around the controls.
            Spacer(Modifier.height(7.dp))
            MiniplayerControls(
                speed,
                isSpeedActive,
                progress,
                title,
                isPlaying,
                isLoading,
                image,
                onPlayPauseClick,
                onCloseClick,
                onSpeedClick,
            )
            // The 2.dp box keeps its height when progress is Infinite, so the layout does not
            // shift when the bar appears or disappears.
            Box(
                modifier = Modifier.height(2.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                when (progress) {
                    is MiniplayerProgress.Finite -> {
                        MiniplayerProgressBar(
                            theme.colors.progressIndicator,
                            theme.colors.progressTrack,
                            progress.fraction,
                            Modifier.fillMaxWidth()
                                .padding(horizontal = 10.dp),
                        )
                    }

                    is MiniplayerProgress.Infinite -> {
                        // Infinite progress shows no bar
                    }
                }
            }
            Spacer(Modifier.height(5.dp))
        }
    }
}

@Composable
private fun getPlaybackStateText(isPlaying: Boolean) =
    if (isPlaying) {
        provideString(StringKey.Common.ContentDescription.MediaState.Playing)
    } else {
        provideString(StringKey.Common.ContentDescription.MediaState.Paused)
    }

/**
 * Joins two localized strings with ". ", for example "Playing. " followed by the speed text, so
 * screen readers pause between state and speed.
 */
@Composable
private fun getStateText(isPlaying: Boolean, speed: String) =
    getPlaybackStateText(isPlaying) + ". " +
        provideString(StringKey.Common.ContentDescription.Speed(speed))

@Composable
private fun getContentDescription(title: String) =
    provideString(StringKey.Media.Audio.Miniplayer(title))

@Composable
private fun getAccessibilityActions(
    isPlaying: Boolean,
    onPlayPauseClick: () -> Unit,
    onCloseClick: () -> Unit,
    onSpeedClick: () -> Unit,
) = listOf(
    CustomAccessibilityAction(
        getChangeSpeedActionText(),
    ) {
        // Returning true reports the action as handled to the accessibility service; the
        // callback's own outcome is not checked.
        onSpeedClick()
        true
    },
    CustomAccessibilityAction(
        getToggleActionText(isPlaying),
    ) {
        onPlayPauseClick()
        true
    },
    CustomAccessibilityAction(
        getStopActionText(),
    ) {
        onCloseClick()
        true
    },
)

@Composable
private fun getChangeSpeedActionText() =
    provideString(StringKey.Common.ContentDescription.MediaAction.ChangeSpeed)

/**
 * The label names the action a tap would perform, so it is "Pause" while playing and "Play" while
 * paused.
 */
@Composable
private fun getToggleActionText(isPlaying: Boolean) =
    if (isPlaying) {
        provideString(StringKey.Common.ContentDescription.MediaAction.Pause)
    } else {
        provideString(StringKey.Common.ContentDescription.MediaAction.Play)
    }

/**
 * The close callback is exposed to accessibility as a "Stop" action.
 */
@Composable
private fun getStopActionText() =
    provideString(StringKey.Common.ContentDescription.MediaAction.Stop)
