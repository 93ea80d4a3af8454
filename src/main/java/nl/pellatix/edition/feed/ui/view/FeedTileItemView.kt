package nl.pellatix.edition.feed.ui.view

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.model.teasers.BasicTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.TeaserViewData
import nl.pellatix.edition.feature.component.teaser.tile.TileTeaserComposeView
import nl.pellatix.edition.feed.models.groups.FeedDuoTeaserGroupViewData
import nl.pellatix.edition.feed.models.groups.FeedListTeaserGroupViewData
import nl.pellatix.edition.feed.models.groups.FeedTeaserGroupViewData
import nl.pellatix.edition.feed.models.tiles.FeedAdvertisementTileViewData
import nl.pellatix.edition.feed.models.tiles.FeedPushBoxTileViewData
import nl.pellatix.edition.feed.models.tiles.FeedTeaserGroupTileViewData
import nl.pellatix.edition.feed.models.tiles.FeedTeaserTileViewData
import nl.pellatix.edition.feed.models.tiles.FeedTileViewData
import nl.pellatix.edition.feed.ui.view.teasers.AdTeaserComposeView
import nl.pellatix.edition.feed.ui.view.teasers.PushBoxTile
import nl.pellatix.edition.feed.ui.view.teasers.duo.DuoTeaserComposeView
import nl.pellatix.edition.teasers.domain.model.sections.SectionType

@Composable
fun FeedTileItemView(
    modifier: Modifier,
    tile: FeedTileViewData,
    advertisementConfig: Map<String, String>,
    onInteraction: (TeaserInteraction) -> Unit,
    sectionType: SectionType = SectionType.DEFAULT,
    hasDivider: Boolean,
) {
    // Every tile type shares this Box, so the caller's modifier applies even when the content is
    // empty.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Tile types not matched below render an empty Box rather than failing.
        when(tile){
            is FeedAdvertisementTileViewData -> {
                // Ad tiles with no entry for their slot name in advertisementConfig render
                // nothing, leaving the Box empty.
                advertisementConfig[tile.ad.slotName]?.let { json ->
                    AdTeaserComposeView(tile.ad.slotName, json, hasDivider)
                }
            }
            is FeedPushBoxTileViewData -> {
                // The remember is keyed on the tile, so a later tile at the same position is read
                // afresh and shows its own push box.
                val teaserState = remember(tile) {
                    derivedStateOf {
                        tile.pushCategoryBox
                    }
                }
                PushBoxTile(teaserState.value)
            }
            is FeedTeaserTileViewData -> {
                TileTeaserComposeView(tile.teaser, onInteraction, sectionType, hasDivider)
            }
            is FeedTeaserGroupTileViewData -> TeaserGroupComposeView(tile.group, onInteraction, sectionType, hasDivider)
            else -> {}
        }
    }
}

@Composable
private fun TeaserGroupComposeView(
    teaserGroup: FeedTeaserGroupViewData,
    onInteraction: (TeaserInteraction) -> Unit,
    sectionType: SectionType,
    hasDivider: Boolean
) {
    // Only list and duo groups are handled; any other group type renders nothing.
    when(teaserGroup) {
        is FeedListTeaserGroupViewData -> {
            BrandedListTeaserView(teaserGroup, onInteraction, sectionType, hasDivider)
        }
        is FeedDuoTeaserGroupViewData -> {
            RenderDuoTeaser(teaserGroup, onInteraction, sectionType, hasDivider)
        }
    }
}

@Composable
fun RenderDuoTeaser(
    teaser: FeedDuoTeaserGroupViewData,
    onInteraction: (TeaserInteraction) -> Unit,
    sectionType: SectionType,
    hasDivider: Boolean,
) {
    // Duo teasers can only be rendered if both teasers are basic teasers,
    // else they are rendered as separate teasers.
    if (teaser.leftTeaser is BasicTeaserViewData && teaser.rightTeaser is BasicTeaserViewData) {
        // Only reached when both sides are BasicTeaserViewData, which also means neither is null.
        DuoTeaserComposeView(teaser, sectionType, onInteraction, hasDivider)
    } else {
        // Either side may be null here; a null side is skipped, so a group with one teaser renders
        // as a single tile and one with none renders nothing.
        teaser.leftTeaser?.let { leftTeaser ->
            TileTeaserComposeView(
                teaser = leftTeaser,
                onInteraction,
                sectionType,
                hasDivider,
            )
        }
        teaser.rightTeaser?.let { rightTeaser ->
            TileTeaserComposeView(
                teaser = rightTeaser,
                onInteraction,
                sectionType,
                hasDivider,
            )
        }
    }
}
