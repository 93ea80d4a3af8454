package nl.pellatix.edition.overview.presentation.blocks.listitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.overview.presentation.blocks.elements.EmptyItem
import nl.pellatix.edition.overview.presentation.blocks.elements.maxListBlockWidth
import nl.pellatix.edition.overview.presentation.model.OverviewListItemViewData
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction
import nl.pellatix.edition.overview.presentation.title.OverviewBlockTitleContent
import nl.pellatix.edition.ui.components.load.LoadMoreButton
import nl.pellatix.edition.ui.components.screensize.horizontalPadding
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Fixed-height vertical gap for LazyColumn items; a val rather than a function so every use shares
 * one lambda instance.
 */
private val spacerX200Lambda: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(
        modifier = Modifier
            .height(Spacing.x200),
    )
}

/**
 * Half-size counterpart of the gap above, built the same way.
 */
private val spacerX100Lambda: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(
        modifier = Modifier
            .height(Spacing.x100),
    )
}

fun LazyListScope.overviewListBlock(
    viewData: OverviewListItemViewData,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // An empty list shows a single EmptyItem in place of the title, spacers and load-more button.
    // If the title text is null, the label begins with the string "null".
    if (viewData.items.isEmpty()) {
        item { EmptyItem(message = viewData.title.title?.text?.invoke() + "\nOverviewListBlock is empty") }
    } else {
        // Equal spacers above and below the title keep it separated from the previous block and
        // from the first row.
        item { Spacer(modifier = Modifier.height(Spacing.x300)) }
        item {
            OverviewBlockTitleContent(
                viewData = viewData.title,
                modifier = Modifier.padding(horizontal = horizontalPadding(AppTheme.size)),
            )
        }
        item { Spacer(modifier = Modifier.height(Spacing.x300)) }
        overviewListContent(viewData.items, onInteraction)
        // The load-more button appears only when loadMore is non-null. Every press sends the same
        // LoadMore interaction, so the handler must guard against repeated loads.
        viewData.loadMore?.let { loadMore ->
            item {
                LoadMoreButton(
                    modifier = Modifier
                        .widthIn(max = maxListBlockWidth),
                    viewData = loadMore,
                    onClick = { onInteraction(OverviewPageInteraction.LoadMore) },
                )
            }
        }
    }
}

fun LazyListScope.overviewListContent(
    items: List<OverviewContentItemViewData>,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // Keys come from item.uuid so rows keep their state and animateItem can track moves when the
    // list changes; LazyColumn requires keys to be unique, so two items with the same uuid would
    // crash it.
    itemsIndexed(
        items = items,
        key = { _, item -> item.uuid },
    ) { index, item ->
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // animateItem only works on the direct child of a keyed lazy item, so it stays on this
            // modifier and not on the inner Column.
            OverviewListItemContent(
                modifier = Modifier
                    .padding(horizontal = horizontalPadding(AppTheme.size), vertical = Spacing.x200)
                    .widthIn(max = maxListBlockWidth)
                    .animateItem(),
                item = item,
                variant = AppTheme.size.toOverviewListItemVariant(),
                onInteraction = onInteraction,
            )
            // Divider between items, not after the last one
            if (index < items.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier
                        .padding(horizontal = horizontalPadding(AppTheme.size))
                        .widthIn(max = maxListBlockWidth),
                    thickness = Size.x0125,
                    color = AppTheme.colors.dividerPrimary,
                )
            }
        }
    }
}

/**
 * Only the Compact width class gets the Compact variant. Medium and Expanded both fall through to
 * Full.
 */
@Composable
private fun WindowWidthSizeClass.toOverviewListItemVariant(): OverviewListItemVariant =
    when (this) {
        WindowWidthSizeClass.Compact -> OverviewListItemVariant.Compact
        else -> OverviewListItemVariant.Full
    }
