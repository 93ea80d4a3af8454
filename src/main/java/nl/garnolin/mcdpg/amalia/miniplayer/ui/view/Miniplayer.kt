package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.animation.NullableAnimatedVisibility
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewState

/**
 * Shows the miniplayer only while state is non-null; turning state to null plays the exit
 * animation instead of removing it at once.
 */
@Composable
internal fun Miniplayer(
    state: MiniplayerViewState?,
    onPlayPauseClick: () -> Unit,
    onCloseClick: () -> Unit,
    onSpeedClick: () -> Unit,
    onContainerClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Lambdas receive the content height, so the player slides half its height while fading, both
    // in and out.
    val exitAnimation: ExitTransition = slideOutVertically(targetOffsetY = { it / 2 }) + fadeOut()
    val enterAnimation: EnterTransition = slideInVertically(initialOffsetY = { it / 2 }) + fadeIn()

    // Content only ever receives a non-null state; the modifier is applied inside, so it also
    // disappears with the content.
    NullableAnimatedVisibility(
        value = state,
        enter = enterAnimation,
        exit = exitAnimation,
    ) { miniplayerState ->

        MiniplayerContent(
            speed = miniplayerState.speed,
            isSpeedActive = miniplayerState.isSpeedActive,
            progress = miniplayerState.progress,
            title = miniplayerState.title,
            isPlaying = miniplayerState.isPlaying,
            isLoading = miniplayerState.isLoading,
            image = miniplayerState.image,
            onPlayPauseClick = onPlayPauseClick,
            onCloseClick = onCloseClick,
            onSpeedClick = onSpeedClick,
            onContainerClicked = onContainerClick,
            modifier = modifier.fillMaxWidth(),
        )
    }
}
