package nl.pellatix.edition.feature.legacy.edition.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.teaser.BrandedSectionHeaderView
import nl.pellatix.edition.feature.component.teaser.tile.TileTeaserComposeView
import nl.pellatix.edition.feature.legacy.edition.header.EditionPushBannerView
import nl.pellatix.edition.feature.legacy.edition.model.EditionSectionViewData
import nl.pellatix.edition.feature.legacy.edition.model.EditionTeaserTileViewData
import nl.pellatix.edition.feature.legacy.edition.model.EditionTileViewData
import nl.pellatix.edition.feature.legacy.edition.model.EditionViewData
import nl.pellatix.edition.feature.legacy.edition.header.EditionPushBannerViewData
import nl.pellatix.edition.feature.legacy.edition.model.toSectionHeaderViewData
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

private fun LazyListScope.itemsForTiles(
    tiles: List<EditionTileViewData>,
    section: EditionSectionViewData,
    onInteraction: (TeaserInteraction) -> Unit,
) {
    if (tiles.isNotEmpty()) {
        // One column item is made per tile, but only index 0 draws anything; the rest are empty
        // items. A section with 5 tiles yields 5 column items, 1 visible, so the header and row
        // appear once per section.
        itemsIndexed(
            items = tiles,
        ) { index, _ ->
            // Only the first item renders: it holds the header and the whole swimlane row
            if (index == 0) {
                SectionHeader(section)

                LazyRow(
                    modifier = Modifier
                        .fillMaxSize(),
                    state = rememberLazyListState(),
                    contentPadding = PaddingValues(horizontal = Spacing.x200),
                    reverseLayout = false,
                ) {
                    tilesForSwimlane(
                        tiles,
                        onInteraction = onInteraction,
                    )
                }
            }
        }
    } else {
        // An empty section adds no items at all, so its header is skipped too; the error is logged
        // only when a logger is set.
        Tolbaaken.logger?.let {
            Tolbaaken.log(it, null, "Home feed sections response is empty", null, TolbaakenLogLevel.Error)
        }
    }
}

@Composable
fun DigitalEditionScreen(
    edition: EditionViewData.DigitalEdition,
    onInteraction: (TeaserInteraction) -> Unit,
    pushBannerViewData: EditionPushBannerViewData,
    showEomPushBanner: Boolean,
    onOpenNotificationSettings: () -> Unit,
    onDismissNotificationMessage: () -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        state = rememberLazyListState(),
        contentPadding = PaddingValues(bottom = Spacing.x400),
        reverseLayout = false,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The banner is always the first column item; whether the end-of-message banner shows is
        // passed through as showEomPushBanner.
        item {
            EditionPushBannerView(
                pushBannerViewData,
                showEomPushBanner,
                onDismissNotificationMessage,
                onOpenNotificationSettings,
            )
        }
        // Sections are laid out in list order, each as its own header plus horizontal row, below
        // the push banner.
        edition.sections.forEach { section ->
            itemsForTiles(section.tiles, section, onInteraction = onInteraction)
        }
    }
}

@Composable
private fun SectionHeader(section: EditionSectionViewData) {
    BrandedSectionHeaderView(Modifier.fillMaxSize(), section.toSectionHeaderViewData(), null)
}

@Composable
private fun TileItem(data: EditionTeaserTileViewData, onInteraction: (TeaserInteraction) -> Unit) {
    // Tiles always render in the square swimlane style with the label hidden, whatever the section
    // type.
    TileTeaserComposeView(
        data.teaser,
        onInteraction,
        sectionType = SectionType.SWIM_LANE_SQUARE,
        hasDivider = false,
    )
}

private fun LazyListScope.tilesForSwimlane(
    tiles: List<EditionTileViewData>,
    onInteraction: (TeaserInteraction) -> Unit,
) {
    // Tiles that are not EditionTeaserTileViewData still take a row slot but draw nothing.
    items(tiles) { data ->
        if (data is EditionTeaserTileViewData) {
            TileItem(data, onInteraction)
        }
    }
}
