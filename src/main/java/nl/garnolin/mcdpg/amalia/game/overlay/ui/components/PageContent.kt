package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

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
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.AmaliaGameContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent

@Composable
fun PageContent(
    config: AmaliaGameConfig?,
    toolbarType: ToolbarType,
    onTrackPlayerEvent: ((AmaliaGamePlayerTrackingEvent) -> Unit),
    onError: ((AmaliaGameException) -> Unit),
    onClose: (() -> Unit),
    onShare: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        if (toolbarType == ToolbarType.Default) {
            // The raised zIndex draws the default toolbar above the game content.
            Toolbar(
                onClose = onClose,
                onShare = onShare,
                modifier = Modifier.zIndex(100f)
            )
        }

        // The skeleton placeholder shows only while config is null; once config arrives, the game
        // container renders in its place.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .skeleton(isVisible = config == null)
        ) {
            // The toolbar starts 20 pixels from the top-left corner. The position is remembered,
            // so it survives recomposition.
            var toolbarOffsetX by remember { mutableFloatStateOf(20f) }
            var toolbarOffsetY by remember { mutableFloatStateOf(20f) }
            val maxWidthPx = constraints.maxWidth
            val maxHeightPx = constraints.maxHeight

            if (config != null) {
                AmaliaGameContainer(
                    config = config,
                    onTrackEvent = onTrackPlayerEvent,
                    onGameEvent = { event ->
                        when (event) {
                            AmaliaGameEvent.Close -> {
                                onClose()
                            }

                            is AmaliaGameEvent.Error -> {
                                onError(event.error)
                            }

                            // These events need no action here. Listing them keeps the when
                            // exhaustive, so a new event type must be handled explicitly.
                            AmaliaGameEvent.GameLoaded,
                            AmaliaGameEvent.InGameStarted,
                            AmaliaGameEvent.InGameCompleted,
                            is AmaliaGameEvent.InGameResult,
                            is AmaliaGameEvent.InGameProgress -> Unit
                        }
                    },
                )
            }

            if (toolbarType == ToolbarType.Floating) {
                FloatingToolbar(
                    onClose = onClose,
                    modifier = Modifier
                        .offset {
                            // The offset is read inside the lambda, during layout, so each drag
                            // step moves the toolbar without recomposing PageContent.
                            IntOffset(
                                toolbarOffsetX.roundToInt(),
                                toolbarOffsetY.roundToInt()
                            )
                        }
                        .pointerInput(Unit) {
                            // The drag amount is added to the current offset, so the toolbar
                            // follows the finger from wherever it was left.
                            detectDragGestures { change, dragAmount ->
                                change.consume()
                                // Keeps the toolbar's left edge between zero and the box width
                                // minus the toolbar's own width, both in pixels. The toolbar must
                                // be no wider than the box, or coerceIn gets an empty range and
                                // throws.
                                toolbarOffsetX =
                                    (toolbarOffsetX + dragAmount.x).coerceIn(
                                        0f,
                                        maxWidthPx.toFloat() - size.width
                                    )
                                // Same vertical clamp: the toolbar must be no taller than the box,
                                // or coerceIn throws.
                                toolbarOffsetY =
                                    (toolbarOffsetY + dragAmount.y).coerceIn(
                                        0f,
                                        maxHeightPx.toFloat() - size.height
                                    )
                            }
                        }
                )
            }
        }
    }
}
