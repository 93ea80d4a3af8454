package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.GameImage
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.common.premium.PremiumLabel
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Shows a game as a fixed 96dp icon with its text column to the right.
 */
@Composable
internal fun FeaturedSwimlaneItem(
    item: GameListItem,
    onItemClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    val theme = LocalThemeData.current.gameItem
    // The whole row, image included, is one click target, and the test tag sits on that same node.
    // Modifiers passed in by the caller come before the tag and click handling.
    Row(
        modifier = modifier
            .testTag("FeaturedSwimlaneItem")
            .clickable(onClick = onItemClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Image, title, subtitle and premium label each take the skeleton modifier separately, so
        // when showAsSkeleton is true every piece is shown as a placeholder but keeps its layout.
        GameImage(
            item.icon,
            Modifier
                .size(96.dp)
                .skeleton(isVisible = showAsSkeleton)
        )
        Column(modifier = Modifier.padding(start = 15.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = item.title,
                modifier = Modifier.skeleton(isVisible = showAsSkeleton),
                maxLines = 2,
                style = theme.textStyles.title
            )
            Spacer(modifier = Modifier.size(5.dp))
            // Only the subtitle ellipsizes, up to 3 lines; the title above stops at 2 lines
            // without an ellipsis. fillMaxWidth makes the subtitle take the full width left of the
            // image.
            Text(
                text = item.subtitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .skeleton(isVisible = showAsSkeleton),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = theme.textStyles.subtitle
            )
            Spacer(modifier = Modifier.size(5.dp))
            PremiumLabel(premiumLabelRes = theme.premiumLabelRes, item.isPremium, showAsSkeleton)
        }
    }
}
