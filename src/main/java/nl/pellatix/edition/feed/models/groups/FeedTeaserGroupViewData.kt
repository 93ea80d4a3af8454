package nl.pellatix.edition.feed.models.groups

/**
 * Sealed, so every group variant must be declared in this package and module.
 */
sealed class FeedTeaserGroupViewData {
}
