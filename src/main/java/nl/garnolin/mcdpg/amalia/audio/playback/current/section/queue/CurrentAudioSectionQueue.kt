/*
 * Draws the queue section as a full-size column holding a close button at the end of its row. A
 * tap calls closeQueue, and the caller decides what happens next.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.queue

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState

/**
 * The queue section of the current audio page, closed with its close button.
 */
@Composable
internal fun CurrentAudioSectionQueue(
    section: CurrentAudioSectionState.Queue,
    closeQueue: () -> Unit,
    premiumIconRes: Int,
    albumActions: List<CurrentAudioAction>,
    activeAlbumActions: List<CurrentAudioAction>,
    backgroundColor: Color,
    foregroundColor: Color,
    topPadding: Dp,
) {
    // Uses the same 24dp sides and topPadding plus 16dp as the main section, but without vertical
    // scrolling.
    Column(modifier = Modifier.fillMaxSize().padding(start = 24.dp, end = 24.dp, top = topPadding + 16.dp)) {
        // Arrangement.End puts the button on the right in left-to-right layouts and on the left in
        // right-to-left ones.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            IconButton(onClick = closeQueue) {
                // Tinted with foregroundColor; Close is what screen readers announce.
                Icon(imageVector = Icons.Filled.Close, contentDescription = "Close", tint = foregroundColor)
            }
        }
    }
}
