package nl.pellatix.edition.feed.models.tiles

/**
 * Sealed, so a when over tiles is exhaustive; every subclass lives in this package and module.
 */
sealed class FeedTileViewData
