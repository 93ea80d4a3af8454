package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.destination.games.common.GameImage
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Displays a single recently played game option item.
 *
 * @param item The recently played game option item to display.
 * @param onClick Callback invoked when the item is clicked.
 * @param modifier Modifier to be applied to the composable.
 * @param showAsSkeleton Indicates whether to display the item as a skeleton.
 */
@Suppress("LongMethod")
@Composable
internal fun RecentlyPlayedItem(
    item: RecentlyPlayedOptionItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // Colors come from homeRecentlyPlayed but text styles from the shared gameItem theme, so
    // restyling game items elsewhere also changes these labels.
    val gameItem = LocalThemeData.current.gameItem
    val homeRecentlyPlayed = LocalThemeData.current.homeRecentlyPlayed

    // Keyed on the whole item, so any change to it (not just a new id) makes Compose drop and
    // rebuild this row's state instead of reusing it.
    key(item) {
        Row(
            modifier = modifier
                .testTag("RecentlyPlayedItem")
                .clip(RoundedCornerShape(10.dp))
                .conditional(!showAsSkeleton) { clickable { onClick() } }
                .background(homeRecentlyPlayed.colors.itemBackground)
                .padding(20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The skeleton modifier is applied per child rather than on the Row, so the image and
            // each text line show as separate placeholder blocks at their own sizes.
            GameImage(
                icon = item.icon,
                modifier = Modifier
                    .size(72.dp)
                    .skeleton(isVisible = showAsSkeleton),
            )

            Spacer(modifier = Modifier.width(15.dp))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Title is capped at two lines and subtitle at three, both ellipsized, which
                // bounds the row height next to the 72dp icon.
                Text(
                    text = item.title,
                    modifier = Modifier.skeleton(isVisible = showAsSkeleton),
                    style = gameItem.textStyles.title,
                    color = homeRecentlyPlayed.colors.label,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Start,
                )

                Spacer(modifier = Modifier.height(2.dp))

                Text(
                    text = item.subtitle,
                    modifier = Modifier.skeleton(isVisible = showAsSkeleton),
                    style = gameItem.textStyles.subtitle,
                    color = homeRecentlyPlayed.colors.label,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Start,
                )
            }
        }
    }
}
