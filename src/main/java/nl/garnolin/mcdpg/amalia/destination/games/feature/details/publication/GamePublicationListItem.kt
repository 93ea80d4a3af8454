package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.premium.PremiumLabel
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
fun GamePublicationListItem(
    publication: GamePublicationItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    val gameItem = LocalThemeData.current.gameItem
    val cta = LocalThemeData.current.cta
    // The click modifier sits before the padding, so the whole padded row, not just its content,
    // responds to taps.
    Row(
        modifier =
            modifier
                .testTag("GamePublicationListItem")
                .clickable(onClick = onClick)
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(vertical = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The icon keeps a fixed 72dp square even while shown as a skeleton, so loading and loaded
        // rows line up at the same height.
        StateIcon(
            icon = publication.icon,
            playerState = publication.playerState,
            stateImageSize = 36.dp,
            modifier =
                Modifier
                    .size(72.dp)
                    .skeleton(isVisible = showAsSkeleton),
        )
        // Takes the remaining width between the icon and the button indicator
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // The 15dp horizontal padding separates the text from both the icon and the trailing
            // indicator.
            Column(
                modifier = Modifier.padding(horizontal = 15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Long names wrap to at most two lines and then end with an ellipsis, keeping row
                // heights bounded.
                Text(
                    text = publication.name,
                    modifier =
                        Modifier.skeleton(isVisible = showAsSkeleton),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = gameItem.textStyles.title,
                )
                Spacer(Modifier.size(5.dp))
                StateSubtitle(
                    playerState = publication.playerState,
                    modifier =
                        Modifier
                            .skeleton(isVisible = showAsSkeleton),
                )
                Spacer(Modifier.size(5.dp))
                // The label gets the premium flag and the skeleton flag rather than being wrapped
                // in a condition here, so the spacer above it is always laid out.
                PremiumLabel(gameItem.premiumLabelRes, publication.isPremium, showAsSkeleton)
            }
        }
        // wrapContentWidth lets the indicator take only the width it needs, leaving the rest to
        // the weighted text box.
        StateButtonIndicator(
            playerState = publication.playerState,
            textStyle = cta.primary.textStyle,
            modifier = Modifier.wrapContentWidth(),
            showAsSkeleton = showAsSkeleton
        )
    }
}
