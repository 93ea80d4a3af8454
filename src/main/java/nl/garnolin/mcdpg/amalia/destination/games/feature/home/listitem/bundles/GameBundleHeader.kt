package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.common.inline.InlineIconTextFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Wraps the header in a single lazy-list entry; passing null for onMoreItemsClick leaves out the
 * "see all" link.
 */
internal fun LazyListScope.gameBundleHeaderItem(
    title: String,
    subtitle: String,
    onMoreItemsClick: (() -> Unit)?,
    showAsSkeleton: Boolean,
) {
    item {
        GameBundleHeader(
            title = title,
            subtitle = subtitle,
            onMoreItemsClick = onMoreItemsClick,
            showAsSkeleton = showAsSkeleton,
        )
    }
}

@Composable
private fun GameBundleHeader(
    title: String,
    subtitle: String,
    onMoreItemsClick: (() -> Unit)?,
    showAsSkeleton: Boolean,
) {
    val sectionTheme = LocalThemeData.current.section
    val dimensions = LocalThemeData.current.homeGameBundles.dimensions

    // Uses the same width fraction and horizontal padding as the game rows so the header lines up
    // with the list below.
    Row(
        modifier = Modifier
            .fillMaxWidth(dimensions.widthFraction)
            .padding(horizontal = dimensions.horizontalPaddingDp.dp)
            .padding(top = 20.dp)
            .padding(bottom = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // Weight 1 lets the text column take all space left after the link, so a long title wraps
        // instead of pushing the link off screen. Only this column gets the skeleton effect; the
        // link is drawn as is.
        Column(
            modifier = Modifier
                .weight(1f)
                .skeleton(isVisible = showAsSkeleton),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = sectionTheme.textStyles.title,
            )

            // An empty subtitle emits no Text at all, so no blank line is reserved under the
            // title.
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    style = sectionTheme.textStyles.subtitle,
                )
            }
        }

        onMoreItemsClick?.let { onMoreItemsClicked ->
            val textStyle = sectionTheme.textStyles.moreTextButton
            // Builds the label with a trailing arrow as inline content; the same inlineContent map
            // must be passed to Text or the icon placeholder renders empty.
            val inlineIconText = InlineIconTextFactory.create(
                text = provideString(StringKey.Destination.Game.SeeAllBundle),
                icon = Icons.Filled.KeyboardArrowRight,
                iconColor = textStyle.color,
                iconSize = 30.sp,
                false,
            )
            val text = inlineIconText.text
            val inlineContent = inlineIconText.inlineContent
            // The click area covers the label and its start padding, since padding is applied
            // after clickable.
            Text(
                text = text,
                modifier = Modifier
                    .testTag("ShortBundleHeaderMoreItemsButton")
                    .clickable(onClick = onMoreItemsClicked)
                    .padding(start = 10.dp),
                inlineContent = inlineContent,
                style = textStyle,
            )
        }
    }
}
