package nl.pellatix.edition.feed.models.tiles

import nl.pellatix.pushbox.model.PushBox

/**
 * Tile that carries one PushBox; equality compares the wrapped pushCategoryBox.
 */
data class FeedPushBoxTileViewData(
    val pushCategoryBox: PushBox,
) : FeedTileViewData()
