package nl.pellatix.edition.feature.edition.digitalpaper

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.teaser.BrandedSectionHeaderView
import nl.pellatix.edition.feature.component.teaser.tile.TileTeaserComposeView
import nl.pellatix.edition.feature.component.tracking.utils.ScreenViewTrackingHandler
import nl.pellatix.edition.feature.edition.digitalpaper.model.DigitalPaperSectionViewData
import nl.pellatix.edition.feature.edition.digitalpaper.model.DigitalPaperStateViewData
import nl.pellatix.edition.feature.edition.digitalpaper.model.DigitalPaperTeaserTileViewData
import nl.pellatix.edition.feature.edition.digitalpaper.model.DigitalPaperTileViewData
import nl.pellatix.edition.feature.edition.digitalpaper.model.DigitalPaperViewData
import nl.pellatix.edition.feature.edition.digitalpaper.model.toSectionHeaderViewData
import nl.pellatix.edition.feature.edition.header.pushbanner.EditionPushBannerView
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun DigitalPaperScreen(
    onNavigationEvent: (NavigationEvent) -> Unit,
) {
    val viewModel: DigitalPaperViewModel = hiltViewModel()
    // Hoisted outside Crossfade so the scroll position survives when the state object changes
    // between Success values.
    val listState: LazyListState = rememberLazyListState()
    val shouldShowPushBanner: Boolean by viewModel.shouldShowPushBannerState.collectAsStateWithLifecycle()
    val digitalPaperState: DigitalPaperStateViewData by viewModel.digitalPaperViewState.collectAsStateWithLifecycle()
    ScreenViewTrackingHandler(viewModel::trackScreenView)

    // Keyed on Unit so the collector starts once per composition entry and is not restarted on
    // recomposition; events emitted while this screen is off the composition are not forwarded
    // here.
    LaunchedEffect(Unit) {
        viewModel.navigateEvent.collect { event ->
            onNavigationEvent(event)
        }
    }
    // Any state other than Success renders nothing, so loading and error show an empty screen
    // during and after the fade.
    Crossfade(digitalPaperState) {
        when (it) {
            is DigitalPaperStateViewData.Success -> {
                // Reads the Crossfade lambda value, not the outer state, so while fading out an
                // old Success frame it keeps rendering that frame's own data.
                val digitalPaper: DigitalPaperViewData = it.digitalPaper
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(top = 0.dp, start = 0.dp, end = 0.dp, bottom = Spacing.x400),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The push banner is always the first column item, ahead of every section.
                    item {
                        EditionPushBannerView(
                            viewData = viewModel.getPushBannerViewData(),
                            shouldShowPushBanner = shouldShowPushBanner,
                            onPushBannerConfirmClick = viewModel::dismissPushInfoMessage,
                            onPushBannerCloseClick = viewModel::onPushSettingsOpen
                        )
                    }
                    // Each section adds its items in list order; a section with no tiles adds
                    // nothing and only logs.
                    digitalPaper.sections.forEach { section ->
                        itemsForTiles(
                            tiles = section.tiles,
                            section = section,
                            onInteraction = viewModel::onEditionInteraction
                        )
                    }
                }
            }

            else -> {
            }
        }
    }

}


private fun LazyListScope.itemsForTiles(
    tiles: List<DigitalPaperTileViewData>,
    section: DigitalPaperSectionViewData,
    onInteraction: (TeaserInteraction) -> Unit,
) {
    if (tiles.isNotEmpty()) {
        // Only index 0 renders anything; the other indexes emit empty items, so a section takes as
        // many column slots as it has tiles while the header and row appear once at the top.
        itemsIndexed(
            items = tiles,
        ) { index, _ ->
            // The header and the whole swimlane are emitted once, with the first tile.
            if (index == 0) {
                SectionHeader(section)
                LazyRow(
                    modifier = Modifier.fillMaxSize(),
                    state = rememberLazyListState(),
                    contentPadding = PaddingValues(
                        horizontal = Spacing.x200,
                    ),
                ) {
                    tilesForSwimlane(tiles, onInteraction)
                }
            }
        }
    } else {
        // Logging only happens when a logger is installed; with none, an empty section is dropped
        // silently.
        Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(logger, null, "Home feed sections response is empty", null, TolbaakenLogLevel.Error)
        }
    }
}

@Composable
private fun SectionHeader(
    data: DigitalPaperSectionViewData,
) {
    BrandedSectionHeaderView(
        modifier = Modifier.fillMaxSize(),
        section = data.toSectionHeaderViewData(),
        onInteraction = null,
    )
}

private fun LazyListScope.tilesForSwimlane(
    tiles: List<DigitalPaperTileViewData>,
    onInteraction: (TeaserInteraction) -> Unit,
) {
    items(
        items = tiles,
        contentType = { null },
    ) {
        // Tiles of any other type still take a row slot but draw nothing.
        if (it is DigitalPaperTeaserTileViewData) {
            TileItem(it, onInteraction)
        }
    }
}

@Composable
private fun TileItem(
    data: DigitalPaperTeaserTileViewData,
    onInteraction: (TeaserInteraction) -> Unit,
) {
    TileTeaserComposeView(
        data.teaser,
        onInteraction,
        SectionType.SWIM_LANE_SQUARE,
        false,
    )
}
