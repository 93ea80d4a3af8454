package nl.pellatix.edition.feed.domain.model

/**
 * Sealed, so a `when` on a feed result can cover the list and section shapes exhaustively.
 */
sealed class HomeFeedModel
