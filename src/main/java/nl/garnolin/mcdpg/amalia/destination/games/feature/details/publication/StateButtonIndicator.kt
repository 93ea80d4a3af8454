package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

@Composable
internal fun StateButtonIndicator(
    playerState: GamePublicationItem.PlayerState,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    val currentThemeData = LocalThemeData.current
    // The when is exhaustive over PlayerState, so adding a new state fails to compile here until
    // it is given a button or explicitly none.
    when (playerState) {
        // Idle and Stateless share the primary call to action, since neither has progress to
        // resume.
        GamePublicationItem.PlayerState.Stateful.Idle,
        GamePublicationItem.PlayerState.Stateless -> {
            StateButtonIndicator(
                currentThemeData.cta.primary,
                StringKey.Destination.Game.PlayGameCta,
                showAsSkeleton,
                textStyle,
                modifier
            )
        }

        is GamePublicationItem.PlayerState.Stateful.Started -> {
            // A started game uses the secondary theme colours and the continue label instead of
            // the play label.
            StateButtonIndicator(
                currentThemeData.cta.secondary,
                StringKey.Destination.Game.ContinueGameCta,
                showAsSkeleton,
                textStyle,
                modifier
            )
        }

        // Completed publications show no button
        is GamePublicationItem.PlayerState.Stateful.Completed -> Unit
    }
}

/**
 * Renders one themed pill button. Colours, border, corner radius and capitalisation all come from
 * the given ButtonThemeData.
 */
@Composable
private fun StateButtonIndicator(
    data: ButtonThemeData,
    key: StringKey,
    showAsSkeleton: Boolean,
    style: TextStyle,
    modifier: Modifier = Modifier
) {
    val background = data.colors.background
    val stroke = BorderStroke(1.dp, data.colors.border)
    val shape = RoundedCornerShape(data.cornerRadius.dp)
    Surface(
        modifier = modifier.skeleton(isVisible = showAsSkeleton),
        shape = shape,
        color = background,
        border = stroke
    ) {
        // The label is resolved through the current string provider and then transformed.
        // Uppercasing uses the default locale of String.uppercase().
        val text = LocalStringProvider.current
            .getString(key)
            .let { string ->
                when (data.capitalisation) {
                    ButtonThemeData.Capitalisation.AllCaps -> {
                        string.uppercase()
                    }

                    ButtonThemeData.Capitalisation.NoTransformation -> {
                        string
                    }
                }
            }
        Text(
            text = text,
            modifier = Modifier.padding(
                horizontal = 15.dp,
                vertical = 5.dp
            ),
            color = data.colors.label,
            style = style
        )
    }
}
