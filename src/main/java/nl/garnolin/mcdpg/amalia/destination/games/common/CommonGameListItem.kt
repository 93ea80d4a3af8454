package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.premium.PremiumLabel
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData

/**
 * Common UI component for individual item. Used to present [GameListItem].
 *
 * @param item Single list item.
 * @param themeData The data required for theming this table item.
 * @param onItemClick Action triggered on click of the whole item.
 * @param horizontalPadding Horizontal padding around the item.
 * @param modifier Modifier for composable.
 * @param showAsSkeleton Should the item be rendered as skeleton
 * @param verticalPadding Vertical padding around the item.
 */
@Composable
public fun CommonGameListItem(
    item: GameListItem,
    themeData: GameItemThemeData,
    onItemClick: () -> Unit,
    horizontalPadding: Dp,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
    verticalPadding: Dp = 15.dp
) {
    // Clickable comes before both paddings, so the whole padded area responds to taps. The
    // horizontal and vertical padding are applied separately so each can be set on its own;
    // vertical defaults to 15dp.
    Row(modifier = modifier
        .clickable(
            onClick = onItemClick
        )
        .fillMaxWidth()
        .padding(
            vertical = 0.dp,
            horizontal = horizontalPadding
        )
        .padding(
            vertical = verticalPadding,
            horizontal = 0.dp
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {

        // The image is fixed at 80dp square, so rows line up whatever the image size. In skeleton
        // mode it is drawn as a placeholder block instead.
        GameImage(
            icon = item.icon,
            modifier = Modifier
                .size(80.dp)
                .skeleton(isVisible = showAsSkeleton)
        )
        // The 15dp start padding separates the text column from the image. The column is
        // top-aligned so the title lines up with the top of the image.
        Column(modifier = Modifier
            .padding(start = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start){

            // The title is cut at two lines but sets no overflow, so extra text is clipped without
            // an ellipsis, unlike the subtitle below.
            Text(text = item.title,
                modifier = Modifier.skeleton(isVisible = showAsSkeleton),
                maxLines = 2,
                style = themeData.textStyles.title)
            Spacer(modifier = Modifier.size(5.dp))
            Text(text = item.subtitle,
                modifier = Modifier.skeleton(isVisible = showAsSkeleton),
                style = themeData.textStyles.subtitle,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis)
            Spacer(modifier = Modifier.size(5.dp))
            // The premium label receives the skeleton flag, so it follows the same skeleton state
            // as the rest of the row.
            PremiumLabel(premiumLabelRes = themeData.premiumLabelRes, isPremium = item.isPremium, showAsSkeleton = showAsSkeleton)
        }
    }
}
