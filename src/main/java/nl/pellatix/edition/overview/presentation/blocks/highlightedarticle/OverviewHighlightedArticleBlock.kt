package nl.pellatix.edition.overview.presentation.blocks.highlightedarticle

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.overview.presentation.blocks.elements.OverviewFeaturedContent
import nl.pellatix.edition.overview.presentation.blocks.elements.OverviewFeaturedContentType
import nl.pellatix.edition.overview.presentation.blocks.listitem.overviewGridContent
import nl.pellatix.edition.overview.presentation.blocks.listitem.overviewListContent
import nl.pellatix.edition.overview.presentation.model.OverviewHighlightedArticleViewData
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction
import nl.pellatix.edition.overview.presentation.title.OverviewBlockTitleContent
import nl.pellatix.edition.ui.components.screensize.horizontalPadding
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Adds the highlighted-article block as a flat run of lazy-list items: top spacer, title, featured
 * article, spacer, divider, then the remaining items as a list or grid by width class, and a
 * bottom spacer. Each piece is its own item, so the list can lay them out and recycle them one by
 * one.
 */
fun LazyListScope.overviewHighlightedArticleBlock(
    viewData: OverviewHighlightedArticleViewData,
    size: WindowWidthSizeClass,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    val highlightedItem = viewData.highlightedItem
    val items = viewData.items

    // The top spacer uses Spacing.x200, while the spacers further down use Size.x200.
    item { Spacer(Modifier.height(Spacing.x200)) }
    item {
        OverviewBlockTitleContent(
            viewData = viewData.title,
            modifier = Modifier.padding(
                start = horizontalPadding(AppTheme.size),
                end = horizontalPadding(AppTheme.size),
                bottom = Size.x200,
            ),
        )
    }
    item {
        OverviewFeaturedContent(
            viewData = highlightedItem,
            type = OverviewFeaturedContentType.HighlightedArticle,
            onInteraction = onInteraction,
        )
    }
    item { Spacer(Modifier.height(Size.x200)) }
    // The divider is inset by the same horizontal padding as the title, so its ends line up with
    // the title text rather than the screen edges.
    item {
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = horizontalPadding(AppTheme.size),
                    vertical = 0.dp,
                ),
            thickness = Size.x0125,
            color = AppTheme.colors.dividerPrimary,
        )
    }

    // Compact widths get a single-column list. Medium and Expanded share the grid, which receives
    // the size class itself to set its layout.
    when (size) {
        WindowWidthSizeClass.Compact -> {
            overviewListContent(
                items = items,
                onInteraction = onInteraction,
            )
        }
        // Medium and Expanded are matched explicitly. Any other width class falls through the when
        // and adds no item rows, though the closing spacer is still added.
        WindowWidthSizeClass.Expanded, WindowWidthSizeClass.Medium -> {
            overviewGridContent(
                size = size,
                items = items,
                onInteraction = onInteraction,
            )
        }
    }

    item { Spacer(Modifier.height(Size.x200)) }
}
