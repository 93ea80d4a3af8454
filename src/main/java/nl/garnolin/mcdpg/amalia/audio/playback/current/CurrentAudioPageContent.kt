package nl.garnolin.mcdpg.amalia.audio.playback.current

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioControl
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.main.CurrentAudioSectionMain
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.queue.CurrentAudioSectionQueue
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurredImage
import nl.garnolin.mcdpg.amalia.model.ShareInfo

/**
 * Shows either the main player section or the queue, picked by sectionState, over a shared
 * background with a fixed drag handle at the top.
 */
@Composable
internal fun CurrentAudioPageContent(
    sectionState: CurrentAudioSectionState,
    imageUrl: String?,
    premiumIconRes: Int,
    liveIconRes: Int,
    onSeek: (Float) -> Unit,
    onSeekFinished: () -> Unit,
    showShareIcon: Boolean,
    onShareClick: (ShareInfo) -> Unit,
    onControlClick: (CurrentAudioControl) -> Unit,
    onSpeedClick: () -> Unit,
    onQueueClick: () -> Unit,
    closeQueue: () -> Unit,
    actions: List<CurrentAudioAction>,
    activeActions: List<CurrentAudioAction>,
    backgroundColor: Color,
    foregroundColor: Color,
    openUrl: (String) -> Unit,
) {
    CurrentAudioPageContentBackground(
        imageUrl = imageUrl,
        color = backgroundColor,
    ) {
        val topHandleHeight = 5.dp
        val topHandleSpacerHeight = 10.dp
        // Sections reserve this space at their top so their content starts below the drag handle:
        // 10dp spacer plus 5dp handle gives 15dp.
        val topPadding = topHandleSpacerHeight + topHandleHeight

        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // contentKey uses the state's class, so the fade runs only when switching between Main
            // and Queue; updates within the same section recompose in place instead of
            // cross-fading.
            AnimatedContent(
                targetState = sectionState,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "AmaliaCurrentAudioSection",
                contentKey = { it::class },
            ) { state ->
                when (state) {
                    is CurrentAudioSectionState.Main -> {
                        CurrentAudioSectionMain(
                            section = state,
                            imageUrl = imageUrl,
                            premiumIconRes = premiumIconRes,
                            liveIconRes = liveIconRes,
                            onSeek = onSeek,
                            onSeekFinished = onSeekFinished,
                            showShareIcon = showShareIcon,
                            onShareClick = onShareClick,
                            onQueueClick = onQueueClick,
                            onControlClick = onControlClick,
                            onSpeedClick = onSpeedClick,
                            albumActions = actions,
                            activeAlbumActions = activeActions,
                            backgroundColor = backgroundColor,
                            foregroundColor = foregroundColor,
                            openUrl = openUrl,
                            topPadding = topPadding,
                        )
                    }

                    is CurrentAudioSectionState.Queue -> {
                        // The queue section receives only what it uses; seek, share and control
                        // callbacks belong to the main section alone.
                        CurrentAudioSectionQueue(
                            section = state,
                            closeQueue = closeQueue,
                            premiumIconRes = premiumIconRes,
                            albumActions = actions,
                            activeAlbumActions = activeActions,
                            backgroundColor = backgroundColor,
                            foregroundColor = foregroundColor,
                            topPadding = topPadding,
                        )
                    }
                }
            }

            // Drawn after the AnimatedContent in the same Box, so the handle stays on top of both
            // sections and does not fade when the section changes.
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Spacer and handle heights must match topPadding, or section content would
                // overlap or drift from the handle.
                Spacer(modifier = Modifier.height(topHandleSpacerHeight))
                Image(
                    painter = painterResource(id = R.drawable.mcdpg_current_audio_handle),
                    contentDescription = null,
                    modifier = Modifier
                        .height(topHandleHeight)
                        .align(Alignment.CenterHorizontally),
                )
            }
        }
    }
}

@Composable
private fun CurrentAudioPageContentBackground(
    imageUrl: String?,
    color: Color,
    content: @Composable () -> Unit,
) {
    // With an image the page gets a blurred cover behind a half-transparent tint; without one it
    // falls back to the solid background colour.
    if (imageUrl != null) {
        BlurredImage(
            modifier = Modifier.fillMaxSize(),
            imageUrl = imageUrl,
            fadeColor = color.copy(alpha = 0.5f),
            blurRadius = 8f,
        ) {
            content()
        }
    } else {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = color),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }
}
