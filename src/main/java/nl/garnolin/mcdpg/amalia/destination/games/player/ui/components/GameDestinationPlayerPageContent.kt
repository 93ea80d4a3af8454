package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex
import kotlin.math.roundToInt
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar.FloatingToolbar
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar.Toolbar
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.AmaliaGameContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent

@Composable
internal fun GameDestinationPlayerPageContent(
    pageState: GamesDestinationPlayerViewModel.ViewState.PageState,
    toolbarType: ToolbarType,
    isFeedbackEnabled: Boolean,
    isPremiumToolbar: Boolean,
    onEvent: (GameDestinationPlayerPageContentEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // A null callback, rather than a no-op, is passed to Toolbar when feedback is disabled.
    val onFeedbackClick = if (isFeedbackEnabled) {
        { onEvent(GameDestinationPlayerPageContentEvent.Feedback) }
    } else {
        null
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (toolbarType == ToolbarType.Default) {
            Toolbar(
                isPremium = isPremiumToolbar,
                onClose = { onEvent(GameDestinationPlayerPageContentEvent.Close) },
                onShare = { onEvent(GameDestinationPlayerPageContentEvent.Share) },
                onFeedback = onFeedbackClick,
                modifier = Modifier.zIndex(100f)
            )
        }
        // The box is always composed, even while loading, so the skeleton and the floating toolbar
        // have a full-size area. Only the Ready state puts a game inside it.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .skeleton(isVisible = pageState is GamesDestinationPlayerViewModel.ViewState.PageState.Loading),
            propagateMinConstraints = false
        ) {
            // The offsets are remembered inside BoxWithConstraints, so a drag position survives
            // recomposition and page state changes. The starting value of 20 is in pixels, because
            // offset { } takes an IntOffset.
            var toolbarOffsetX by remember { mutableFloatStateOf(20f) }
            var toolbarOffsetY by remember { mutableFloatStateOf(20f) }
            // Pixel bounds of the box, read once per composition and captured by the drag lambda.
            // pointerInput(Unit) is never restarted, so the lambda keeps the bounds from the first
            // composition.
            val maxWidth = constraints.maxWidth
            val maxHeight = constraints.maxHeight
            when (pageState) {
                is GamesDestinationPlayerViewModel.ViewState.PageState.Ready -> {
                    AmaliaGameContainer(
                        config = pageState.config,
                        onTrackEvent = { trackingEvent ->
                            onEvent(GameDestinationPlayerPageContentEvent.TrackPlayer(trackingEvent))
                        },
                        onGameEvent = { gameViewEvent ->
                            onEvent(
                                when (gameViewEvent) {
                                    AmaliaGameEvent.Close -> GameDestinationPlayerPageContentEvent.Close
                                    is AmaliaGameEvent.Error -> GameDestinationPlayerPageContentEvent.Error(gameViewEvent.error)
                                    AmaliaGameEvent.GameLoaded -> GameDestinationPlayerPageContentEvent.GameLoaded
                                    AmaliaGameEvent.InGameStarted -> GameDestinationPlayerPageContentEvent.InGameStarted
                                    AmaliaGameEvent.InGameCompleted -> GameDestinationPlayerPageContentEvent.InGameCompleted
                                    is AmaliaGameEvent.InGameResult -> GameDestinationPlayerPageContentEvent.InGameResult(gameViewEvent.data)
                                    is AmaliaGameEvent.InGameProgress -> GameDestinationPlayerPageContentEvent.InGameProgress(gameViewEvent.data)
                                }
                            )
                        }
                    )
                }
                else -> {}
            }
            // The floating toolbar is placed after the game so it draws on top of it.
            if (toolbarType == ToolbarType.Floating) {
                FloatingToolbar(
                    onClose = { onEvent(GameDestinationPlayerPageContentEvent.Close) },
                    modifier = Modifier
                        .offset { IntOffset(toolbarOffsetX.roundToInt(), toolbarOffsetY.roundToInt()) }
                        .pointerInput(Unit) {
                            // Drag deltas accumulate into the stored offsets and each axis is
                            // clamped to [0, parent size minus toolbar size], so the toolbar stays
                            // fully inside the box. With maxWidth 1080 and a 200 px wide toolbar,
                            // X stays within 0..880. If the toolbar is larger than the box, the
                            // upper bound falls below zero and coerceIn throws.
                            detectDragGestures { change, dragAmount ->
                                change.consume()
                                // Coerce the X coordinate to the parent coordinates' left and right edges
                                toolbarOffsetX = (toolbarOffsetX + dragAmount.x).coerceIn(0f, maxWidth.toFloat() - size.width)

                                // Coerce the Y coordinate to the parent coordinates' top and bottom edges
                                toolbarOffsetY = (toolbarOffsetY + dragAmount.y).coerceIn(0f, maxHeight.toFloat() - size.height)
                            }
                        }
                )
            }
        }
    }
}
