package nl.pellatix.edition.overview.presentation.blocks.listitem

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import nl.pellatix.common.extensions.toPx
import nl.pellatix.edition.overview.presentation.blocks.elements.BlockFooter
import nl.pellatix.edition.overview.presentation.blocks.label.OverviewContentItemLabelContent
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction
import nl.pellatix.edition.ui.components.html.HtmlText
import nl.pellatix.edition.ui.components.image.AkamaiImage
import nl.pellatix.edition.ui.components.image.AkamaiImageSource
import nl.pellatix.edition.ui.components.image.AkamaiImageType
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.ui.icon.dpg

/**
 * Renders one overview list item: text column on the left, a fixed-size square image on the right,
 * and an optional date footer underneath. The whole item is one tap target.
 */
@Composable
internal fun OverviewListItemContent(
    modifier: Modifier = Modifier,
    context: OverviewItemContext = OverviewItemContext.List,
    item: OverviewContentItemViewData,
    variant: OverviewListItemVariant,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // The clickable bounce is applied before the caller's modifier, so padding passed in by the
    // caller sits inside the tap area rather than around it.
    Column(
        modifier = Modifier.clickableWithBounce {
            onInteraction(OverviewPageInteraction.Tap(item.tapAction))
        }.then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(Spacing.x400),
        ) {
            // Weight 1f lets the text take all width the image does not use, so long titles wrap
            // instead of pushing the image off screen.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                OverviewContentItemLabelContent(item)
                Text(
                    style = if (variant == OverviewListItemVariant.Compact) {
                        item.title.style.compact
                    } else {
                        item.title.style.get()
                    },
                    text = item.title.text(),
                    color = item.title.color?.invoke() ?: AppTheme.colors.foregroundPrimary,
                )
                // The intro only shows in the Full variant, and only when the item has one; it is
                // cut off after three lines.
                if (variant == OverviewListItemVariant.Full) {
                    item.intro?.let { intro ->
                        HtmlText(
                            text = intro.text(),
                            modifier = Modifier.padding(top = Spacing.x100),
                            style = intro.style.get(),
                            color = intro.color?.invoke() ?: AppTheme.colors.foregroundPrimary,
                            maxLines = 3,
                            onLinkClicked = { url ->
                                onInteraction(OverviewPageInteraction.Link(url))
                            }
                        )
                    }
                }
            }
            // One size drives both the layout box and the requested pixel width, so the fetched
            // image matches what is drawn.
            val dimension = ResponsiveDimension(
                compact = Size.x1000,
                medium = Size.x1100,
            ).get()
            item.image?.let { image ->
                AkamaiImage(
                    modifier = Modifier.size(dimension),
                    contentDescription = image.contentDescription,
                    imageType = AkamaiImageType.ResizeWidth(
                        imageId = image.imageId,
                        width = with(LocalDensity.current) { dimension.toPx() }.toInt(),
                        seoSlug = image.seoSlug,
                    ),
                    imageSource = AkamaiImageSource.Article,
                    placeholderRes = Icons.dpg.logo.logoPlaceholderDrawable,
                )
            } ?: run {
                // With no image, the placeholder still takes the same square, keeping text width
                // and row height the same as items that have an image.
                Image(
                    painter = painterResource(id = Icons.dpg.logo.logoPlaceholderDrawable),
                    contentDescription = null,
                    modifier = Modifier.size(dimension),
                )
            }
        }
        // In a grid this spacer pushes the footer to the bottom of the cell so dates line up
        // across items of different height.
        if(context == OverviewItemContext.Grid) {
            Spacer(modifier = Modifier.weight(1f))
        }
        item.date?.let { date ->
            BlockFooter(
                viewData = date,
                modifier = Modifier.padding(top = Size.x100),
            )
        }
    }
}
