package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem.PlayerState
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData

/**
 * With showAsSkeleton set, the icon, title, state texts and button draw as skeleton placeholders;
 * the premium label does not.
 */
@Composable
fun GamePublicationSpotlight(
    publication: GamePublicationItem,
    isTitleVisible: Boolean,
    onPlayClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    val spotlightThemeData = LocalThemeData.current.spotlight
    val gameItemThemeData = LocalThemeData.current.gameItem
    val useLargeIcon = publication.largeIcon
    val playerState = publication.playerState

    Column(
        modifier = modifier.testTag("GamePublicationSpotlight"),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is drawn at half the theme image size inside a clickable box of the full size,
        // so a size of 120 gives a 60dp icon in a 120dp tap target.
        StateIcon(
            useLargeIcon,
            playerState,
            (spotlightThemeData.image.size / 2).dp,
            Modifier
                .size(spotlightThemeData.image.size.dp)
                .clickable(onClick = onPlayClick)
                .skeleton(isVisible = showAsSkeleton),
        )

        // Premium items get a fixed-size label between the icon and the title, with 15dp spacing
        // like every other block.
        if (publication.isPremium) {
            Spacer(modifier = Modifier.size(15.dp))
            Image(
                imageVector = ImageVector.vectorResource(gameItemThemeData.premiumLabelRes),
                contentDescription = "Premium Label",
                modifier = Modifier.size(width = 84.dp, height = 25.dp),
            )
        }

        // When the title is hidden, its spacer is skipped too, so the gap above the next block
        // stays 15dp.
        if (isTitleVisible) {
            Spacer(modifier = Modifier.size(15.dp))
            Text(
                text = publication.name,
                modifier = Modifier
                    .skeleton(isVisible = showAsSkeleton),
                fontSize = 20.sp,
                style = spotlightThemeData.textStyles.title,
            )
        }

        // Placed last so the state text and button sit below the icon, label and title.
        StateContent(publication, spotlightThemeData, showAsSkeleton, onPlayClick)
    }
}

@Composable
private fun StateContent(
    item: GamePublicationItem,
    spotlightThemeData: SpotlightThemeData,
    showAsSkeleton: Boolean,
    onPlayClick: () -> Unit,
) {
    val playerState = item.playerState
    // Stateless, Idle and every Started state share one branch that ends in the play button;
    // Completed shows text instead and never gets a button here.
    when {
        playerState == PlayerState.Stateless ||
            playerState == PlayerState.Stateful.Idle ||
            playerState is PlayerState.Stateful.Started -> {
            // Only the Progress subtype of Started carries startedText, so other Started states go
            // straight to the button with no subtitle.
            if (playerState is PlayerState.Stateful.Started.Progress) {
                Spacer(modifier = Modifier.size(15.dp))
                Text(
                    text = playerState.startedText,
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .padding(horizontal = 20.dp)
                        .skeleton(isVisible = showAsSkeleton),
                    textAlign = TextAlign.Center,
                    style = spotlightThemeData.textStyles.subtitle,
                )
            }
            Spacer(modifier = Modifier.size(15.dp))
            PlayButton(
                item.playerState,
                spotlightThemeData.buttons.primary,
                spotlightThemeData.buttons.secondary,
                onPlayClick,
                Modifier.skeleton(isVisible = showAsSkeleton),
            )
        }

        playerState is PlayerState.Stateful.Completed -> {
            Spacer(modifier = Modifier.size(15.dp))
            Text(
                text = item.spotlightCompletionText,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .skeleton(isVisible = showAsSkeleton),
                textAlign = TextAlign.Center,
                style = spotlightThemeData.textStyles.subtitle,
            )
            // The generic completion text is always shown for Completed; the Result subtype adds
            // its own completionText below it in the completed colour.
            if (playerState is PlayerState.Stateful.Completed.Result) {
                Text(
                    text = playerState.completionText,
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .padding(top = 5.dp)
                        .skeleton(isVisible = showAsSkeleton),
                    color = LocalThemeData.current.gameState.subtitle.colors.completed,
                    textAlign = TextAlign.Center,
                    style = spotlightThemeData.textStyles.subtitle,
                )
            }
        }
    }
}
