package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton.TextCtaButton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem.PlayerState
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

@Composable
fun PlayButton(
    playerState: PlayerState,
    primaryThemeData: ButtonThemeData,
    secondaryThemeData: ButtonThemeData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The when is exhaustive over PlayerState, so a new state fails to compile until it picks a
    // theme and label here.
    val buttonData = when (playerState) {
        PlayerState.Stateful.Idle,
        is PlayerState.Stateful.Completed,
        PlayerState.Stateless,
        -> {
            PlayButtonData(
                primaryThemeData,
                StringKey.Destination.Game.PlayGameCta,
            )
        }

        is PlayerState.Stateful.Started -> {
            PlayButtonData(
                secondaryThemeData,
                StringKey.Destination.Game.ContinueGameCta,
            )
        }
    }

    // The label is resolved through the current string provider on each composition.
    TextCtaButton(
        LocalStringProvider.current.getString(buttonData.stringKey),
        buttonData.theme,
        onClick,
        modifier = modifier
            .testTag("PlayButton"),
    )
}
