package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Renders the subtitle for a game's player state. Stateless renders nothing, so the caller gets no
 * layout from it.
 */
@Composable
internal fun StateSubtitle(
    playerState: GamePublicationItem.PlayerState,
    modifier: Modifier = Modifier
) {
    val gameState = LocalThemeData.current.gameState
    val stringProvider = LocalStringProvider.current

    // The when is exhaustive over the sealed states, so a new state won't compile until it is
    // handled here.
    when (playerState) {
        GamePublicationItem.PlayerState.Stateful.Idle -> {
            StateSubtitle(
                gameState.subtitle.colors.idle,
                gameState.subtitle.textStyle,
                stringProvider.getString(StringKey.Destination.Game.NotPlayedYetSubtitle),
                modifier
            )
        }

        is GamePublicationItem.PlayerState.Stateful.Started -> {
            StateSubtitle(
                gameState.subtitle.colors.started,
                gameState.subtitle.textStyle,
                when (playerState) {
                    GamePublicationItem.PlayerState.Stateful.Started.WithoutProgress -> {
                        stringProvider.getString(StringKey.Destination.Game.PausedSubtitle)
                    }
                    is GamePublicationItem.PlayerState.Stateful.Started.Progress -> playerState.startedText
                },
                modifier
            )
        }

        is GamePublicationItem.PlayerState.Stateful.Completed -> {
            StateSubtitle(
                gameState.subtitle.colors.completed,
                gameState.subtitle.textStyle,
                when (playerState) {
                    GamePublicationItem.PlayerState.Stateful.Completed.WithoutResult -> {
                        stringProvider.getString(StringKey.Destination.Game.CompletedSubtitle)
                    }
                    is GamePublicationItem.PlayerState.Stateful.Completed.Result -> playerState.completionText
                },
                modifier
            )
        }

        // Emits no composable at all, so any modifier passed in is dropped for this state.
        GamePublicationItem.PlayerState.Stateless -> {
            // NO-OP
        }
    }
}

@Composable
private fun StateSubtitle(
    color: Color,
    textStyle: TextStyle,
    text: String,
    modifier: Modifier = Modifier
) {
    // Capped at two lines with an ellipsis so long progress or result texts can't grow the layout.
    Text(
        modifier = modifier,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = textStyle,
        text = text
    )
}
