package nl.garnolin.mcdpg.amalia.destination.games.tracking.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun TrackPage(
    onTrack: () -> Unit
) {
    // The constant key makes the effect run once each time this enters composition. Recomposition
    // does not track again, but leaving and re-entering composition does.
    LaunchedEffect(null) {
        onTrack()
    }
}
