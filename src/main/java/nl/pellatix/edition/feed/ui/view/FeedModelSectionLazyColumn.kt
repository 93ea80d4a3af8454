package nl.pellatix.edition.feed.ui.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.model.teasers.BalconyTeaserViewData
import nl.pellatix.edition.feature.component.teaser.BrandedSectionHeaderView
import nl.pellatix.edition.feed.models.HomeSectionFeedViewData
import nl.pellatix.edition.feed.models.sections.FeedSectionViewData
import nl.pellatix.edition.feed.models.sections.toSectionHeaderViewData
import nl.pellatix.edition.feed.models.tiles.FeedTeaserTileViewData
import nl.pellatix.edition.feed.models.tiles.FeedTileViewData
import nl.pellatix.edition.feed.ui.FeedMoreButtonState
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme

@Composable
internal fun FeedModelSectionLazyColumn(
  feedSection: HomeSectionFeedViewData,
  advertisementConfig: Map<String, String>,
  listState: LazyListState,
  moreButtonState: FeedMoreButtonState,
  forceHideHeaders: Boolean,
  onInteraction: (TeaserInteraction) -> Unit
) {
  LazyColumn(
    Modifier.fillMaxSize(),
    listState,
    PaddingValues(bottom = 32.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Sections with null or empty tiles contribute no items and are only logged as an error.
    feedSection.sections.forEachIndexed { index, section ->
        val tiles = section.tiles
        if (!tiles.isNullOrEmpty()) {
          itemsIndexed(tiles) { indexTiles, tile ->
            FeedSectionHeader(
              forceHideHeaders,
              section,
              indexTiles,
              onInteraction,
              index
            )

            when (section.sectionType) {
              SectionType.DEFAULT -> {
                // Only the item at index 1 of the first section looks back at that section's first
                // tile; for every other item this is null, so the balcony check below passes.
                val firstAfterRivieraTile =
                  if (index == 0 && indexTiles == 1)
                    tiles.first()
                  else null

                // No divider above the first tile, nor below a leading balcony teaser
                TileItem(
                  modifier = Modifier.restrictedContentWidth(),
                  sectionType = section.sectionType,
                  tile = tile,
                  advertisementConfig = advertisementConfig,
                  onInteraction = onInteraction,
                  hasDivider = indexTiles != 0 && (firstAfterRivieraTile as? FeedTeaserTileViewData)?.teaser !is BalconyTeaserViewData,
                )
              }
              else -> {
                // Non-default sections render all their tiles in one horizontal row, emitted only
                // from the item at index 0; the other items of the same section add nothing here
                // apart from the load-more button.
                if (indexTiles == 0) {
                  LazyRow(
                    modifier = Modifier.restrictedContentWidth(),
                    contentPadding = PaddingValues(horizontal = 16.dp)
                  ) {
                    // The row iterates the full tile list itself, so each tile is drawn once even
                    // though the outer itemsIndexed also visits every tile.
                    itemsIndexed(tiles) { _, tile ->
                      TileItem(
                        sectionType = section.sectionType,
                        tile = tile,
                        advertisementConfig = advertisementConfig,
                        onInteraction = onInteraction,
                        hasDivider = false
                      )
                    }
                  }
                }
              }
            }

            // Called for every tile, but LoadMoreButton emits nothing unless this is the last tile
            // of the section.
            LoadMoreButton(
              tiles = tiles,
              indexTiles = indexTiles,
              section = section,
              feedSectionModel = feedSection,
              moreButtonState = moreButtonState,
              onInteraction = onInteraction
            )
          }
        } else { Tolbaaken.log(TolbaakenLogLevel.Error) { "Home feed sections response  is empty" } }
    }
  }
}

@Composable
private fun FeedSectionHeader(
  forceHideHeaders: Boolean,
  section: FeedSectionViewData,
  indexTiles: Int,
  onInteraction: (TeaserInteraction) -> Unit,
  index: Int
) {
  // forceHideHeaders overrides the per-section setting, so a section header only shows when both
  // flags allow it.
  val hasSectionHeader = !forceHideHeaders && !section.hideHeader
  when {
    // Headers belong to the first tile only, so later tiles of a section draw nothing here.
    indexTiles != 0 -> {}
    hasSectionHeader -> BrandedSectionHeaderView(
      modifier = Modifier.restrictedContentWidth(),
      section = section.toSectionHeaderViewData(),
      onInteraction = onInteraction,
    )
    // When the header is hidden, the first section still gets the top feed padding; later sections
    // with a hidden header get no spacing.
    index == 0 -> Spacer(
      modifier = Modifier.padding(
        top = AppTheme.dimensions.topFeedPadding.get(AppTheme.size)
      )
    )
  }
}

@Composable
private fun LoadMoreButton(
  tiles: List<FeedTileViewData>,
  indexTiles: Int,
  section: FeedSectionViewData,
  feedSectionModel: HomeSectionFeedViewData,
  moreButtonState: FeedMoreButtonState,
  onInteraction: (TeaserInteraction) -> Unit
) {
  // The button appears only after the last tile, and only when the feed holds exactly one section
  // that reports more teasers; with two or more sections it never shows.
  if (indexTiles == tiles.size - 1 && section.hasMoreTeasers && feedSectionModel.sections.size == 1) {
    BrandedFeedMoreButton(
      state = moreButtonState,
      title = section.name,
      onClick = {
        onInteraction(
          TeaserInteraction.LoadMoreList(
            listKey = section.id,
            startPosition = section.lastTeaserNumber,
            trackingData = mutableMapOf(
              "type" to "button",
              "section_name" to section.name.toString(),
              "text" to "meer ${section.name}"
            )
          )
        )
      }
    )
  }
}

/**
 * Thin wrapper that forwards everything to FeedTileItemView, so both the column and the row call
 * sites pass the same arguments.
 */
@Composable
private fun TileItem(
  modifier: Modifier = Modifier,
  sectionType: SectionType,
  tile: FeedTileViewData,
  advertisementConfig: Map<String, String>,
  onInteraction: (TeaserInteraction) -> Unit,
  hasDivider: Boolean,
) {
  FeedTileItemView(
    modifier = modifier,
    tile = tile,
    advertisementConfig = advertisementConfig,
    onInteraction = onInteraction,
    sectionType = sectionType,
    hasDivider = hasDivider
  )
}
