package nl.pellatix.edition.list.teaser.ui.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.readhistory.ui.applyReadHistory
import nl.pellatix.readhistory.ui.rememberReadHistoryState
import nl.pellatix.ui.compose.AppTheme
import nl.pellatix.edition.ui.components.system.AppTheme as EditionAppTheme

/**
 * Renders one list teaser with an optional leading divider, the image on the theme-chosen side and
 * the text content.
 */
@Composable
internal fun ListTeaserItemView(
    modifier: Modifier = Modifier,
    viewData: ListTeaserItemViewData,
    contentAlignment: Alignment.Vertical = Alignment.Top,
    index: Int,
    isNoDividerBetweenImages: Boolean = false,
    isNumberedImageRound: Boolean = viewData.isImageRound,
    isImageRightAligned: Boolean = AppTheme.decorations.isImageRightAligned,
    onItemClickListener: (item: ListTeaserItemViewData) -> Unit,
) {
    // Read-history state is applied to the whole column, so the divider and the row both reflect
    // it.
    val readHistoryState by rememberReadHistoryState(viewData.readHistory)

    Column(
        modifier = modifier.applyReadHistory(readHistoryState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val dividerHeight = EditionAppTheme.dimensions.listTeaserItemDividerThickness.get(EditionAppTheme.size)
        // The first item (index 0) never gets a divider, so dividers only sit between items; a
        // theme thickness of 0.dp turns them off for every size.
        if (index > 0 && dividerHeight > 0.dp) {
            HorizontalDivider(
                // Indents the divider past the image so it only spans the text column
                modifier = Modifier.conditional(isNoDividerBetweenImages) {
                    // Inset equals image width plus the image-to-text gap, e.g. a 64.dp thumbnail
                    // with a 12.dp gap indents the divider by 76.dp, on the same side the image is
                    // drawn.
                    val padding =
                        (if (viewData.isNumbered) EditionAppTheme.dimensions.listTeaserItemNumberImageSize else EditionAppTheme.dimensions.listTeaserItemThumbnailImageSize)
                            .get(EditionAppTheme.size) +
                                EditionAppTheme.dimensions.searchItemImageAndContentSpacing.get(EditionAppTheme.size)
                    if (isImageRightAligned) padding(end = padding) else padding(start = padding)
                },
                thickness = dividerHeight,
                color = AppTheme.colors.listTeaserItemDividerColor
            )
        }
        // The click target covers the whole row, image included, but not the divider above it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithBounce(
                    onClick = { onItemClickListener(viewData) }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Round images are centred against the text height; square ones stay pinned to the top
            // edge.
            val verticalAlignmentOfImage =
                if (viewData.isImageRound) Alignment.CenterVertically else Alignment.Top

            // Exactly one of this block and the one after the content is rendered, so the image
            // sits either before or after the text, never both.
            if (!isImageRightAligned) {
                ImageContent(
                    modifier = Modifier
                        .padding(
                            end = EditionAppTheme.dimensions.searchItemImageAndContentSpacing.get(
                                EditionAppTheme.size
                            )
                        )
                        .align(verticalAlignmentOfImage),
                    isNumbered = viewData.isNumbered,
                    index = index,
                    isImageRound = viewData.isImageRound,
                    isNumberedImageRound = isNumberedImageRound,
                    viewData = viewData,
                )
            }

            // Both content variants take weight(1f), so the text column fills whatever width the
            // image and its spacing leave.
            if (viewData.hasShortUrgencyDivider) {
                ListTeaserItemViewContentShortDividerWhenUrgent(
                    viewData = viewData,
                    modifier = Modifier
                        .weight(1f)
                        .align(contentAlignment)
                        .fillMaxWidth()
                )
            } else {
                ListTeaserItemViewContentDefault(
                    viewData = viewData, modifier = Modifier
                        .weight(1f)
                        .align(contentAlignment)
                        .fillMaxWidth()
                )
            }

            if (isImageRightAligned) {
                // Only the right-aligned image passes withLogoErrorResource = true; the
                // left-aligned one keeps the default false.
                ImageContent(
                    modifier = Modifier
                        .padding(
                            start = EditionAppTheme.dimensions.searchItemImageAndContentSpacing.get(
                                EditionAppTheme.size
                            )
                        )
                        .align(verticalAlignmentOfImage),
                    isNumbered = viewData.isNumbered,
                    index = index,
                    isImageRound = viewData.isImageRound,
                    isNumberedImageRound = isNumberedImageRound,
                    viewData = viewData,
                    withLogoErrorResource = true
                )
            }
        }
    }
}

/**
 * Chooses between a rank number badge and the teaser image; isNumbered wins over any image data.
 */
@Composable
private fun ImageContent(
    modifier: Modifier,
    isNumbered: Boolean,
    index: Int,
    isImageRound: Boolean,
    isNumberedImageRound: Boolean,
    viewData: ListTeaserItemViewData,
    withLogoErrorResource: Boolean = false
) {
    if (isNumbered) {
        // The badge shows a 1-based rank: index 0 renders as 1, index 4 as 5.
        ListTeaserItemViewNumberedImage(
            position = index + 1,
            modifier = modifier,
            hasLabelOrSublabel = viewData.showLabel || viewData.showSubLabel,
            isRound = isNumberedImageRound
        )
    } else {
        ListTeaserItemViewImage(
            title = viewData.title,
            imageViewData = viewData.image,
            modifier = modifier,
            isRound = isImageRound,
            withLogoErrorResource = withLogoErrorResource
        )
    }
}
