package nl.pellatix.edition.feed.models

/**
 * Sealed, so a when over a home feed covers exactly the list and section variants.
 */
sealed class HomeFeedViewData
