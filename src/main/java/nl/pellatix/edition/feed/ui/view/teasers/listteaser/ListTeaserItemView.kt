package nl.pellatix.edition.feed.ui.view.teasers.listteaser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.pellatix.edition.feature.component.teaser.generic.BrandedDivider
import nl.pellatix.edition.feed.ui.view.BrandedListTeaserItemViewContent
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.list.teaser.ui.model.hasLabelOrSubLabel
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.readhistory.ui.applyReadHistory
import nl.pellatix.readhistory.ui.rememberReadHistoryState

@Composable
fun ListTeaserItemView(
    item: ListTeaserItemViewData,
    imageAlignment: Alignment.Vertical = Alignment.Top,
    contentAlignment: Alignment.Vertical = Alignment.Top,
    isNumbered: Boolean,
    isUrgent: Boolean = false,
    index: Int,
    isNoDividerBetweenImages: Boolean = false,
    isImageRound: Boolean = false,
    isNumberedImageRound: Boolean = isImageRound,
    isImageRightAligned: Boolean = false,
    onItemClickListener: (ListTeaserItemViewData) -> Unit
) {
    // The read state is remembered per item and applied to the whole column, so the divider and
    // the row both reflect whether the item was read.
    val readHistoryState by rememberReadHistoryState(item.readHistory)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .restrictedContentWidth()
            .padding(horizontal = AppTheme.dimensions.listTeaserItemHorizontalPadding.get(AppTheme.size))
            .applyReadHistory(readHistoryState)
    ) {
        val thickness = AppTheme.dimensions.listTeaserItemDividerThickness.get(AppTheme.size)
        // No divider above the first item, and none when the theme sets a zero thickness for this
        // screen size, so the list gets dividers only between items.
        if (index > 0 && thickness > 0.dp) {
            BrandedDivider(
                // Indent the divider past the image so it only spans the text column
                modifier = Modifier.conditional(isNoDividerBetweenImages) {
                    // Numbered items show a number image instead of a thumbnail, and the two can
                    // differ in size, so the indent must follow whichever one this row shows.
                    val imageSize = if (isNumbered) {
                        AppTheme.dimensions.listTeaserItemNumberImageSize.get(AppTheme.size)
                    } else {
                        AppTheme.dimensions.listTeaserItemThumbnailImageSize.get(AppTheme.size)
                    }
                    // The indent is the image width plus the same gap the row puts between image
                    // and text, so the divider starts exactly where the text column starts; e.g. a
                    // 72dp image with a 12dp gap indents by 84dp.
                    val imageSpacing = imageSize + AppTheme.dimensions.searchItemImageAndContentSpacing.get(AppTheme.size)
                    if (isImageRightAligned) {
                        padding(end = imageSpacing)
                    } else {
                        padding(start = imageSpacing)
                    }
                },
                color = nl.pellatix.ui.compose.AppTheme.colors.listTeaserItemDividerColor,
                thickness = thickness
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithBounce {
                    // The whole row is the click target, so tapping the image or the text reports
                    // the same item.
                    onItemClickListener(item)
                }
        ) {
            if (!isImageRightAligned) {
                ImageContent(
                    isNumbered = isNumbered,
                    index = index,
                    isImageRound = isImageRound,
                    isNumberedImageRound = isNumberedImageRound,
                    data = item,
                    modifier = Modifier
                        .padding(end = AppTheme.dimensions.searchItemImageAndContentSpacing.get(AppTheme.size))
                        .align(imageAlignment)
                )
            }
            // Weight 1 lets the text take all width left over after the image, so the image keeps
            // its fixed size on narrow screens.
            BrandedListTeaserItemViewContent(
                item = item,
                modifier = Modifier
                    .weight(1f)
                    .align(contentAlignment)
                    .fillMaxWidth(),
                isNumbered = isNumbered,
                isUrgent = isUrgent
            )
            // The image goes either before or after the text, never both; the side without an
            // image gets no spacing padding.
            if (isImageRightAligned) {
                ImageContent(
                    isNumbered = isNumbered,
                    index = index,
                    isImageRound = isImageRound,
                    isNumberedImageRound = isNumberedImageRound,
                    data = item,
                    withLogoErrorResource = true,
                    modifier = Modifier
                        .padding(start = AppTheme.dimensions.searchItemImageAndContentSpacing.get(AppTheme.size))
                        .align(imageAlignment)
                )
            }
        }
    }
}

@Composable
private fun ImageContent(
    isNumbered: Boolean,
    index: Int,
    isImageRound: Boolean,
    isNumberedImageRound: Boolean,
    data: ListTeaserItemViewData,
    modifier: Modifier,
    withLogoErrorResource: Boolean = false
) {
    if (isNumbered) {
        ListTeaserItemViewNumberedImage(
            position = index + 1,
            hasLabelOrSublabel = data.hasLabelOrSubLabel(),
            isRound = isNumberedImageRound,
            modifier = modifier
        )
    } else {
        ListTeaserItemViewImage(
            item = data,
            isRound = isImageRound,
            modifier = modifier,
            withLogoErrorResource = withLogoErrorResource

        )
    }
}
