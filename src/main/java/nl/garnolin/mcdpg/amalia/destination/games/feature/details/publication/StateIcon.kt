package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.res.painterResource

import nl.garnolin.mcdpg.amalia.destination.games.R
import nl.garnolin.mcdpg.amalia.destination.games.common.GameImage
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

@Composable
internal fun StateIcon(
    icon: Image,
    playerState: GamePublicationItem.PlayerState,
    stateImageSize: Dp,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        GameImage(
            icon = icon
        )
        // The overlay is drawn after the icon inside the Box, so it paints on top of it, centred
        // and sized by stateImageSize.
        StateImage(
            state = playerState,
            modifier = Modifier.size(stateImageSize)
        )
    }
}

/**
 * Draws a status overlay on top of the game icon. Idle and Stateless draw nothing, so only the
 * base icon shows.
 */
@Composable
private fun StateImage(state: GamePublicationItem.PlayerState, modifier: Modifier) {
    when (state) {
        is GamePublicationItem.PlayerState.Stateful.Started -> {
            // The content description is null, so screen readers skip this purely visual status
            // marker.
            Image(
                painter = painterResource(R.drawable.mcdpg_paused_circle_icon),
                contentDescription = null,
                modifier = modifier
            )
        }

        is GamePublicationItem.PlayerState.Stateful.Completed -> {
            Image(
                painter = painterResource(R.drawable.mcdpg_check_circle_icon),
                contentDescription = null,
                modifier = modifier
            )
        }

        GamePublicationItem.PlayerState.Stateful.Idle, GamePublicationItem.PlayerState.Stateless -> Unit
    }
}
